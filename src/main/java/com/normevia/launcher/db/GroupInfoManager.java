/*
 * Stores launcher groups as GroupInfo rows through DBFlow, behind a lazily created singleton whose
 * first getInstance call also initializes FlowManager. saveGroups replaces the whole table: it
 * deletes every row, then writes each usable group through saveGroup with its list position as
 * groupIndex. saveGroup inserts and falls back to update. getGroups reads the rows back in
 * groupIndex order without the "Default" group, while countGroups counts every row.
 */
package com.normevia.launcher.db;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.GroupInfo_Table;

import java.util.List;

public class GroupInfoManager {

    private static GroupInfoManager instance;

    /**
     * Only the first call initializes FlowManager. An init failure is logged, the instance is
     * still returned, and later calls never retry the init.
     */
    public static GroupInfoManager getInstance() {
        if (instance == null) {
            instance = new GroupInfoManager();
            try {
                FlowManager.init(ResourceUtils.getInstance().getContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return instance;
    }

    public void saveGroup(final GroupInfo group) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (group != null) {
                    try {
                        // A null group is ignored. If the insert throws, the row is updated
                        // instead, and an exception from update() is not caught here.
                        group.save();
                    } catch (Exception e) {
                        group.update();
                    }
                }
            }
        });
    }

    public void saveGroups(final List<GroupInfo> groups, final boolean async, final Task callback) {
        if (!CollectionUtils.isNullOrEmpty(groups)) {
            // The delete runs on the calling thread before any transaction starts, even when async
            // is true, so the table stays empty until the writes finish. A null or empty list
            // leaves the table untouched.
            deleteAllGroups();
            if (async) {
                FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (int i = 0; i < groups.size(); i++) {
                            // Null entries and blank names are skipped but still use up an index,
                            // so [A, null, B] stores A at groupIndex 0 and B at groupIndex 2.
                            if ((groups.get(i) != null) && (!StringUtils.isEmpty(groups.get(i).getGroupName()))) {
                                groups.get(i).setGroupIndex(i);
                                saveGroup(groups.get(i));
                            }
                        }
                        // The callback runs only on the async path, after all writes.
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                }).build().execute();
            } else {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (int i = 0; i < groups.size(); i++) {
                            if ((groups.get(i) != null) && (!StringUtils.isEmpty(groups.get(i).getGroupName()))) {
                                groups.get(i).setGroupIndex(i);
                                saveGroup(groups.get(i));
                            }
                        }
                    }
                });
            }
        }
    }


    public List<GroupInfo> getGroups() {
        return SQLite.select().from(GroupInfo.class).where(GroupInfo_Table.groupName.notEq("Default")).orderBy(GroupInfo_Table.groupIndex, true).queryList();
    }

    public void deleteAllGroups() {
        SQLite.delete(GroupInfo.class).execute();
    }

    public int countGroups() {
        // Counts every row, including a "Default" group that getGroups leaves out.
        return (int) SQLite.select().from(GroupInfo.class).count();
    }
}
