// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow): holds the app context and the app's database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlowManager {

    private static volatile Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();

    private FlowManager() {
    }

    /**
     * Called once from Application.onCreate with the app's database class. A second call (a new
     * Application, as in tests) closes the database of the first.
     */
    public static synchronized void init(Context appContext, Class<? extends DatabaseDefinition> databaseClass) {
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        context = appContext.getApplicationContext();
        try {
            databases.put(databaseClass, databaseClass.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create database " + databaseClass.getName(), e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalStateException("Database " + databaseClass.getName() + " is not registered with FlowManager.init");
        }
        return definition;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition definition : databases.values()) {
            if (definition.getModelAdapterForTable(table) != null) {
                return definition;
            }
        }
        throw new IllegalStateException("Table " + table.getName() + " belongs to no registered database");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
