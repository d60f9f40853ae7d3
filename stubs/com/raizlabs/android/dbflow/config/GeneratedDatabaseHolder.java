// Stand-in for the classes DBFlow 4's annotation processor generates (GeneratedDatabaseHolder and the
// AppDatabase database class), which are not in the source: the project's AppDatabase ("AppDatabase.db")
// with its four tables (the project's *_Table adapters) and its seven migrations. The migrations' version
// numbers were not kept with the source; each gets its own version after 1, and a migration only adds the
// columns a table lacks, so any old file reaches the full schema whatever the order.
package com.raizlabs.android.dbflow.config;

import com.normevia.launcher.db.AppDatabase;
import com.normevia.launcher.db.GroupInfoIdentifierMigration;
import com.normevia.launcher.db.GroupInfoTypeMigration;
import com.normevia.launcher.db.GroupInfoWallpaperMigration;
import com.normevia.launcher.db.IdeaInfoTypeMigration;
import com.normevia.launcher.db.LaunchableOverlaysMigration;
import com.normevia.launcher.db.LaunchableSerialNumberMigration;
import com.normevia.launcher.db.LaunchableTypeMigration;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;
import com.normevia.launcher.model.LauncherWidget_Table;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.IdeaInfo_Table;

final class GeneratedDatabaseHolder {

    static final String APP_DATABASE_NAME = "AppDatabase";
    static final int APP_DATABASE_VERSION = 8;

    private GeneratedDatabaseHolder() {
    }

    static DatabaseDefinition createAppDatabase() {
        DatabaseDefinition db = new DatabaseDefinition(AppDatabase.class, APP_DATABASE_NAME, APP_DATABASE_VERSION);
        db.addModelAdapter(new GroupInfo_Table(db));
        db.addModelAdapter(new LaunchableInfo_Table(db));
        db.addModelAdapter(new LauncherWidget_Table(db));
        db.addModelAdapter(new IdeaInfo_Table(db));
        db.addMigration(2, new GroupInfoIdentifierMigration(GroupInfo.class));
        db.addMigration(3, new LaunchableTypeMigration(LaunchableInfo.class));
        db.addMigration(4, new GroupInfoWallpaperMigration(GroupInfo.class));
        db.addMigration(5, new LaunchableSerialNumberMigration(LaunchableInfo.class));
        db.addMigration(6, new LaunchableOverlaysMigration(LaunchableInfo.class));
        db.addMigration(7, new GroupInfoTypeMigration(GroupInfo.class));
        db.addMigration(8, new IdeaInfoTypeMigration(IdeaInfo.class));
        return db;
    }
}
