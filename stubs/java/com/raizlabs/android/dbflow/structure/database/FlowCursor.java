// Stand-in for DBFlow's FlowCursor (com.raizlabs.android.dbflow): a Cursor with lookups by column name.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** The column's text, or null when the column is absent or NULL. */
    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        if (index != -1 && !isNull(index)) {
            return getString(index);
        }
        return defValue;
    }

    /** INTEGER 1 is true. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
