// Stand-in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow), which no registry serves: holds the
// application context and the database definitions that GeneratedDatabaseHolder registers, and finds the
// ModelAdapter (the project's *_Table class) of a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();

    private FlowManager() {
    }

    /**
     * Registers the databases once per application; a call with another application (a new process,
     * or a new test) closes the old databases and registers them afresh.
     */
    public static synchronized void init(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context == appContext) {
            return;
        }
        for (DatabaseDefinition definition : databases.values()) {
            definition.close();
        }
        databases.clear();
        context = appContext;
        DatabaseDefinition appDatabase = GeneratedDatabaseHolder.createAppDatabase();
        databases.put(appDatabase.getDatabaseClass(), appDatabase);
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        getContext();
        DatabaseDefinition definition = databases.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        getContext();
        for (DatabaseDefinition definition : databases.values()) {
            ModelAdapter<T> adapter = (ModelAdapter<T>) definition.getModelAdapter(modelClass);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No table registered for " + modelClass.getName());
    }
}
