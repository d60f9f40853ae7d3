/*
 * Keeps the launcher's LaunchableInfo rows in DBFlow, behind a lazily created singleton whose
 * first getInstance call initializes FlowManager. The bulk paths (saveAppsFromMap, saveCachedApps,
 * saveApps) all end in replaceAll. replaceAll empties the table and rewrites each entry with
 * status 2, a default group name and a priority taken from its list position. saveLaunchable
 * inserts and falls back to update. Reads sort by priority, then pinyin, and the list readers call
 * init() on the rows they return. recordLaunch changes single rows in place.
 */
package com.normevia.launcher.db;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LaunchableInfoManager {

    private static LaunchableInfoManager instance;

    /**
     * An init failure is logged and the instance is still returned; later calls do not retry the
     * init.
     */
    public static LaunchableInfoManager getInstance() {
        if (instance == null) {
            instance = new LaunchableInfoManager();
            try {
                FlowManager.init(ResourceUtils.getInstance().getContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return instance;
    }


    /**
     * Runs inside the caller's transaction. A null or empty list leaves the table as it is.
     * Otherwise priority is the 1-based list position, counting skipped nulls, so [A, null, B]
     * gives A priority 1 and B priority 3. The list is copied, but the LaunchableInfo objects are
     * the caller's own and are changed in place.
     */
    private void replaceAll(final List<LaunchableInfo> launchables) {
        if (!CollectionUtils.isNullOrEmpty(launchables)) {
            // 清空原数据
            LaunchableInfoManager.getInstance().deleteAllApps();
            List<LaunchableInfo> tmpApps = new ArrayList<>();
            tmpApps.addAll(launchables);

            // 将新的数据重新排列顺序
            for (int i = 0; i < tmpApps.size(); i++) {
                if (tmpApps.get(i) != null) {
                    if (StringUtils.isEmpty(tmpApps.get(i).getGroupName())) {
                        tmpApps.get(i).setGroupName("Default");
                    }
                    tmpApps.get(i).setStatus(2);
                    tmpApps.get(i).setPriority(i + 1);
                    saveLaunchable(tmpApps.get(i));
                }
            }
        }
    }

    /**
     * Highest usagesQuantity first, with at most limit rows.
     */
    public List<LaunchableInfo> getMostUsed(int limit) {
        return SQLite.select().from(LaunchableInfo.class)
                .orderBy(LaunchableInfo_Table.usagesQuantity, false)
                .limit(limit)
                .queryList();
    }

    /**
     * Ascending priority, with pinyin breaking ties; the list is empty if the package has no rows.
     */
    public List<LaunchableInfo> getByPackage(String packageName) {
        return SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.packageName.eq(packageName))
                .orderBy(LaunchableInfo_Table.priority, true)
                .orderBy(LaunchableInfo_Table.pinyin, true)
                .queryList();
    }

    /**
     * A null launchable is ignored. If save() throws, update() is tried. An exception from
     * update() is logged, and the row may not be written at all.
     */
    public void saveLaunchable(final LaunchableInfo launchable) {
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (launchable != null) {
                    try {
                        launchable.save();
                    } catch (Exception e) {
                        try {
                            launchable.update();
                        } catch (Exception e2) {
                            Logger.logException(e2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Zero or empty arguments leave the matching field unchanged, so this cannot reset a value to
     * zero. For example, recordLaunch("x", 0, 5, 0) on an existing row "x" changes only its
     * priority, to 5. A missing row is inserted and an existing one is updated, with no fallback
     * between the two and outside any transaction.
     */
    public void recordLaunch(String launchableIdentification, long lastLaunchTime, int priority, int usagesQuantity) {
        // 获取APP记录
        LaunchableInfo info = getByIdentification(launchableIdentification);
        boolean isNewRecord = info == null;
        if (info == null) {
            info = new LaunchableInfo();
        }

        // 记录
        if (!StringUtils.isEmpty(launchableIdentification)) {
            info.setIdentification(launchableIdentification);
        }
        if (lastLaunchTime != 0) {
            info.setLastLaunchTime(lastLaunchTime);
        }
        if (priority != 0) {
            info.setPriority(priority);
        }
        if (usagesQuantity != 0) {
            info.setusagesQuantity(usagesQuantity);
        }
        // An empty group name becomes "Default", the same fallback that replaceAll applies, so
        // getTopDefaultApp can find this row.
        if (StringUtils.isEmpty(info.getGroupName())) {
            info.setGroupName("Default");
        }

        // 保存记录
        if (isNewRecord) {
            info.save();
        } else {
            info.update();
        }
    }

    /**
     * Does nothing for a null or empty map. The rows written come from AppRepository's current
     * launchables, each marked status 2. When the repository has none, the cached launchable map
     * from LauncherHelper is saved instead.
     */
    public void saveAppsFromMap(final LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> map, final boolean async, Task callback) {
        if (!MapUtils.isNullOrEmpty(map)) {
            CopyOnWriteArrayList<LaunchableInfo> newData = AppRepository.getInstance().getAllLaunchables();
            if (CollectionUtils.isNullOrEmpty(newData)) {
                saveCachedApps(async, callback);
            } else {
                for (int i = 0; i < newData.size(); i++) {
                    if (newData.get(i) != null) {
                        newData.get(i).setStatus(2);
                    }
                }
                saveApps(newData, async, callback);
            }
        }
    }

    /**
     * Saves each entry in one transaction without deleting or renumbering anything; saveLaunchable
     * skips nulls.
     */
    public void saveAll(final List<LaunchableInfo> launchables){
        FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                LaunchableInfo tmp;
                for (int i = 0; i < launchables.size(); i++) {
                    tmp = launchables.get(i);
                    saveLaunchable(tmp);
                }
            }
        });
    }

    /**
     * A null or empty list does nothing. The async path calls the callback after replaceAll and
     * before logging the end; the synchronous path never calls it.
     */
    public void saveApps(final List<LaunchableInfo> launchables, final boolean async, final Task callback) {
        if (!CollectionUtils.isNullOrEmpty(launchables)) {
            Logger.log("saveApps START");
            if (async) {
                FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        replaceAll(launchables);
                        if (callback != null) {
                            callback.execute();
                        }
                        Logger.log("saveApps OVER");
                    }
                }).build().execute();
            } else {
                FlowManager.getDatabase(AppDatabase.class).executeTransaction(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        replaceAll(launchables);
                        Logger.log("saveApps OVER");
                    }
                });
            }
        }
    }

    /**
     * Entries keep the LinkedHashMap's iteration order, which replaceAll turns into priorities 1,
     * 2, 3 and so on. Null values are dropped first, and if none remain, nothing is saved.
     */
    public void saveCachedApps(final boolean async, final Task callback) {
        LinkedHashMap<String, LaunchableInfo> cachedApps = LauncherHelper.loadLaunchableMap();
        if (!MapUtils.isNullOrEmpty(cachedApps)) {
            List<LaunchableInfo> data = new ArrayList<>();
            for (Map.Entry<String, LaunchableInfo> entry : cachedApps.entrySet()) {
                LaunchableInfo info = entry.getValue();
                if (info != null) {
                    info.setStatus(2);
                    data.add(info);
                }
            }
            if (!CollectionUtils.isNullOrEmpty(data)) {
                saveApps(data, async, callback);
            }
        }
    }

    /**
     * Returns the single matching row, or null when none matches; it runs the same query as
     * getByIdentification.
     */
    public LaunchableInfo findByIdentification(String identification) {
        return SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.identification.eq(identification))
                .querySingle();
    }

    /**
     * Leaves out the rows of one fixed package and calls init() on each returned row before
     * returning.
     */
    public List<LaunchableInfo> getVisibleApps() {
        List<LaunchableInfo> data = SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.packageName.notEq("com.normevia.withu"))
                .orderBy(LaunchableInfo_Table.priority, true)
                .orderBy(LaunchableInfo_Table.pinyin, true)
                .queryList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                data.remove(i);
            } else {
                data.get(i).init();
            }
        }
        return data;
    }


    public LaunchableInfo getByIdentification(String identification) {
        return SQLite.select().from(LaunchableInfo.class).where(LaunchableInfo_Table.identification.eq(identification)).querySingle();
    }

    public List<LaunchableInfo> getLaunchableApps() {
        List<LaunchableInfo> data = SQLite.select().from(LaunchableInfo.class)
                .orderBy(LaunchableInfo_Table.priority, true)
                .orderBy(LaunchableInfo_Table.pinyin, true).queryList();
        // Rows lacking a package name or a launch class name are dropped, so every returned row
        // has both names set.
        for (int i = 0; i < data.size(); i++) {
            if ((data.get(i) == null)
                    || StringUtils.isEmpty(data.get(i).getPackageName())
                    || StringUtils.isEmpty(data.get(i).getLaunchClassName())) {
                data.remove(i);
                // stay on this index, the next entry moved into it
                i--;
            } else {
                data.get(i).init();
            }
        }
        return data;
    }

    public List<LaunchableInfo> getShortcuts() {
        // Only rows with launchableType 2 are returned, filtered and initialized the same way as
        // in getLaunchableApps.
        List<LaunchableInfo> data = SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.launchableType.eq(2))
                .orderBy(LaunchableInfo_Table.priority, true)
                .orderBy(LaunchableInfo_Table.pinyin, true).queryList();
        for (int i = 0; i < data.size(); i++) {
            if ((data.get(i) == null)
                    || StringUtils.isEmpty(data.get(i).getPackageName())
                    || StringUtils.isEmpty(data.get(i).getLaunchClassName())) {
                data.remove(i);
                // stay on this index, the next entry moved into it
                i--;
            } else {
                data.get(i).init();
            }
        }
        return data;
    }

    public LaunchableInfo getTopDefaultApp() {
        // Returns the row with the highest priority in the "Default" group, with ties broken by
        // the largest pinyin; the result is null if the group has no rows.
        return SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.groupName.eq("Default"))
                .orderBy(LaunchableInfo_Table.priority, false)
                .orderBy(LaunchableInfo_Table.pinyin, false)
                .querySingle();
    }

    public void deleteAllApps() {
        SQLite.delete(LaunchableInfo.class).execute();
    }

    public int countApps() {
        // Counts through getVisibleApps, so the fixed package is excluded and every row is loaded
        // and initialized rather than counted in SQL.
        List<LaunchableInfo> list = getVisibleApps();
        return list == null ? 0 : list.size();
    }
}
