/*
 * Adds the REAL column for LaunchableInfo's serialNumberForUser field to the existing
 * LaunchableInfo table; onPreMigrate queues it so that DBFlow's AlterTableMigration runs ALTER
 * TABLE ADD COLUMN on upgrade.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;

public class LaunchableSerialNumberMigration extends AlterTableMigration<LaunchableInfo> {
    public LaunchableSerialNumberMigration(Class<LaunchableInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, LaunchableInfo_Table.serialNumberForUser.getNameAlias().getNameAsKey());
    }
}
