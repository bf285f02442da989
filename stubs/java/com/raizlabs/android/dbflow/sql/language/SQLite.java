// Stand-in for DBFlow's SQLite query entry points (com.raizlabs.android.dbflow).
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    /** SELECT * FROM ... */
    public static Select select() {
        return new Select("SELECT *");
    }

    /** SELECT COUNT(*) FROM ... */
    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }

    /** DELETE FROM table ... */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
