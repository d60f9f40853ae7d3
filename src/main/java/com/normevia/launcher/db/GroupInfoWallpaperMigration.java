/*
 * Adds two columns to the existing GroupInfo table during an upgrade: TEXT for groupWallpaper and
 * INTEGER for groupBackgroundColor. onPreMigrate queues them in that order, and DBFlow's
 * AlterTableMigration issues one ALTER TABLE ADD COLUMN for each.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;

public class GroupInfoWallpaperMigration extends AlterTableMigration<GroupInfo> {
    public GroupInfoWallpaperMigration(Class<GroupInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, GroupInfo_Table.groupWallpaper.getNameAlias().getNameAsKey());
        addColumn(SQLiteType.INTEGER, GroupInfo_Table.groupBackgroundColor.getNameAlias().getNameAsKey());
    }
}
