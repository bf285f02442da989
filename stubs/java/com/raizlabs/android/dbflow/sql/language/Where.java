// Stand-in for DBFlow's Where (com.raizlabs.android.dbflow): runs a query with its conditions as SQL parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    private String buildQuery(String statement, List<Object> args) {
        StringBuilder query = new StringBuilder(statement).append(" FROM ").append(from.getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private static String[] toStrings(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.getTable());
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(from.getStatement(), args);
        return load(wrapper.rawQuery(query, toStrings(args)), Integer.MAX_VALUE);
    }

    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(from.getStatement(), args) + " LIMIT 1";
        List<T> list = load(wrapper.rawQuery(query, toStrings(args)), 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> load(FlowCursor cursor, int max) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        List<T> list = new ArrayList<>();
        try {
            while (list.size() < max && cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Runs a statement that returns no rows, e.g. a DELETE. */
    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(from.getStatement(), args);
        wrapper.execSQL(query, args.toArray());
    }

    /** Number of rows matching the conditions. */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery("SELECT COUNT(*)", args);
        FlowCursor cursor = wrapper.rawQuery(query, toStrings(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }
}
