/*
 * Adds the INTEGER column for GroupInfo's groupType field to the existing GroupInfo table;
 * onPreMigrate queues it so that DBFlow's AlterTableMigration runs ALTER TABLE ADD COLUMN when
 * upgrading.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;

public class GroupInfoTypeMigration extends AlterTableMigration<GroupInfo> {
    public GroupInfoTypeMigration(Class<GroupInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, GroupInfo_Table.groupType.getNameAlias().getNameAsKey());
    }
}
