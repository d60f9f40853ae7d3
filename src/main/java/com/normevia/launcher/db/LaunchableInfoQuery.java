/*
 * Read-only lookup of LaunchableInfo rows by package, behind a lazily created singleton whose
 * first getInstance call initializes FlowManager and logs, rather than throws, an init failure.
 */
package com.normevia.launcher.db;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.log.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LaunchableInfo_Table;

import java.util.List;

public class LaunchableInfoQuery {

    private static LaunchableInfoQuery instance;

    public static LaunchableInfoQuery getInstance() {
        if (instance == null) {
            instance = new LaunchableInfoQuery();
            try {
                FlowManager.init(ResourceUtils.getInstance().getContext());
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return instance;
    }

    /**
     * Same query as LaunchableInfoManager.getByPackage: ascending priority, pinyin breaking ties,
     * and an empty list for an unknown package.
     */
    public List<LaunchableInfo> getByPackage(String packageName) {
        return SQLite.select().from(LaunchableInfo.class)
                .where(LaunchableInfo_Table.packageName.eq(packageName))
                .orderBy(LaunchableInfo_Table.priority, true)
                .orderBy(LaunchableInfo_Table.pinyin, true)
                .queryList();
    }
}
