/*
 * Adds the INTEGER launchableType column, which getShortcuts filters on, to the existing
 * LaunchableInfo table; onPreMigrate queues it for DBFlow's AlterTableMigration to add on upgrade.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;

public class LaunchableTypeMigration extends AlterTableMigration<LaunchableInfo> {
    public LaunchableTypeMigration(Class<LaunchableInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, LaunchableInfo_Table.launchableType.getNameAlias().getNameAsKey());
    }
}
