// Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow): column = value, the value passed as an SQL parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append('=');
        if (value == null) {
            // As in SQL, "= NULL" matches no row.
            query.append("NULL");
        } else {
            query.append('?');
            // Booleans are stored as INTEGER 1/0.
            args.add(value instanceof Boolean ? (Long) (((Boolean) value) ? 1L : 0L) : value);
        }
    }
}
