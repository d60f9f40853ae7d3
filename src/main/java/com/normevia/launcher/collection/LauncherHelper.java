/*
 * Keeps the launcher's in-memory grouped launchable lists in AppRepository in step with installed
 * packages, active notifications, group edits and theme import or export, and derives screen-based
 * layout sizes. Many mutating methods hand their work to an AsyncTaskHelper callback (doSth),
 * change AppRepository's grouped map or the LaunchableInfoManager records, then post a
 * LauncherEvent through EventBusHelper so listeners can refresh. init has to run first: it sets
 * the application context in AppContextHolder, initialises the settings singletons and stores the
 * PackageManager that getInstalledApplications reads. Every public method is static synchronized
 * on the class. Screen metrics are cached in static fields after their first positive read.
 */
package com.normevia.launcher.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import net.lingala.zip4j.exception.ZipException;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.shell.ShellUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.stat.StatService;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.compat.LaunchableInfoResolver;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.archive.ZipUtils;
import com.normevia.withu.core.common.AppSetup;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LauncherHelper {

    /**
     * Screen height from DeviceUtils, filled lazily by getScreenHeight; zero or less means not
     * read yet. Once positive it is never rewritten by this class.
     */
    private static int cachedScreenHeight;
    /**
     * Screen width, filled lazily by getScreenWidth under the same rule: written only while it is
     * zero or less.
     */
    private static int cachedScreenWidth;
    /**
     * Navigation bar height, filled lazily by getNavigationBarHeight. A device that reports 0 is
     * queried again on every call, since 0 counts as unread.
     */
    private static int cachedNavigationBarHeight;

    /**
     * Content height, filled lazily by getContentHeight and kept once positive; getHeightKey
     * combines it with the icon spacing.
     */
    private static int cachedContentHeight;
    /**
     * Unlike the other cached fields, this is overwritten on every getIconSpacing call, so it only
     * holds the last result.
     */
    private static int cachedIconSpacing;

    /**
     * Removes the replace tag (from the marker up to the extension) from an icon file name.
     */
    public static synchronized String stripReplaceTag(String fileName) {
        String result;

        // Null and empty names both give null rather than an empty string.
        if (StringUtils.isEmpty(fileName)) {
            result = null;
        } else {
            result = fileName.trim();
            String tag = "";
            // A marker at index 0 is ignored because the test is > 0. There must be a '.' after
            // the marker, or the substring end comes before its start and throws. Example:
            // "clock_authorReplace_v2.png" gives tag "_authorReplace_v2" and result "clock.png".
            if (result.lastIndexOf("_authorReplace_") > 0) {
                tag = result.substring(result.lastIndexOf("_authorReplace_"), result.lastIndexOf("."));
            }
            if (!StringUtils.isEmpty(tag)) {
                // replace removes every occurrence of the tag text, not only the last one.
                result = result.replace(tag, "");
            }
        }
        return result;
    }

    /**
     * Resolves the package's launchable entries for every user profile the UserManagerCompat
     * reports, so a package installed in both the main and a work profile yields entries for each
     * profile.
     */
    public static synchronized List<LaunchableInfo> getLaunchablesByPackage(Context context, String packageName) {
        List<LaunchableInfo> launchableInfoList = new ArrayList<>();

        UserManagerCompat userManagerCompat = UserManagerCompat.getInstance(context);
        LaunchableInfoResolver resolver = LaunchableInfoResolver.getInstance(context);

        for (UserHandleCompat user : userManagerCompat.getUserProfiles()) {
            long delta = SystemClock.uptimeMillis();
            List<LaunchableInfo> resolveinfoList = resolver.getLaunchables(packageName, user);
            if (resolveinfoList != null && !resolveinfoList.isEmpty()) {
                launchableInfoList.addAll(resolveinfoList);
            }
        }

        // An empty result is still returned as an empty list, never null; only a statistics event
        // records the miss.
        if (ListUtils.isEmpty(launchableInfoList)) {
            StatService.trackCustomEvent(AppContextHolder.getInstance().getContext(),
                    "NO_RESOLVEINFO", "getLaunchableInfosByPackageManager resolveinfoList is empty");
        }

        return launchableInfoList;
    }

    /**
     * Counts active status-bar notifications per package and writes each count onto every
     * launchable in the grouped map. The list-refresh event is posted only when the set of
     * notifying packages differs from the last run.
     */
    public static synchronized void updateNotifyCounts() {
        // With notification badges turned off in settings nothing is read or reset, so counts from
        // an earlier run stay on the entries.
        if (!LauncherSettings.getInstance().isShowAppNotify()) {
            return;
        }
        StatusBarNotification[] activeNotifications = null;
        // Any failure reading notifications is logged and leaves the array null, which skips the
        // whole update.
        try {
            activeNotifications = ServiceManager.getInstance().getActiveNotifications();
        } catch (Exception e) {
            LogHelper.error(e);
        }
        if (activeNotifications != null) {
            Set<String> set = AppRepository.getInstance().getNotifiedPackages();
            boolean changed = false;
            HashSet<String> set2 = new HashSet<>();
            int i;
            int len;
            LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<>();
            // Builds package to count in arrival order. Example: three notifications from package
            // A and one from B give {A=3, B=1}, and set2 holds {A, B}.
            for (i = 0, len = activeNotifications.length; i < len; i++) {
                if (activeNotifications[i] != null && !StringUtils.isEmpty(activeNotifications[i].getPackageName())) {
                    int notifyCount = 0;
                    if (linkedHashMap.containsKey(activeNotifications[i].getPackageName())) {
                        notifyCount = linkedHashMap.get(activeNotifications[i].getPackageName());
                    }
                    linkedHashMap.put(activeNotifications[i].getPackageName(), ++notifyCount);
                    set2.add(activeNotifications[i].getPackageName());
                }
            }
            // A null stored set, as before the first run, always counts as a change.
            if (set == null) {
                changed = true;
            } else {
                // Compares the two sets both ways: common ends as packages that stopped notifying,
                // add as packages that started. Example: previous {A, B} and current {B, C} give
                // {A} and {C}, total 2, so changed is true. A change only in counts for the same
                // packages is not a change here.
                Set<String> common = new HashSet<>(set);
                Set<String> add = new HashSet<>(set2);
                common.removeAll(set2);
                add.removeAll(set);
                changed = (common.size() + add.size()) != 0;
            }

            // The new set is stored before the entries are updated, so the next call compares
            // against this run.
            AppRepository.getInstance().setNotifiedPackages(set2);
            Map<String, CopyOnWriteArrayList<LaunchableInfo>> map = AppRepository.getInstance().getGroupedLaunchables();
            if (!MapUtils.isEmpty(map)) {
                Iterator<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry = iterator.next();
                    CopyOnWriteArrayList<LaunchableInfo> launchableInfoList = entry.getValue();
                    if (launchableInfoList != null) {
                        for (i = 0; i < launchableInfoList.size(); i++) {
                            if (launchableInfoList.get(i) != null) {
                                String packageName = launchableInfoList.get(i).getPackageName();
                                String name = launchableInfoList.get(i).getName();
                                // Entries named "电话" or "Phone" take the count posted under
                                // com.android.server.telecom instead of their own package's count.
                                if (name != null && (name.equals("电话") || name.equals("Phone")) && linkedHashMap.containsKey("com.android.server.telecom")) {
                                    launchableInfoList.get(i).setNotifyCount(linkedHashMap.get("com.android.server.telecom"));
                                } else if (linkedHashMap.containsKey(packageName)) {
                                    launchableInfoList.get(i).setNotifyCount(linkedHashMap.get(packageName));
                                } else {
                                    // Packages with no active notification are reset to 0 so stale
                                    // badges clear.
                                    launchableInfoList.get(i).setNotifyCount(0);
                                }
                            }
                        }
                    }
                }
                // Nothing is posted when the grouped map is empty, even if the notifying set
                // changed.
                if (changed) {
                    EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                }
            }
        }
    }

    /**
     * Sorts one group's launchables by sortType and replaces that group's list in the repository
     * with a new CopyOnWriteArrayList holding the sorted copy. A null group, a group with an empty
     * name or an empty group leaves everything unchanged and posts nothing.
     */
    public static synchronized void sortGroup(final Activity activity, final int position, final GroupInfo group, final String sortType) {
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                if (group == null || StringUtils.isEmpty(group.getGroupName())) {
                    return super.doSth(params);
                }

                final String groupName = group.getGroupName();

                CopyOnWriteArrayList<LaunchableInfo> temp = AppRepository.getInstance().getLaunchablesByGroup(groupName);
                if (ListUtils.isEmpty(temp)) {
                    return super.doSth(params);
                }
                List<LaunchableInfo> list = new ArrayList<>(temp);
                // A switch on a String throws NullPointerException for null, so sortType must not be
                // null.
                switch (sortType) {
                    case "order_by_alphabet":
                        // "order_by_alphabet" uses the same COMPARATOR that getAllLaunchables
                        // sorts with; "sort_by_usages_quantity" uses COMPARATOR_USAGES.
                        Collections.sort(list, LaunchableInfo.COMPARATOR);
                        break;
                    case "sort_by_usages_quantity":
                        Collections.sort(list, LaunchableInfo.COMPARATOR_USAGES);
                        break;
                    default:
                        break;
                }
                // An unknown sortType still replaces the list with an unsorted copy and posts the
                // change event.
                CopyOnWriteArrayList newList = new CopyOnWriteArrayList(list);
                AppRepository.getInstance().getGroupedLaunchables().put(groupName, newList);
                LauncherEventData sdata = new LauncherEventData();
                // The position lets listeners refresh only the item at that index.
                sdata.putData("position", position);
                EventBusHelper.post(new LauncherEvent("sync_group_item_changed", sdata));
                return super.doSth(params);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }
        }, new Object[0]);
    }

    /**
     * Deletes the group through the repository and posts sync_group_deleted carrying the group's
     * name under "deleteGroup".
     */
    public static synchronized void deleteGroup(Activity activity, final GroupInfo group) {
        LogHelper.debug("delete");
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                // The group arrives as the single task parameter, so a null group makes the task a
                // no-op.
                if (params != null && params[0] != null) {
                    GroupInfo groupInfo = (GroupInfo) params[0];
                    AppRepository.getInstance().deleteGroup(groupInfo);
                    LauncherEventData launcherEventData = new LauncherEventData();
                    launcherEventData.putData("deleteGroup", groupInfo.getGroupName());
                    EventBusHelper.post(new LauncherEvent("sync_group_deleted", launcherEventData));
                }
                return super.doSth(params);
            }
        }, group);
    }

    /**
     * Process-wide setup, meant to run once from the Application before any other method here.
     * AppContextHolder gets the application context early because later calls such as
     * loadLaunchableMap and the statistics events read it from there.
     */
    public static synchronized void init(Application application) {
        AppRepository.getInstance().init();
        AppContextHolder.getInstance().setContext(application.getApplicationContext());
        LauncherSettings.getInstance().init(application);
        WisdomSettings.getInstance().init(application);
        // Forces the app language to "zh-cn" regardless of the device locale.
        PackageUtils.setAppLanguage(application, "zh-cn");
        SpeechUtility.createUtility(application.getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(false);
        ImageLoaderHelper.init(application, LauncherSettings.getInstance());
        // The PackageManager stored here is the one getInstalledApplications later queries through
        // the repository.
        AppRepository.getInstance().setPackageManager(application.getPackageManager());
        ThemeManager.getInstance().init();
        FlowManager.init(application);
        ServiceManager.startServiceLauncher(application);
        AppSetup.restart(application);
    }

    /**
     * Sets every launchable's notification count to 0 and posts sync_update_list. The stored set
     * of notifying packages is left as it was, so a later updateNotifyCounts with the same
     * packages restores counts without posting its own event.
     */
    public static synchronized void clearNotifyCounts(final Context context) {
        AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                Map<String, CopyOnWriteArrayList<LaunchableInfo>> map =
                        AppRepository.getInstance().getGroupedLaunchables();
                // With no groups there is nothing to clear and no event is posted.
                if (MapUtils.isEmpty(map)) {
                    return super.doSth(params);
                }
                Iterator<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> iterator =
                        map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry = iterator.next();
                    CopyOnWriteArrayList<LaunchableInfo> launchableInfoList = entry.getValue();
                    if (launchableInfoList != null) {
                        for (int j = 0; j < launchableInfoList.size(); j++) {
                            launchableInfoList.get(j).setNotifyCount(0);
                        }
                    }
                }

                EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                return super.doSth(params);
            }
        });
    }

    /**
     * Shows one toast for a silent entry and another for any other entry whose launch failed;
     * launchableInfo must not be null.
     */
    public static synchronized void showLaunchError(Context context, LaunchableInfo launchableInfo) {
        LogHelper.debug("delete");
        if (launchableInfo.isSilence()) {
            ToastUtils.show(context, R.string.error_activity_is_silence);
        } else {
            ToastUtils.show(context, R.string.error_activity_not_found);
        }
    }

    /**
     * action is "added", "replaced", "changed" or "removed", and packageName is the package
     * name. The launcher's own package and an empty action are ignored.
     */
    public static synchronized void onPackageChanged(final Context context, final String action, final String packageName) {
        AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                // Returns without doing anything for the launcher's own package or an empty
                // action, so the switch below never sees a null action.
                if ("com.normevia.withu".equals(packageName)
                        || StringUtils.isEmpty(action)) {
                    return super.doSth(params);
                }
                CopyOnWriteArrayList<LaunchableInfo> appsInList = AppRepository.getInstance().getLaunchablesByPackage(packageName);
                // When the repository holds nothing for the package, the stored records from
                // LaunchableInfoManager are put into the list instead, so earlier groups and
                // settings can still be matched.
                if (ListUtils.isEmpty(appsInList)) {
                    List<LaunchableInfo> launchableInfoList = LaunchableInfoManager.getInstance().getByPackage(packageName);
                    appsInList.clear();
                    appsInList.addAll(launchableInfoList);
                }

                int priority;
                // Indexed by identification; if two entries share one, the later one wins.
                Map<String, LaunchableInfo> appsInListMap = new HashMap();
                ArrayList<LaunchableInfo> uninstalledLaunchableInfoList;
                if (!ListUtils.isEmpty(appsInList)) {
                    Iterator<LaunchableInfo> iterator = appsInList.iterator();
                    while (iterator.hasNext()) {
                        LaunchableInfo launchableInfo = iterator.next();
                        appsInListMap.put(launchableInfo.getIdentification(), launchableInfo);
                    }
                }

                switch (action) {
                    case "added":
                    case "replaced":
                        // 0 means "no priority chosen yet"; the first new entry for this package
                        // computes a base value and later ones count up from it.
                        priority = 0;
                        // Resolves the package again from the package manager; if it now has no
                        // launchable entries, the task ends without posting an event.
                        List<LaunchableInfo> launchableInfoList = LauncherHelper.getLaunchablesByPackage(context, packageName);
                        if (ListUtils.isEmpty(launchableInfoList)) {
                            return super.doSth(params);
                        }
                        for (int j = 0; j < launchableInfoList.size(); j++) {
                            if (launchableInfoList.get(j) != null) {
                                LaunchableInfo appInList = appsInListMap.get(launchableInfoList.get(j).getIdentification());
                                // An entry known before keeps its user data: group, type,
                                // priority, usage, extras and replacement name and icon are copied
                                // onto the fresh resolution before the repository updates it. The
                                // continue skips the priority step below.
                                if (appInList != null) {
                                    launchableInfoList.get(j).setGroupName(appInList.getGroupName());
                                    launchableInfoList.get(j).setLaunchableType(appInList.getLaunchableType());
                                    launchableInfoList.get(j).setPriority(appInList.getPriority());
                                    launchableInfoList.get(j).setLastLaunchTime(appInList.getLastLaunchTime());
                                    launchableInfoList.get(j).setusagesQuantity(appInList.getusagesQuantity());
                                    launchableInfoList.get(j).setExtraData(appInList.getExtraData());
                                    launchableInfoList.get(j).setStatus(2);
                                    launchableInfoList.get(j).setSerialNumberForUser(appInList.getSerialNumberForUser());
                                    launchableInfoList.get(j).setIdentification(appInList.getIdentification());
                                    launchableInfoList.get(j).setIcon(appInList.getIcon());
                                    launchableInfoList.get(j).setReplaceName(appInList.getReplaceName());
                                    launchableInfoList.get(j).setReplaceIcon(appInList.getReplaceIcon());
                                    launchableInfoList.get(j).init();
                                    AppRepository.getInstance().updateLaunchable(launchableInfoList.get(j));
                                    continue;
                                } else if (priority == 0) {
                                    List<LaunchableInfo> allLaunchables = AppRepository.getInstance().getAllLaunchables();
                                    LaunchableInfo lastInstalledLaunchableInfo = null;
                                    if (ListUtils.isEmpty(allLaunchables)) {
                                        lastInstalledLaunchableInfo = null;
                                    } else {
                                        lastInstalledLaunchableInfo = allLaunchables.get(allLaunchables.size() - 1);
                                    }
                                    if (lastInstalledLaunchableInfo == null) {
                                        lastInstalledLaunchableInfo = LaunchableInfoManager.getInstance().getTopDefaultApp();
                                    }
                                    if (lastInstalledLaunchableInfo != null) {
                                        priority = lastInstalledLaunchableInfo.getPriority();
                                    }
                                    if (priority == 0) {
                                        if (ListUtils.isEmpty(allLaunchables)) {
                                            priority = 0;
                                        } else {
                                            priority = allLaunchables.size();
                                        }
                                    }

                                }
                                // Each new entry gets the next number. Example: a base of 40 gives
                                // a package's two new activities 41 and 42. After the first entry
                                // priority is non-zero, so the base is not computed again.
                                priority++;
                                launchableInfoList.get(j).setPriority(priority);
                                launchableInfoList.get(j).setStatus(2);
                                AppRepository.getInstance().saveLaunchable(launchableInfoList.get(j));
                                LauncherEventData launcherEventData = new LauncherEventData();
                                launcherEventData.putData("launchableInfo", launchableInfoList.get(j));
                                // Every newly added entry is announced on its own, before the
                                // single list refresh that follows the loop.
                                EventBusHelper.post(new LauncherEvent("async_match_single_launchable",
                                        launcherEventData));
                            }
                        }
                        // Posted even when all entries were updates of known ones.
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                        break;
                    case "changed":
                        List<LaunchableInfo> launchablesAfterChange = LauncherHelper.getLaunchablesByPackage(context, packageName);
                        if (!ListUtils.isEmpty(launchablesAfterChange)) {
                            // If the package still has launchable entries, it is handled as a
                            // replace. This schedules a new task through onPackageChanged instead
                            // of running the replace branch inline.
                            onPackageChanged(context, "replaced", packageName);
                            break;
                        }

                        if (MapUtils.isEmpty(appsInListMap)) {
                            break;
                        }

                        for (Map.Entry<String, LaunchableInfo> applicationInfoEntry : appsInListMap.entrySet()) {
                            System.out.println("key= " + applicationInfoEntry.getKey() + " and value= "
                                    + applicationInfoEntry.getValue());
                            LaunchableInfo launchableInfo = applicationInfoEntry.getValue();
                            // Silent entries are never removed here; other known entries for the
                            // package are removed from the repository.
                            if (launchableInfo != null && launchableInfo.isSilence()) {
                                continue;
                            } else if (launchableInfo != null) {
                                AppRepository.getInstance().removeLaunchable(launchableInfo);
                            }
                        }
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                        break;
                    case "removed":
                        // With no known entries for the package, no removal or event happens.
                        if (MapUtils.isEmpty(appsInListMap)) {
                            break;
                        }
                        uninstalledLaunchableInfoList = new ArrayList<>();
                        Iterator<Map.Entry<String, LaunchableInfo>> integerStringEntry = appsInListMap.entrySet().iterator();
                        while (integerStringEntry.hasNext()) {
                            LaunchableInfo appInList = integerStringEntry.next().getValue();
                            if (appInList != null && appInList.isSilence()) {
                                // silent apps are kept
                            } else if (appInList != null) {
                                // Status 3 is the value this class gives entries dropped as
                                // uninstalled. The list is sent to listeners under "apps" after
                                // the repository removes the entries.
                                appInList.setStatus(3);
                                uninstalledLaunchableInfoList.add(appInList);
                            }
                        }
                        AppRepository.getInstance().removeLaunchables(uninstalledLaunchableInfoList);
                        LauncherEventData launcherEventData = new LauncherEventData();
                        launcherEventData.putData("apps", uninstalledLaunchableInfoList);
                        EventBusHelper.post(new LauncherEvent("sync_app_uninstalled", launcherEventData));
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                        break;
                    default:
                        break;
                }
                return super.doSth(params);
            }
        });
    }

    /**
     * Changes the mode of the vibrator's enable node through a shell: 444 makes it read-only for
     * everyone, 644 gives the owner write access again. Shell failures are only logged.
     */
    public static synchronized void setVibratorLocked(Context context, boolean locked) {
        ShellUtils.init(context);
        try {
            if (locked) {
                ShellUtils.execCommand("chmod 444 /sys/devices/virtual/timed_output/vibrator/enable");
            } else {
                ShellUtils.execCommand("chmod 644 /sys/devices/virtual/timed_output/vibrator/enable");
            }
        } catch (Exception e) {
            LogHelper.error(e);
        }
    }

    /**
     * Writes one toExportString line per launchable that has a replacement icon. An icon name
     * found in map under the entry's identification first overwrites that entry's replaceIcon, so
     * the passed objects change too. list must not be null, because its iterator is taken before
     * the try.
     */
    private static synchronized boolean writeExportFile(String path, List<LaunchableInfo> list, Map<String, String> map) {
        BufferedWriter bw = null;
        boolean written = false;
        Iterator<LaunchableInfo> iterator = list.iterator();
        File file = new File(path);
        FileWriter fw = null;
        try {
            // FileWriter truncates an existing file. An IOException is printed and false is
            // returned; it can leave a partial file.
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            while (iterator.hasNext()) {
                LaunchableInfo launchableInfo = iterator.next();
                if (map != null && !StringUtils.isEmpty(map.get(launchableInfo.getIdentification()))) {
                    launchableInfo.setReplaceIcon(map.get(launchableInfo.getIdentification()));
                }
                if (!StringUtils.isEmpty(launchableInfo.getReplaceIcon())) {
                    bw.write(launchableInfo.toExportString());

                    bw.newLine();

                }
            }
            bw.flush();//刷新操作
            // true only after every line has been written and flushed; a failure in close
            // afterwards does not change it.
            written = true;
        } catch ( IOException e1 ) {
            e1.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return written;
    }

    /**
     * Compares cached values. Example: width 1080, height 1920 and a 126 px navigation bar give
     * 1080 < 1794, so true.
     */
    public static synchronized boolean isPortrait(Activity activity) {
        return getScreenWidth(activity) < getScreenHeight(activity) - getNavigationBarHeight(activity);
    }

    /**
     * Checks the new name, then renames the group and its entries in a task. The return value is
     * always false; the task's true result goes to AsyncTaskHelper, not to the caller, and each
     * rejected name only shows the group_not_match_rule toast.
     */
    public static synchronized boolean renameGroup(final Activity activity, final GroupInfo group, final int position, final String newName) {
        if (StringUtils.isEmpty(newName)) {
            ToastUtils.show(activity, R.string.group_not_match_rule);
        } else if ("Default".equals(newName)
                || AppContextHolder.getInstance().getString(R.string.group_home).equals(newName)) {
            ToastUtils.show(activity, R.string.group_not_match_rule);
        } else if (newName.equals(group.getGroupName())) {
            ToastUtils.show(activity, R.string.group_not_match_rule);
        } else {
            GroupInfo newGroup = new GroupInfo();
            newGroup.setGroupName(newName);
            // The clash test relies on GroupInfo equality for a GroupInfo that carries only the
            // new name.
            if (AppRepository.getInstance().getGroups().contains(newGroup)) {
                ToastUtils.show(activity, R.string.group_not_match_rule);
            } else {
                AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        String oldGroupName = group.getGroupName();
                        CopyOnWriteArrayList<LaunchableInfo> temp = AppRepository.getInstance().getLaunchablesByGroup(oldGroupName);
                        if (!ListUtils.isEmpty(temp)) {
                            for (int i = 0; i < temp.size(); i++) {
                                if (temp.get(i) != null) {
                                    // Entries are moved to the new name first, so they match the
                                    // group once it is renamed below.
                                    temp.get(i).setGroupName(newName);
                                }
                            }
                        }

                        group.setGroupName(newName);
                        AppRepository.getInstance().updateGroup(group);
                        // The old key is removed before the same list is put under the new name;
                        // without this both names would map to the list.
                        AppRepository.getInstance().getGroupedLaunchables().remove(oldGroupName);
                        AppRepository.getInstance().getGroupedLaunchables().put(newName, temp);
                        // Recomputes the visible groups after the map change so they show the new
                        // key.
                        AppRepository.getInstance().refreshVisibleGroups();
                        LauncherEventData launcherEventData = new LauncherEventData();
                        launcherEventData.putData("position", position);
                        launcherEventData.putData("newGroupName", newName);
                        EventBusHelper.post(new LauncherEvent("sync_group_item_changed", launcherEventData));
                        return true;
                    }
                });
            }
        }
        return false;
    }

    /**
     * Height in pixels of one grid row. It takes the screen height or width, depending on
     * settings, minus the window wallpaper area and a fixed bottom slide-up bar when one is always
     * shown, then divides by a row count.
     */
    public static synchronized int getItemHeight(Activity activity) {
        int rowCount = 2;
        boolean isWindowTranslucent = LauncherSettings.getInstance().isShowWindowWallpaper();

        int screenSize;
        if (LauncherSettings.getInstance().useScreenHeight()) {
            screenSize = DeviceUtils.getScreenHeight(activity);
        } else {
            screenSize = DeviceUtils.getScreenWidth((Context) activity);
        }
        // Spacing is the window wallpaper height, or 0 when the wallpaper is off.
        int h = LauncherHelper.getIconSpacing(activity);
        int height = screenSize - h
                - ((LauncherSettings.getInstance().isFixedSlideUp()
                && LauncherSettings.getInstance().isBottomSlideUpAlwaysShow()) ? DensityUtils.dipToPx(activity, LauncherSettings.getInstance().getBottomFixedSlideUpHeight()) : 0);

        // Grid size is reloaded from settings so the column and line values below are current.
        LauncherSettings.getInstance().loadGridSize();

        int columnCount =
                LauncherSettings.getInstance().getDesktopColumnsValue();
        int configuredRowCount = LauncherSettings.getInstance().getDesktopLinesValue();

        // When the wallpaper area fills the screen, the wallpaper is not subtracted and the
        // remainder is split over the configured rows, with a minimum of 2.
        if (height <= 0) {
            height = (screenSize
                    - (LauncherSettings.getInstance().isFixedSlideUp()
                    && LauncherSettings.getInstance().isBottomSlideUpAlwaysShow() ? DensityUtils.dipToPx(activity, LauncherSettings.getInstance().getBottomFixedSlideUpHeight()) : 0))
                    / (configuredRowCount >= 2 ? configuredRowCount : rowCount);
        } else if (configuredRowCount > 0) {
            // A positive configured row count wins over the automatic rules below.
            height /= configuredRowCount;
        } else {
            // Automatic rows: as many as columns for up to 3 columns, otherwise one fewer. Equal
            // to columns when the side panel is off and no fixed bottom bar is always shown.
            int defaultRowCount = columnCount <= 3 ? columnCount : columnCount - 1;
            if (!LauncherSettings.getInstance().isSideEnabled()
                    && (!LauncherSettings.getInstance().isFixedSlideUp()
                    || LauncherSettings.getInstance().isFixedSlideUp()
                    && !LauncherSettings.getInstance().isBottomSlideUpAlwaysShow())) {
                defaultRowCount = columnCount;
            }
            // Without a window wallpaper, rows are columns + 1 and the height is the screen minus
            // the navigation bar. Example: a 1920 px screen, a 120 px bar and 4 columns give 5
            // rows and 1800 / 5 = 360.
            if (!isWindowTranslucent) {
                defaultRowCount = columnCount + 1;
                height = screenSize - LauncherHelper.getNavigationBarHeight(activity);
            }
            // The rows depend on how much of the screen the wallpaper takes. Up to 2/5 uses the
            // automatic rows, above 2/5 up to 3/5 keeps 2 rows, above 3/5 up to 4/5 uses 1 row,
            // and above 4/5 uses columns + 2 over the whole screen. Example: screen 1920 and
            // spacing 900 fall in the 2/5 to 3/5 band, giving (1920 - 900) / 2 = 510.
            if (h <= ((screenSize * 2) / 5) || h > ((screenSize * 3) / 5)) {
                if (h > ((screenSize * 3) / 5)
                        && h <= ((screenSize * 4) / 5)) {
                    rowCount = 1;
                } else if (h > ((screenSize * 4) / 5)) {
                    rowCount = columnCount + 2;
                    height = screenSize;
                } else {
                    rowCount = defaultRowCount;
                }
            }

            height /= rowCount;
        }
        return height;
    }

    /**
     * Reads a theme config file; each line is "package|class#replaceName,replaceIcon".
     */
    private static synchronized LinkedHashMap<String, LaunchableInfo> readThemeConfig(String path) {
        IOException e;
        LinkedHashMap<String, LaunchableInfo> launchablesById = new LinkedHashMap<>();
        List<LaunchableInfo> results = new ArrayList<>();
        BufferedReader br = null;
        try {
            LaunchableInfo newLaunchableInfo;
            // The theme directory name is computed here but not kept.
            path.substring(path.lastIndexOf("themes/") + 7, path.lastIndexOf("/"));
            FileReader fr = new FileReader(path);
            br = new BufferedReader(fr);
            String readLine = br.readLine();
            while (true) {
                if (readLine == null) {
                    break;
                }
                // Every line must contain both '|' and '#', '|' before '#', or the substrings
                // throw an unchecked exception that the IOException handler does not catch.
                // Example: "com.a|com.a.Main#Mail,mail.png" gives package "com.a", class
                // "com.a.Main", name "Mail" and icon "mail.png".
                String packageName = readLine.substring(0, readLine.indexOf("|"));
                String className = readLine.substring(readLine.indexOf("|") + 1, readLine.indexOf("#"));
                String replacement = readLine.substring(readLine.indexOf("#") + 1, readLine.length());
                String replaceIcon = null;
                String replaceName = null;
                if (replacement.contains(",")) {
                    String[] split = replacement.split(",");
                    // Only exactly two parts are accepted. String.split drops trailing empty
                    // strings, so "Mail," yields one part and the line is skipped, while
                    // ",mail.png" keeps an empty name and the icon.
                    if (split.length == 2) {
                        if (StringUtils.isEmpty(split[0])) {
                            replaceName = "";
                        } else {
                            replaceName = split[0].trim();
                        }
                        if (StringUtils.isEmpty(split[1])) {
                            replaceIcon = "";
                        } else {
                            replaceIcon = split[1].trim();
                        }
                    }
                }
                // A line is kept only with a package, a class and at least one of the replacement
                // name or icon.
                if (!StringUtils.isEmpty(packageName)
                        && !StringUtils.isEmpty(className)
                        && (!StringUtils.isEmpty(replaceName) || !StringUtils.isEmpty(replaceIcon))) {
                    newLaunchableInfo = new LaunchableInfo();
                    newLaunchableInfo.setPackageName(packageName);
                    newLaunchableInfo.setLaunchClassName(className);
                    newLaunchableInfo.setReplaceName(replaceName);
                    newLaunchableInfo.setReplaceIcon(replaceIcon);
                    newLaunchableInfo.setStatus(0);
                    // Keyed by identification. A repeated key takes the later line's entry but
                    // keeps the position of the first, as LinkedHashMap does.
                    launchablesById.put(newLaunchableInfo.getIdentification(), newLaunchableInfo);
                    results.add(newLaunchableInfo);
                }
                readLine = br.readLine();
            }
            br.close();
            fr.close();
            return launchablesById;
        } catch (IOException e2) {
            e = e2;
            e.printStackTrace();
            return launchablesById;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves launchable entries of all packages (null package) for every user profile and
     * returns them sorted by LaunchableInfo.COMPARATOR; the list is never null.
     */
    public static synchronized List<LaunchableInfo> getAllLaunchables(Context context) {
        List<LaunchableInfo> launchableInfoList;
        UserManagerCompat userManagerCompat = UserManagerCompat.getInstance(context);
        LaunchableInfoResolver resolver = LaunchableInfoResolver.getInstance(context);
        List<LaunchableInfo> resolveinfoList = new ArrayList<>();
        Iterator<UserHandleCompat> it = userManagerCompat.getUserProfiles().iterator();
        while (it.hasNext()) {
            long delta = SystemClock.uptimeMillis();
            launchableInfoList = resolver.getLaunchables((String) null, it.next());
            if (launchableInfoList != null) {
                if (!launchableInfoList.isEmpty()) {
                    resolveinfoList.addAll(launchableInfoList);
                }
            }
        }

        Collections.sort(resolveinfoList, LaunchableInfo.COMPARATOR);
        return resolveinfoList;
    }

    /**
     * Only posts async_load_launchables; the listener of that event does the loading.
     */
    public static synchronized void loadLaunchables() {
        EventBusHelper.post(new LauncherEvent("async_load_launchables", null));
    }

    /**
     * Reads the content height once and returns the cached value after that.
     */
    public static synchronized int getContentHeight(Activity activity) {
        if (cachedContentHeight <= 0) {
            cachedContentHeight = DeviceUtils.getContentHeight(activity);
        }
        return cachedContentHeight;
    }

    /**
     * Queries the installed applications from the PackageManager that init stored in the
     * repository, after adding a line to the cache's exception log.
     */
    public static synchronized CopyOnWriteArrayList<ApplicationInfo> getInstalledApplications(Context context) {
        CopyOnWriteArrayList<ApplicationInfo> appList;
        LauncherCache.getInstance().appendExceptionLog("loadLaunchableAppMapFromPackageManager 开始获取ResolveInfoList");
        CopyOnWriteArrayList<ApplicationInfo> appsList_one = new CopyOnWriteArrayList();

        if (ListUtils.isEmpty(appsList_one)) {
            // GET_UNINSTALLED_PACKAGES also returns packages removed with their data kept; the
            // plain query with 0 returns only installed ones.
            if (FeatureFlags.useExtendedQuery) {
                appsList_one.addAll(AppRepository.getInstance().getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES));
            } else {
                appsList_one.addAll(AppRepository.getInstance().getPackageManager().getInstalledApplications(0));
            }
        }

        appList = appsList_one;

        return appList;
    }

    public static synchronized void importTheme() throws CloneNotSupportedException {
        final String zipFilePath = ThemeManager.getInstance().getThemeZipPath();
        // Unpacked where exportTheme took the files from, so icons and the config return to the theme.
        final String dstPath = ThemeManager.getInstance().getThemeDir();
        try {
            // Unzips the theme archive from getThemeZipPath into the theme directory, replacing
            // files with the same names.
            ZipUtils.extractArchive(new File(zipFilePath), dstPath, null);
        } catch (ZipException e) {
            LogHelper.error(e);
            LauncherEventData failData = new LauncherEventData();
            failData.putData("improtPath", dstPath);
            failData.putData("result", false);
            EventBusHelper.post(new LauncherEvent("sync_import_launcher_theme_end", failData));
            return;
        }
        // An unzip failure ends the import with a false result. A missing config makes FileReader
        // throw, which is caught, so the repository receives an empty map.
        LinkedHashMap<String, LaunchableInfo> launchableInfoMap = readThemeConfig(ThemeManager.getInstance().getThemeTemplatePath());
        // The parsed entries, keyed by identification, go to the repository to apply their
        // replacement names and icons.
        AppRepository.getInstance().applyThemeLaunchables(launchableInfoMap);

        LogHelper.debug("improtPath:" + dstPath);
        LauncherEventData launcherEventData = new LauncherEventData();
        launcherEventData.putData("improtPath", dstPath);
        // The end event reports true once the archive has been unpacked.
        launcherEventData.putData("result", true);
        EventBusHelper.post(new LauncherEvent("sync_import_launcher_theme_end", launcherEventData));
    }


    /**
     * Reads the screen height once and returns the cached value after that.
     */
    public static synchronized int getScreenHeight(Activity activity) {
        if (cachedScreenHeight <= 0) {
            cachedScreenHeight = DeviceUtils.getScreenHeight(activity);
        }
        return cachedScreenHeight;
    }

    /**
     * Builds the theme archive in a temporary directory copied from the theme directory. Icons
     * there are renamed without their replace tag, a config listing each launchable's replacement
     * icon is written, and the directory is zipped to the theme zip path and then deleted. The end
     * event reports only whether the config was written, not the zip result.
     */
    public static synchronized void exportTheme() throws CloneNotSupportedException {
        String allIcons;
        File dir;
        File[] files;
        // The temporary directory and any old archive are removed first, so the zip holds only
        // this export.
        FileUtils.deletePath(ThemeManager.getInstance().getExportTempDir());
        FileUtils.deletePath(ThemeManager.getInstance().getThemeZipPath());
        FileUtils.copyDirectory(ThemeManager.getInstance().getThemeDir(), ThemeManager.getInstance().getExportTempDir());

        // getExportTempDir must end with a separator, since "icons/" is appended directly.
        allIcons = ThemeManager.getInstance().getExportTempDir() + "icons/";
        try {
            dir = new File(allIcons);
        } catch (Exception e) {
            dir = null;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (dir != null && dir.isDirectory()
                && ((files = dir.listFiles()) != null)) {
            for (int m = 0; m < files.length; m++) {
                File iconFile = files[m];
                if (iconFile != null) {
                    // Example: "com_example_app_authorReplace_2.png" becomes
                    // "com_example_app.png", mapped under key "com.example.app". Underscores
                    // become dots so the key can match an identification in writeExportFile.
                    String replacedIconName = stripReplaceTag(iconFile.getName());
                    File iconFileReplaced = new File(allIcons + replacedIconName);
                    boolean rename = iconFile.renameTo(iconFileReplaced);
                    map.put(FileUtils.getFileNameNoExtension(replacedIconName).replace("_", "."), replacedIconName);
                    // If the rename fails, the tagged file is deleted so it is not packed under
                    // its old name.
                    if (!rename) {
                        FileUtils.deleteFile(iconFile);
                    }
                }
            }
        }

        String exportZipPath = ThemeManager.getInstance().getExportConfigPath();
        // Every launchable app from LaunchableInfoManager is passed, but only those that end up
        // with a replacement icon are written.
        boolean configWritten = writeExportFile(exportZipPath, LaunchableInfoManager.getInstance().getLaunchableApps(), map);
        String exportPath = ThemeManager.getInstance().getThemeZipPath();
        String finalExportPath = ZipUtils.compressDirectory(ThemeManager.getInstance().getExportTempDir(), exportPath);
        LogHelper.debug("exportPath:" + exportPath + " finalExportPath:" + finalExportPath);
        FileUtils.deletePath(ThemeManager.getInstance().getExportTempDir());

        LauncherEventData launcherEventData = new LauncherEventData();
        launcherEventData.putData("exportPath", exportPath);
        launcherEventData.putData("result", configWritten);
        EventBusHelper.post(new LauncherEvent("sync_export_launcher_theme_end", launcherEventData));
    }

    /**
     * Matches the repository's grouped launchables against a fresh package manager scan, then
     * saves the merged list and resets the repository with it. Shortcuts and silent entries are
     * kept unchanged, entries still installed are refreshed and keep their group data, new
     * packages are added, and entries missing from the scan are left out.
     */
    public static synchronized void reloadLaunchables() {
        LinkedHashMap<String, LaunchableInfo> result = LauncherHelper.loadLaunchableMap();
        Map<String, CopyOnWriteArrayList<LaunchableInfo>> groupMap = AppRepository.getInstance().getGroupedLaunchables();
        // An empty repository is seeded from the stored visible apps. If it is still empty, the
        // method returns without saving or posting an event.
        if (MapUtils.isEmpty(groupMap)) {
            List<LaunchableInfo> launchableList = LaunchableInfoManager.getInstance().getVisibleApps();
            AppRepository.getInstance().resetLaunchables(launchableList);
            groupMap = AppRepository.getInstance().getGroupedLaunchables();
        }
        if (MapUtils.isEmpty(groupMap)) {
            return;
        }
        List<LaunchableInfo> newLaunchableInfos = new ArrayList<>();
        List<LaunchableInfo> uninstalledLaunchableInfoList = new ArrayList<>();
        Iterator<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> iterator = groupMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry = iterator.next();
            CopyOnWriteArrayList<LaunchableInfo> launchableInfoList = entry.getValue();
            if (!ListUtils.isEmpty(launchableInfoList)) {
                for (LaunchableInfo launchableInfo : launchableInfoList) {
                    if (launchableInfo != null) {
                        launchableInfo.init();
                        // Shortcuts and silent entries do not come from the scan, so they are kept
                        // without checking it.
                        if (launchableInfo.isShortcut() || launchableInfo.isSilence()) {
                            if (!newLaunchableInfos.contains(launchableInfo)) {
                                newLaunchableInfos.add(launchableInfo);
                            }
                        } else {
                            String key = launchableInfo.getIdentification();
                            // Installed entries take the scanned name, pinyin, icon and user
                            // serial and get status 2. Their key is removed from result, so only
                            // packages new to the repository remain there afterwards.
                            if (result.containsKey(key)) {
                                LaunchableInfo newLaunchableInfo = result.get(key);
                                if (newLaunchableInfo == null) {
                                    LogHelper.debug("newLaunchableInfo:" + newLaunchableInfo);
                                } else {
                                    launchableInfo.setPackageName(newLaunchableInfo.getPackageName());
                                    launchableInfo.setName(newLaunchableInfo.getName());
                                    launchableInfo.setPinyin(newLaunchableInfo.getPinyin());
                                    launchableInfo.setStatus(2);
                                    launchableInfo.setAlphabet4Pinyin(newLaunchableInfo.getAlphabet4Pinyin());
                                    launchableInfo.setSerialNumberForUser(newLaunchableInfo.getSerialNumberForUser());
                                    launchableInfo.setIdentification(newLaunchableInfo.getIdentification());
                                    launchableInfo.setIcon(newLaunchableInfo.getIcon());
                                    launchableInfo.init();
                                    if (!newLaunchableInfos.contains(launchableInfo)) {
                                        newLaunchableInfos.add(launchableInfo);
                                    }
                                    result.remove(key);
                                }
                            } else {
                                // Entries no longer found by the scan get status 3 and are never
                                // added to newLaunchableInfos, so the reset below drops them.
                                launchableInfo.setStatus(3);
                                if (!newLaunchableInfos.contains(null)) {
                                    uninstalledLaunchableInfoList.add(launchableInfo);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each remaining scanned entry is new to the repository. A stored default record with the
        // same identification is preferred and gets the scanned fields, so its stored settings
        // survive.
        for (Map.Entry<String, LaunchableInfo> entry : result.entrySet()) {
            LaunchableInfo newLaunchableInfo = entry.getValue();
            if (newLaunchableInfo != null && !StringUtils.isEmpty(newLaunchableInfo.getIdentification())) {
                LaunchableInfo appDefaultInfo = LaunchableInfoManager.getInstance().getByIdentification(newLaunchableInfo.getIdentification());
                if (appDefaultInfo != null) {
                    appDefaultInfo.setName(newLaunchableInfo.getName());
                    appDefaultInfo.setPinyin(newLaunchableInfo.getPinyin());
                    appDefaultInfo.setAlphabet4Pinyin(newLaunchableInfo.getAlphabet4Pinyin());
                    appDefaultInfo.setSerialNumberForUser(newLaunchableInfo.getSerialNumberForUser());
                    appDefaultInfo.setIdentification(newLaunchableInfo.getIdentification());
                    appDefaultInfo.setIcon(newLaunchableInfo.getIcon());
                    newLaunchableInfo = appDefaultInfo;
                }
                newLaunchableInfo.setStatus(2);
                newLaunchableInfo.init();
                // The contains checks, which use LaunchableInfo equality, keep an entry from being
                // added twice when it appears in more than one group.
                if (!newLaunchableInfos.contains(newLaunchableInfo)) {
                    newLaunchableInfos.add(newLaunchableInfo);
                }
            }
        }

        // Saved before the repository reset, so both hold the same list.
        LaunchableInfoManager.getInstance().saveApps(newLaunchableInfos, false, null);

        AppRepository.getInstance().resetLaunchables(newLaunchableInfos);

        LauncherEventData data = new LauncherEventData();
        data.putData("result", true);
        EventBusHelper.post(new LauncherEvent("sync_reload_launchables_end", data));
    }

    /**
     * Reads the screen width once and returns the cached value after that.
     */
    public static synchronized int getScreenWidth(Activity activity) {
        if (cachedScreenWidth <= 0) {
            cachedScreenWidth = DeviceUtils.getScreenWidth((Context) activity);
        }
        return cachedScreenWidth;
    }



    /**
     * Maps identification to scanned launchable entry for all packages except the launcher's own,
     * each with status 2. Order follows the COMPARATOR sort of getAllLaunchables, and a repeated
     * identification keeps the later entry.
     */
    public static synchronized LinkedHashMap<String, LaunchableInfo> loadLaunchableMap() {
        LinkedHashMap<String, LaunchableInfo> launchablesById = new LinkedHashMap<>();
        List<LaunchableInfo> launchableInfoList = LauncherHelper.getAllLaunchables(AppContextHolder.getInstance().getContext());
        if (!ListUtils.isEmpty(launchableInfoList)) {
            for (LaunchableInfo launchableInfo : launchableInfoList) {
                if (launchableInfo != null && !"com.normevia.withu".equals(launchableInfo.getPackageName())) {
                    launchableInfo.setStatus(2);
                    launchablesById.put(launchableInfo.getIdentification(), launchableInfo);
                }
            }
        }
        // An empty scan is logged and reported as a statistics event; the empty map is still
        // returned.
        if (MapUtils.isEmpty(launchablesById)) {
            LogHelper.warn("没有获取到应用列表");
            StatService.trackCustomEvent(AppContextHolder.getInstance().getContext(), "NO_RESOLVEINFO", "loadLaunchableAppMapFromPackageManager resolveinfoList is empty");
        }


        return launchablesById;
    }

    /**
     * Reads the navigation bar height once and returns the cached value after that.
     */
    public static synchronized int getNavigationBarHeight(Activity activity) {
        if (cachedNavigationBarHeight <= 0) {
            cachedNavigationBarHeight = DeviceUtils.getNavigationBarHeight(activity);
        }
        return cachedNavigationBarHeight;
    }

    /**
     * True when the display is taller than the area the app gets, i.e. a navigation bar takes
     * space at the bottom.
     */
    public static synchronized boolean hasSpareSpace(Activity activity) {
        return DeviceUtils.getRealScreenHeight(activity) > DeviceUtils.getScreenHeight(activity);
    }

    /**
     * Crop aspect "width:height" of the window wallpaper: the screen width over the stored window
     * wallpaper height, or 2/5 of the screen height when none is stored, e.g. "1080:768".
     */
    public static synchronized String getWindowWallpaperAspect(Activity activity) {
        int height = LauncherSettings.getInstance().getWindowWallpaperHeight();
        if (height <= 0) {
            height = getScreenHeight(activity) * 2 / 5;
        }
        return getScreenWidth(activity) + ":" + height;
    }

    /**
     * Key "contentHeight:spacing", e.g. "1794:768". The content height is cached, so only a change
     * of the wallpaper setting or height changes the key.
     */
    public static synchronized String getHeightKey(Activity activity) {
        int h = LauncherHelper.getIconSpacing(activity);
        int contentHeight = LauncherHelper.getContentHeight(activity);
        return contentHeight + ":" + h;
    }

    /**
     * The stored window wallpaper height, or 2/5 of the screen width when none is stored (1080 px
     * wide gives 432), and 0 when the window wallpaper is off. The width here is read fresh from
     * DeviceUtils rather than from the cache.
     */
    public static synchronized int getIconSpacing(Activity activity) {
        if (LauncherSettings.getInstance().isShowWindowWallpaper()) {
            int screenWidth = DeviceUtils.getScreenWidth((Context) activity);
            cachedIconSpacing = LauncherSettings.getInstance().getWindowWallpaperHeight();
            if (cachedIconSpacing <= 0) {
                cachedIconSpacing = (screenWidth * 2) / 5;
            }
            return cachedIconSpacing;
        } else {
            cachedIconSpacing = 0;
            return cachedIconSpacing;
        }
    }
}
