/*
 * Builds the per-app shortcut lists and long-press menu data for a launcher, and launches the
 * chosen shortcut. Shortcuts come from the LauncherApps service when
 * FeatureFlags.launcherAppsEnabled is set, or else from the target activity's static shortcut XML.
 * When the pro setting is on, built-in label lists from string arrays are added for a fixed set of
 * packages. Launching goes one of three ways: label-matched handlers in runPackageShortcut for
 * root launches, LauncherApps.startShortcut, or a plain intent launch as the fallback. After a
 * failed start, either of the last two may run "pm enable" on a background task and retry exactly
 * once. Menu ids, titles and enabled flags come from LauncherCache, with the built-in defaults
 * used when nothing is cached.
 */
package com.normevia.launcher.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.evtaza.model.AppInfo;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.RomUtils;
import com.evtaza.utils.ShortcutXmlParser;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.ShortcutInfoWapper;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShortcutHelper {

    /**
     * Created lazily by the first getInstance call and then held in this static field for the life
     * of the process.
     */
    private static ShortcutHelper instance;

    public static ShortcutHelper getInstance() {
        if (instance == null) {
            instance = new ShortcutHelper();
        }
        return instance;
    }


    /**
     * Returns null for a null wrapper. Otherwise it returns the wrapper's short label unchanged,
     * which may itself be null.
     */
    public String getShortcutLabel(ShortcutInfoWapper shortcutInfoWapper) {
        String displayName = null;
        if (shortcutInfoWapper == null) {
            return displayName;
        }
        displayName = shortcutInfoWapper.getShortLabel();
        return displayName;
    }

    /**
     * Keeps only the cached entries whose id is a known default id and whose flag is true, in the
     * cache's order, each paired with its default title. For example, a cache of {1048577:true,
     * 1048576:false, 999:true} yields just {1048577: uninstall title}: 1048576 is unchecked and
     * 999 is not a default id.
     */
    public LinkedHashMap<Integer, String> getPinMenuTitles() {
        LinkedHashMap<Integer, Boolean> menuChecked = LauncherCache.getInstance().getCheckedFixedShortcuts();
        LinkedHashMap<Integer, String> defaultMenu = getDefaultMenuTitles();
        LinkedHashMap<Integer, String> customMenu = new LinkedHashMap<>();
        // A null here marks that the cache had entries, so the filtering branch below runs. An
        // empty or missing cache goes straight to the full default map.
        LinkedHashMap<Integer, String> menus = MapUtils.isEmpty(menuChecked) ? getDefaultMenuTitles() : null;
        if (menus == null) {
            for (Map.Entry<Integer, Boolean> entry : menuChecked.entrySet()) {
                if (entry != null) {
                    if (entry.getKey() != null && defaultMenu.get(entry.getKey()) != null) {
                        if (entry.getValue()) {
                            customMenu.put(entry.getKey(), defaultMenu.get(entry.getKey()));
                        }
                    }
                }
            }
            // If every cached entry was unchecked or unknown, the defaults come back instead, so
            // the menu is never empty.
            menus = MapUtils.isEmpty(customMenu) ? getDefaultMenuTitles() : customMenu;
        }
        return menus;
    }




    /**
     * Checks run in a fixed order. A null wrapper does nothing. A root launch goes to the
     * label-matched handlers. With the flag off, or with no ShortcutInfo, the intent fallback is
     * used. Only then is LauncherApps tried.
     */
    public void launchShortcut(final Context context, final ShortcutInfoWapper shortcutInfoWapper, final boolean checkIfPackageEnable) {
        if (shortcutInfoWapper == null) {
            return;
        }
        if (shortcutInfoWapper.isRootLaunch()) {
            runPackageShortcut(context, shortcutInfoWapper);
            return;
        }
        if (!FeatureFlags.launcherAppsEnabled) {
            startShortcutFallback(context, shortcutInfoWapper, checkIfPackageEnable);
            return;
        }

        ShortcutInfo shortcutInfo = shortcutInfoWapper.getShortcutInfo();
        if (shortcutInfo == null) {
            startShortcutFallback(context, shortcutInfoWapper, checkIfPackageEnable);
            return;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        final String packageName = shortcutInfo.getPackage();

        // If the service is unavailable the call returns quietly, with no fallback and no message.
        if (launcherApps == null) {
            return;
        }
        try {
            // The source bounds come from the wrapper's intent when it has one, or are null
            // otherwise; no options bundle is passed.
            launcherApps.startShortcut(shortcutInfo, shortcutInfoWapper.getIntent() != null ? shortcutInfoWapper.getIntent().getSourceBounds() : null, null);
        } catch (Exception e) {
            // A retry is only offered when checkIfPackageEnable is true. The retry passes false,
            // so a second failure, or any failure with the flag false, is dropped without a
            // message, unlike the toast in startShortcutFallback.
            if (checkIfPackageEnable && !StringUtils.isEmpty(packageName)) {
                // The package may be disabled: try to enable it, then retry once.
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            String enablePackageName = null;
                            // params[0] is packageName, passed as the trailing argument to
                            // AsyncTaskHelper.execute below.
                            if (params != null && params[0] != null) {
                                enablePackageName = (String) params[0];
                            }
                            if (!StringUtils.isEmpty(enablePackageName)) {
                                Logger.log("AlarmManager,pm enable " + enablePackageName);
                                // The command's output and exit status are not checked; the retry
                                // in onComplete simply tries the launch again.
                                ShellUtils.exec("pm enable " + enablePackageName);
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // Passing false stops the retry from scheduling another enable-and-retry,
                        // so a package that stays disabled cannot cause a loop.
                        launchShortcut(context, shortcutInfoWapper, false);
                    }
                }, packageName);
            }
        }
    }

    /**
     * Adds built-in shortcut labels only when the pro setting is on and the item has both a
     * package name and a launch class. Each listed package maps to one string array, and some are
     * limited further by the ROM type or the launcher-apps flag. Any package not listed gets
     * nothing.
     */
    public void addShortcutsForApp(LaunchableInfo appInfo) {
        if (!LauncherSettings.getInstance().isShortcutsPro()) {
            return;
        }
        if (appInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(appInfo.getPackageName()) || StringUtils.isEmpty(appInfo.getLaunchClassName())) {
            return;
        }
        switch (appInfo.getPackageName()) {

            case "com.android.dialer":
                // Only ROM type 3 gets dialer shortcuts; every other type falls through with none
                // added.
                switch (RomUtils.getType()) {
                    case 3:
                        attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array
                                .dialer_shortcuts));
                        break;
                }
                break;

            case "com.android.messaging":
                attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.message_shortcuts));
                break;

            case "com.tencent.mobileqq":
                attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.qq_shortcuts));
                break;

            case "com.tencent.mm":
                attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.wechat_shortcuts));
                break;

            case "com.eg.android.AlipayGphone":
                // The same flag check guards this package in runPackageShortcut, so labels are
                // only attached when something can run them.
                if (!FeatureFlags.launcherAppsEnabled) {
                    attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.alipay_shortcuts));
                }
                break;

            case "com.sina.weibo":
                if (!FeatureFlags.launcherAppsEnabled) {
                    attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.weibo_shortcuts));
                }
                break;

            case "com.tencent.tim":
                attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.tim_shortcuts));
                break;

            case "com.android.settings":
                // Settings shortcuts depend on the ROM type: type 1 gets one array, type 4 gets
                // another behind an extra check, and any other type gets none.
                switch (RomUtils.getType()) {
                    case 1:
                        attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.miui_shortcuts));
                        break;
                    case 4:
                        // Only offer these on devices whose model names the vendor.
                        String model = DeviceUtils.getModel();
                        // The launch class must equal com.android.settings.Settings, ignoring
                        // case, so other Settings entry activities get nothing. The model check is
                        // case-sensitive against a fixed list of spellings plus the escaped
                        // literal, so a spelling not listed fails.
                        if (appInfo.getLaunchClassName().equalsIgnoreCase("com.android.settings.Settings")
                                && !StringUtils.isEmpty(model)
                                && (model.contains("ONEPLUS") || model.contains("oneplus") || model.contains("OnePlus")
                                || model.contains("Oneplus") || model.contains("onePlus") || model.contains("ONE PLUS") ||
                                model.contains("One Plus") || model.contains("one Plus") || model.contains("One plus")
                                || model.contains("one plus") || model.contains("\u4e00\u52a0"))) {
                            attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.oneplus_shortcuts));
                        }
                        break;
                }
                break;

            case "com.tencent.androidqqmail":
                attachShortcuts(appInfo, ResourceUtils.getInstance().getStringArray(R.array.qqmail_shortcuts));
                break;
        }

    }

    /**
     * Unlike getPinMenuTitles, a non-empty cache is returned as is, including unchecked entries
     * and ids that are not in the defaults. Only an empty or missing cache falls back to all four
     * defaults set to true.
     */
    public LinkedHashMap<Integer, Boolean> getMenuEnabled() {
        LinkedHashMap<Integer, Boolean> unSortCheckeds = LauncherCache.getInstance().getCheckedFixedShortcuts();
        LinkedHashMap<Integer, Boolean> menus = MapUtils.isEmpty(unSortCheckeds) ? getDefaultMenuEnabled() : null;
        if (menus == null) {
            menus = unSortCheckeds;
        }
        return menus;
    }

    /**
     * Returns null, not an empty list, whenever an input, service, resource or query result is
     * missing. A non-null result is a new list that callers may keep.
     */
    public List<ShortcutInfoWapper> loadShortcuts(LaunchableInfo baseItemInfo) {
        List<ShortcutInfoWapper> result = null;
        if (baseItemInfo == null) {
            return result;
        }
        PackageManager packageManager = AppRepository.getInstance().getPackageManager();
        if (packageManager == null) {
            return result;
        }
        Context context = ResourceUtils.getInstance().getContext();
        if (context == null) {
            return result;
        }
        List<ShortcutInfoWapper> shortcutInfoWappers = new ArrayList<>();


        // Uses the LauncherApps path when the flag is on; otherwise the static XML path below is
        // used.
        if (FeatureFlags.launcherAppsEnabled) {

            final LauncherApps launcherApps = (LauncherApps) context
                    .getSystemService(Context.LAUNCHER_APPS_SERVICE);

            // Without shortcut host permission, which the platform grants to the default launcher,
            // no shortcuts can be queried, so null is returned.
            if (!launcherApps.hasShortcutHostPermission()) {

                return result;
            }
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = packageManager.getApplicationInfo(baseItemInfo.getPackageName(), 0);
            } catch (Exception e) {
                // If the target package can't be looked up, this app's own ApplicationInfo is used
                // instead, so its uid, and the user handle built from it, stands in.
                applicationInfo = context.getApplicationInfo();
            }

            // A single query asks for the package's dynamic, manifest-declared and pinned
            // shortcuts together.
            final List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(
                    new LauncherApps.ShortcutQuery()
                            .setPackage(baseItemInfo.getPackageName())
                            .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                                    | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                                    | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED),
                    UserHandle.getUserHandleForUid(applicationInfo.uid));

            // No shortcuts gives null rather than an empty list, matching the other early returns.
            if (CollectionUtils.isEmpty(shortcuts)) {
                return result;
            }
            for (ShortcutInfo shortcutInfo : shortcuts) {
                shortcutInfoWappers.add(new ShortcutInfoWapper(shortcutInfo));
            }
        } else {

            ComponentName componentName = null;

            try {
                // The ComponentName constructor throws on a null package or class name; the
                // exception is logged and the null check below returns null.
                componentName = new ComponentName(baseItemInfo.getPackageName(), baseItemInfo.getLaunchClassName());
            } catch (Exception e) {
                Logger.log(e);
            }

            if (componentName == null) {
                return result;
            }
            // Static shortcuts are declared in the activity's "android.app.shortcuts" meta-data XML.
            Integer shortcutResource = (Integer) PackageUtils.getActivityMetaData(context, "android.app.shortcuts",
                    componentName);
            // Null means the activity declares no shortcuts meta-data, so there is nothing to
            // parse.
            if (shortcutResource == null) {
                return result;
            }
            PackageManager packageManager2 = AppRepository.getInstance().getPackageManager();
            Resources shortcutRes = null;
            try {
                // The target app's own Resources are needed because the XML resource id and the
                // ids inside it belong to that app's table, not to this launcher's.
                shortcutRes = packageManager2.getResourcesForActivity(componentName);
            } catch (Exception e) {
                Logger.log(e);
            }

            if (shortcutRes == null) {
                return result;
            }

            XmlResourceParser xmlResourceParser = null;
            try {
                xmlResourceParser = shortcutRes.getXml(shortcutResource);
            } catch (Exception e) {
                Logger.log(e);
            }
            if (xmlResourceParser == null) {
                return result;
            } else {
                Logger.log("xmlResourceParser:" + componentName + " " + xmlResourceParser);
            }
            // Each parsed AppInfo carries resource ids in getCount, getPosition, getColor and
            // getPriority. The loop below resolves them against the target's resources into
            // description, subtitle, category and icon.
            final List<AppInfo> zShortcutInfos = ShortcutXmlParser.parse(componentName, xmlResourceParser);
            if (CollectionUtils.isEmpty(zShortcutInfos)) {
                return result;
            }
            Logger.log("zShortcutInfos:" + zShortcutInfos.size());


            for (AppInfo zShortcutInfo : zShortcutInfos) {
                // The item's user serial number is stored through setLastUpdated on each parsed
                // entry, so every shortcut carries the host item's user serial.
                zShortcutInfo.setLastUpdated(baseItemInfo.getSerialNumberForUser());

                String description = null;
                try {
                    // Each lookup is caught on its own, so an id that doesn't resolve, such as 0
                    // for an attribute the XML left out, leaves only that field null and keeps the
                    // shortcut.
                    description = shortcutRes.getString(zShortcutInfo.getCount());
                } catch (Exception e) {
                }
                zShortcutInfo.setDescription(description);


                String subTitle = null;
                try {
                    subTitle = shortcutRes.getString(zShortcutInfo.getPosition());
                } catch (Exception e) {
                }
                zShortcutInfo.setSubtitle(subTitle);


                String category = null;
                try {
                    category = shortcutRes.getString(zShortcutInfo.getColor());
                } catch (Exception e) {
                }
                zShortcutInfo.setCategory(category);


                Drawable icon = null;
                try {
                    icon = shortcutRes.getDrawable(zShortcutInfo.getPriority());
                } catch (Exception e) {
                }
                zShortcutInfo.setIcon(icon);

                // Entries whose intent named no package or class take the host item's package and
                // launch class.
                if (StringUtils.isEmpty(zShortcutInfo.getPackageName()) || StringUtils.isEmpty
                        (zShortcutInfo.getClassName())) {
                    zShortcutInfo.setPackageName(baseItemInfo.getPackageName());
                    zShortcutInfo.setClassName(baseItemInfo.getLaunchClassName());

                }
                shortcutInfoWappers.add(new ShortcutInfoWapper(zShortcutInfo));
            }
        }
        // Both branches reach this point only with at least one wrapper added.
        result = shortcutInfoWappers;
        return result;
    }

    // Menu ids: pin to top, uninstall, app info, store page.
    public LinkedHashMap<Integer, Boolean> getDefaultMenuEnabled() {
        // These four ids must be the same keys used in getDefaultMenuTitles, or getPinMenuTitles
        // drops cached entries as unknown. Insertion order sets the menu order.
        LinkedHashMap<Integer, Boolean> checked = new LinkedHashMap<>();
        checked.put(1048576, true);
        checked.put(1048577, true);
        checked.put(1048578, true);
        checked.put(1048579, true);
        return checked;
    }

    /**
     * Titles are read from string resources on every call, and a new map is returned each time.
     */
    public LinkedHashMap<Integer, String> getDefaultMenuTitles() {
        LinkedHashMap<Integer, String> menus = new LinkedHashMap<>();

        menus.put(1048576, ResourceUtils.getInstance().getString(R.string
                .pin_to_top));
        menus.put(1048577, ResourceUtils.getInstance().getString(R.string
                .uninstall_app));
        menus.put(1048578, ResourceUtils.getInstance().getString(R.string
                .appmenu_info));
        menus.put(1048579, ResourceUtils.getInstance().getString
                (R.string.appmenu_onplaystore));


        return menus;
    }

    /**
     * Does nothing for items that are themselves shortcuts. Otherwise it appends one AppInfo per
     * non-empty label to the item's existing list, creating the list if absent. Each entry copies
     * the item's component, icon, package, launch class and user serial, and the label goes into
     * the description.
     */
    private void attachShortcuts(LaunchableInfo baseItemInfo, String[] shortcuts) {

        if (baseItemInfo.isShortcut()) {
            return;
        }

        List<ShortcutInfoWapper> shortcutInfoWappers = baseItemInfo.getShortcutInfoList();
        if (shortcutInfoWappers == null) {
            shortcutInfoWappers = new ArrayList<>();
        }
        for (int i = 0; i < shortcuts.length; i++) {

            if (StringUtils.isEmpty(shortcuts[i])) {
                continue;
            }

            AppInfo zShortcutInfo = new AppInfo();
            zShortcutInfo.setComponentName(baseItemInfo.getComponentName());
            zShortcutInfo.setSelected(true);
            zShortcutInfo.setPinned(true);
            final Drawable drawable = baseItemInfo.getIconDrawable();
            zShortcutInfo.setIcon(drawable);
            // runPackageShortcut later matches a shortcut's short label against entries of these
            // same arrays by index, so array order and handler order must stay in step.
            zShortcutInfo.setDescription(shortcuts[i]);
            zShortcutInfo.setPackageName(baseItemInfo.getPackageName());
            zShortcutInfo.setClassName(baseItemInfo.getLaunchClassName());
            zShortcutInfo.setLastUpdated(baseItemInfo.getSerialNumberForUser());

            ShortcutInfoWapper shortcutInfoWapper = new ShortcutInfoWapper(zShortcutInfo);
            // Entries are skipped when the list already holds an equal wrapper as judged by
            // ShortcutInfoWapper.equals, so repeat calls need that equality to avoid duplicates.
            if (!shortcutInfoWappers.contains(shortcutInfoWapper)) {
                shortcutInfoWappers.add(shortcutInfoWapper);
            }
        }

        // Setting the list back is required when it was newly created above; otherwise the item
        // would never see the new list.
        baseItemInfo.setShortcutInfoList(shortcutInfoWappers);
    }

    /**
     * Starts the wrapper's launch intent through AppLaunchHelper, with the user serial in the
     * "profile" extra. On failure it takes the package from the target package, or else from the
     * component. It then retries once after "pm enable" if allowed. If no retry is allowed or no
     * package is known, it shows a toast.
     */
    private void startShortcutFallback(final Context context, final ShortcutInfoWapper shortcutInfoWapper, final
    boolean checkIfPackageEnable) {
        String packageName = null;
        // A null launch intent makes putExtra throw inside the try, so it takes the same failure
        // path as a failed start.
        Intent shortcutIntent = shortcutInfoWapper.getLaunchIntent();
        try {
            shortcutIntent.putExtra("profile", shortcutInfoWapper.getSerialNumberForUser());
            AppLaunchHelper.getInstance().startActivityWithProfile(context, shortcutIntent, null);
        } catch (Exception e) {

            Logger.log(e);
            if (!StringUtils.isEmpty(shortcutInfoWapper.getTargetPackage())) {
                packageName = shortcutInfoWapper.getTargetPackage();
            }
            if (StringUtils.isEmpty(packageName)) {
                if (shortcutInfoWapper.getComponentName() != null) {
                    packageName = shortcutInfoWapper.getComponentName().getPackageName();
                }
            }
            // On the retry checkIfPackageEnable is false, so a second failure reaches the toast in
            // the else branch instead of retrying again.
            if (checkIfPackageEnable && !StringUtils.isEmpty(packageName)) {
                // The package may be disabled: try to enable it, then retry once.
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            String enablePackageName = null;
                            if (params != null && params[0] != null) {
                                enablePackageName = (String) params[0];
                            }
                            if (!StringUtils.isEmpty(enablePackageName)) {
                                Logger.log("AlarmManager,pm enable " + enablePackageName);
                                ShellUtils.exec("pm enable " + enablePackageName);
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // Retrying with false allows at most one enable attempt per launch.
                        startShortcutFallback(context, shortcutInfoWapper, false);
                    }
                }, packageName);
            } else {
                ToastUtils.show(context, R.string.this_shortcuts_cannot_use);
            }
        }
    }

    /**
     * Handles root-launch shortcuts by package and by comparing the short label with the built-in
     * string arrays, index by index. A package or label that matches no branch, a missing target
     * package, or an empty label does nothing. The ROM-type and flag checks mirror
     * addShortcutsForApp, so only labels that were attached there can match here.
     */
    private void runPackageShortcut(Context context, ShortcutInfoWapper shortcutInfoWapper) {
        if (shortcutInfoWapper == null || StringUtils.isEmpty(shortcutInfoWapper.getTargetPackage())) {
            return;
        }
        String packageName = shortcutInfoWapper.getTargetPackage();
        if (StringUtils.isEmpty(shortcutInfoWapper.getShortLabel())) {
            return;
        }
        String[] shortcutLabels;
        switch (packageName) {
            case "com.android.settings":
                switch (RomUtils.getType()) {
                    case 1:
                        shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.miui_shortcuts);

                        // Only the first entry of this array has a handler; any other label does
                        // nothing.
                        if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                            AppLaunchHelper.getInstance().openPowerModeSettings();
                        }

                        break;
                    case 4:
                        // Indexes 0 to 2 map to three handlers in order; this relies on the array
                        // keeping that order.
                        shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.oneplus_shortcuts);
                        if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                            AppLaunchHelper.getInstance().openOnePlusChainLaunch();
                        } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                            AppLaunchHelper.getInstance().openOnePlusAutorun(context);
                        } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                            AppLaunchHelper.getInstance().openOnePlusBackgroundApps();
                        }


                        break;
                }
                break;
            case "com.tencent.mobileqq":
                shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.qq_shortcuts);
                if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                    AppLaunchHelper.getInstance().openQqAddContacts(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                    AppLaunchHelper.getInstance().openQqLink(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                    AppLaunchHelper.getInstance().openQqWalletGuide(context, true);
                }
                break;
            case "com.tencent.tim":
                shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.tim_shortcuts);
                if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                    AppLaunchHelper.getInstance().openTimTeamWork(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                    AppLaunchHelper.getInstance().openTimMailBind(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                    AppLaunchHelper.getInstance().openTimVideoCall(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[3])) {
                    AppLaunchHelper.getInstance().openTimScanner(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[4])) {
                    AppLaunchHelper.getInstance().openTimAddContacts(context, true);
                }
                break;

            case "com.tencent.androidqqmail":

                shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.qqmail_shortcuts);
                if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                    AppLaunchHelper.getInstance().openQqMailCompose(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                    AppLaunchHelper.getInstance().openQqMailNote(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                    AppLaunchHelper.getInstance().openQqMailScanner(context, true);
                }

                break;
            case "com.eg.android.AlipayGphone":

                // With the flag on, addShortcutsForApp attached no labels for this package, so a
                // match here is skipped.
                if (!FeatureFlags.launcherAppsEnabled) {
                    shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.alipay_shortcuts);
                    if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                        AppLaunchHelper.getInstance().openAlipayScan(context, null, true);
                    } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                        AppLaunchHelper.getInstance().openAlipayBarcode(context, null, true);
                    } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                        AppLaunchHelper.getInstance().openAlipayPayment(context, null, true);
                    } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[3])) {
                        AppLaunchHelper.getInstance().openAlipayTransfer(context, null, true);
                    }
                }
                break;
            case "com.tencent.mm":

                // Index 0 goes to ShareHelper rather than AppLaunchHelper; indexes 1 to 5 open the
                // other screens in array order.
                shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.wechat_shortcuts);
                if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                    ShareHelper.getInstance().shareToWechatTimeline(context, null, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                    AppLaunchHelper.getInstance().openWechatScanShortcut(context, null, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                    AppLaunchHelper.getInstance().openWechatCoinPurse(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[3])) {
                    AppLaunchHelper.getInstance().openWechatCollect(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[4])) {
                    AppLaunchHelper.getInstance().openWechatSns(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[5])) {
                    AppLaunchHelper.getInstance().openWechatAppBrand(context, true);
                }
                break;
            case "com.sina.weibo":

                if (!FeatureFlags.launcherAppsEnabled) {
                    // With the flag on this branch does nothing, in line with addShortcutsForApp
                    // attaching nothing for this package.
                    shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.weibo_shortcuts);
                    if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                        ShareHelper.getInstance().shareToWeiboWithPrompt(context);
                    } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {


                        AppLaunchHelper.getInstance().openWeiboCapture(context, true);
                    } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[2])) {
                        AppLaunchHelper.getInstance().openWeiboSearch(context, true);
                    }
                }
                break;


            case "com.android.messaging":

                // Only two labels are handled here, at indexes 0 and 1.
                shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.message_shortcuts);
                if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                    AppLaunchHelper.getInstance().openMessagingConversation(context, true);
                } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                    AppLaunchHelper.getInstance().openMessagingArchived(context, true);
                }
                break;
            case "com.android.dialer":

                // Only ROM type 3 has dialer handlers, in line with addShortcutsForApp adding
                // dialer labels only for that type.
                switch (RomUtils.getType()) {
                    case 3:
                        shortcutLabels = ResourceUtils.getInstance().getStringArray(R.array.dialer_shortcuts);

                        if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[0])) {
                            AppLaunchHelper.getInstance().openDialerCallLog(context, true);
                        } else if (shortcutInfoWapper.getShortLabel().equals(shortcutLabels[1])) {
                            AppLaunchHelper.getInstance().openContactEditor(context, true);
                        }


                        break;
                }
                break;


        }

    }
}
