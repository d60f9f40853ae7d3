/*
 * Adds the INTEGER column for LaunchableInfo's isShowOverlaysNotify field to the existing
 * LaunchableInfo table; onPreMigrate queues it so that DBFlow's AlterTableMigration runs ALTER
 * TABLE ADD COLUMN on upgrade.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;

public class LaunchableOverlaysMigration extends AlterTableMigration<LaunchableInfo> {
    public LaunchableOverlaysMigration(Class<LaunchableInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, LaunchableInfo_Table.isShowOverlaysNotify.getNameAlias().getNameAsKey());
    }
}
