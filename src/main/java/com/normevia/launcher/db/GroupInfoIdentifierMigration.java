/*
 * Adds a REAL column for GroupInfo's groupIdentifier field to the existing GroupInfo table;
 * onPreMigrate queues the column so that DBFlow's AlterTableMigration issues ALTER TABLE ADD
 * COLUMN during the upgrade.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;

public class GroupInfoIdentifierMigration extends AlterTableMigration<GroupInfo> {
    public GroupInfoIdentifierMigration(Class<GroupInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.REAL, GroupInfo_Table.groupIdentifier.getNameAlias().getNameAsKey());
    }
}
