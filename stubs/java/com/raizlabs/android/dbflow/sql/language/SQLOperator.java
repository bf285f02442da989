// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow): a WHERE condition.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition's SQL (with ? placeholders) and adds its values to args in order. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
