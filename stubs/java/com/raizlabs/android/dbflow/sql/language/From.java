// Stand-in for DBFlow's From (com.raizlabs.android.dbflow): a query on the table of a model class.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class From<T> {

    private final String statement;
    private final Class<T> table;

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    Class<T> getTable() {
        return table;
    }

    String getStatement() {
        return statement;
    }

    String getTableName() {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }
}
