package com.normevia.launcher.db;

public final class AppDatabase {

    // Set by the constructor when the class is loaded
    public static AppDatabase INSTANCE = null;

    static {
        // Class initialization runs this block, so INSTANCE is set as soon as AppDatabase is first
        // touched.
        new AppDatabase();
    }

    private AppDatabase() {
        INSTANCE = this;
    }
}
