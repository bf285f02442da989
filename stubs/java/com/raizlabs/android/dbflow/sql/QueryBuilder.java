// Stand-in for DBFlow's QueryBuilder (com.raizlabs.android.dbflow): quoting of SQL names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps a bare name in backticks; an already quoted name is returned as is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
