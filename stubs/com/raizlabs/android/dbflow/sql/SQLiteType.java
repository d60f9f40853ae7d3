// Stand-in for DBFlow 4's SQLiteType: the SQLite column types a migration adds columns with.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    REAL,
    TEXT
}
