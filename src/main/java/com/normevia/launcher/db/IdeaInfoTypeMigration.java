/*
 * Adds the INTEGER column for IdeaInfo's ideaType field to the existing IdeaInfo table;
 * onPreMigrate queues it so that DBFlow's AlterTableMigration runs ALTER TABLE ADD COLUMN when
 * upgrading.
 */
package com.normevia.launcher.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.IdeaInfo_Table;

public class IdeaInfoTypeMigration extends AlterTableMigration<IdeaInfo> {
    public IdeaInfoTypeMigration(Class<IdeaInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, IdeaInfo_Table.ideaType.getNameAlias().getNameAsKey());
    }
}
