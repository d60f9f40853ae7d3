// Stand-in for DBFlow 4's DatabaseDefinition: one SQLite database file (android.database.sqlite) with its
// tables and migrations; creates the tables on a new file, runs the migrations of the versions above an old
// file's version, and runs transactions (here or on the database's own background thread).
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseDefinition {

    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;
    private ExecutorService transactionQueue;

    DatabaseDefinition(Class<?> databaseClass, String databaseName, int databaseVersion) {
        this.databaseClass = databaseClass;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    void addMigration(int version, AlterTableMigration<?> migration) {
        List<AlterTableMigration<?>> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    Class<?> getDatabaseClass() {
        return databaseClass;
    }

    ModelAdapter<?> getModelAdapter(Class<?> modelClass) {
        return modelAdapters.get(modelClass);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), databaseName + ".db", null, databaseVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(new DatabaseWrapper(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper database = new DatabaseWrapper(db);
                    // Tables added after the old version are created whole; the older ones get the
                    // columns of each later version's migrations.
                    createTables(database);
                    for (List<AlterTableMigration<?>> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                        for (AlterTableMigration<?> migration : list) {
                            // Each migration gets onPreMigrate and then migrate, but this stub
                            // never calls onPostMigrate, unlike DBFlow, which calls onPostMigrate
                            // after every migration's migrate.
                            migration.onPreMigrate();
                            migration.migrate(database);
                        }
                    }
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(DatabaseWrapper db) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /**
     * Runs the transaction on this thread; everything it writes is kept only when it returns normally.
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /**
     * Async transactions run one after another on the database's own thread.
     */
    public synchronized void queueTransaction(final ITransaction transaction) {
        if (transactionQueue == null) {
            transactionQueue = Executors.newSingleThreadExecutor();
        }
        transactionQueue.execute(new Runnable() {
            @Override
            public void run() {
                executeTransaction(transaction);
            }
        });
    }

    synchronized void close() {
        if (transactionQueue != null) {
            transactionQueue.shutdown();
            transactionQueue = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
        wrapper = null;
    }
}
