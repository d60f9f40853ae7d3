/*
 * Keeps launcher state in one SharedPreferences file named by DATA_CACHE: first-run and refresh
 * flags, enabled icon packs, the left and right slide panel selections, fixed shortcuts, slide-up
 * items, a motto, a personal logo and an appended exception log. Callers reach the singleton
 * through getInstance(), which opens the preferences through init() before any getter touches
 * dataCache. Lists and maps are stored as JSON strings and rebuilt with Gson on each read. Icon
 * packs and the two boolean flags are also held in fields after their first read, and their
 * setters write both the field and the preferences, so later reads skip the preference lookup.
 */
package com.normevia.launcher.app.cache;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.SlideItem;
import com.normevia.withu.data.UnderstandCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 仅保存一些基本的缓存数据
 */
public class LauncherCache extends UnderstandCache {

    // -----------------------------------------------------------------------------------------------------------------
    // ---------------------------------------- SharedPreferences 缓存键 ------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------
    private static final String DATA_CACHE = "data_cache";

    // 小触提示语
    private static final String MOTTO = "motto";

    // 抛异常日志
    private static final String EXCEPTION_LOG = "exceptionLog";

    // 用于标识是第一次运行应用
    private static final String IS_FIRST_RUN = "isFirstRun";

    // 图标包
    private static final String ENABLED_ICON_PACK = "enabledIconPack";

    // 左右滑动面布展示项
    private static final String LEFT_CHECKED_SLIDE_ITEMS = "leftCheckedSlideItems";
    private static final String RIGHT_CHECKED_SLIDE_ITEMS = "rightCheckedSlideItems";

    // 固定快捷项
    private static final String CHECKED_FIXED_SHORTCUTS = "checkedFixedShortcuts";

    // 是否需要刷新桌面
    private static final String NEED_REFRESH_LAUNCHER = "isNeedRefreshLauncher";

    // 上滑面板选中的项
    private static final String CHECKED_FIXED_SLIDE_UP_ITEMS = "checkedFixedSlideUpItems";
    /**
     * 个人logo
     */
    private static final String PERSONAL_LOGO = "personalLogo";
    // -----------------------------------------------------------------------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------
    // 数据缓存
    SharedPreferencesUtils dataCache;
    /**
     * 是否需要刷新桌面
     */
    Boolean needRefreshLauncher;
    /**
     * 基本信息缓存
     */
    // 应用是否第一次运行
    Boolean firstRun;
    // 图标包缓存列表
    ArrayList<String> enabledIconPacks;
    // 固定快捷项选中数据
    private LinkedHashMap<Integer, Boolean> checkedFixedShortcuts;
    /**
     * Lazily created singleton. Any call after the first also re-runs init() if the preferences
     * wrapper is still missing, so the getters below can assume dataCache is set.
     */
    private static LauncherCache instance3;

    /**
     * Hides UnderstandCache.getInstance(), so callers of LauncherCache.getInstance() get this class.
     */
    public static LauncherCache getInstance() {
        if (instance3 == null) {
            instance3 = new LauncherCache();
        }
        // Checked on every call, not only when the instance is created, so dataCache is opened
        // even if the singleton exists without it; the Launcher application instance is the
        // Context.
        if (instance3.dataCache == null) {
            instance3.init(Launcher.getInstance());
        }
        return instance3;
    }

    /**
     * Parses the stored JSON list once and keeps it in enabledIconPacks; a parse exception is
     * swallowed and a null result becomes an empty list, so callers never get null. The returned
     * list is the cached field itself, so changes made to it are seen by later calls but are only
     * stored by setEnabledIconPacks.
     */
    public ArrayList<String> getEnabledIconPacks() {
        if (enabledIconPacks == null) {
            String json = dataCache.getString(ENABLED_ICON_PACK, "");
            try {
                enabledIconPacks = JsonUtils.jsonToList(json);
            } catch (Exception e) {
            }
            if (enabledIconPacks == null) {
                enabledIconPacks = new ArrayList<>();
            }
        }
        return enabledIconPacks;
    }

    /**
     * Picks the left or right key and returns null when nothing is stored; otherwise it returns a
     * new map parsed with the full generic type, so values come back as SlideItem objects in
     * stored key order. Nothing is cached, so each call reads and parses again.
     */
    public LinkedHashMap<String, SlideItem> getCheckedSlideItems(boolean isLeft) {
        String key = isLeft ? LEFT_CHECKED_SLIDE_ITEMS : RIGHT_CHECKED_SLIDE_ITEMS;
        String json = dataCache.getString(key, "");
        if (StringUtils.isEmpty(json))
            return null;
        return new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, SlideItem>>() {
        }.getType());
    }

    /**
     * Must run before any other getter or setter except clearExceptionLog, since they use
     * dataCache without a null check; getInstance makes this call.
     */
    @Override
    public void init(Application application) {
        dataCache = new SharedPreferencesUtils(application, DATA_CACHE);
    }

    /**
     * 设置个人logo
     *
     * @param personalLogo
     */
    public void setPersonalLogo(String personalLogo) {
        dataCache.put(PERSONAL_LOGO, personalLogo);
    }

    public void setEnabledIconPacks(ArrayList<String> enabledIconPacks) {
        this.enabledIconPacks = enabledIconPacks;
        // The field is set before the JSON is written, so getEnabledIconPacks returns the new list
        // without reparsing.
        String json = JsonUtils.toJson(enabledIconPacks);
        dataCache.put(ENABLED_ICON_PACK, json);
    }

    public void setCheckedFixedShortcuts(LinkedHashMap<Integer, Boolean> checkedFixedShortcuts) {
        this.checkedFixedShortcuts = checkedFixedShortcuts;
        // Written with the raw LinkedHashMap type; getCheckedFixedShortcuts reads it back as
        // Integer keys and Boolean values, and it always reparses the stored string rather than
        // reading this field.
        String json = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(checkedFixedShortcuts, LinkedHashMap.class);
        dataCache.put(CHECKED_FIXED_SHORTCUTS, json);
    }

    public void setCheckedSlideItems(boolean isLeft, LinkedHashMap<String, SlideItem> checkedSlideItems) {
        String key = isLeft ? LEFT_CHECKED_SLIDE_ITEMS : RIGHT_CHECKED_SLIDE_ITEMS;
        // No field keeps this map; getCheckedSlideItems rebuilds it from the stored JSON on every
        // call.
        String json = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(checkedSlideItems, LinkedHashMap.class);
        dataCache.put(key, json);
    }

    public LinkedHashMap<Integer, Boolean> getCheckedFixedShortcuts() {
        String json = dataCache.getString(CHECKED_FIXED_SHORTCUTS, "");
        if (StringUtils.isEmpty(json))
            return null;
        // Null when nothing is stored; otherwise a new map each call, with keys in stored order.
        return new Gson().fromJson(json, new TypeToken<LinkedHashMap<Integer, Boolean>>() {
        }.getType());
    }

    /**
     * 设置小触
     *
     * @param motto
     */
    public void setMotto(String motto) {
        dataCache.put(MOTTO, motto);
    }

    public void setCheckedFixedSlideUpItems(LinkedHashMap<String, FixedSlideUpItem> fixedSlideUpItems) {
        String json = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(fixedSlideUpItems, LinkedHashMap.class);
        dataCache.put(CHECKED_FIXED_SLIDE_UP_ITEMS, json);
    }

    /**
     * Field and stored value change together, so isFirstRun sees the new value without reading
     * preferences again.
     */
    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
        dataCache.put(IS_FIRST_RUN, Boolean.valueOf(firstRun));
    }

    /**
     * Returns null both when nothing is stored and when Gson throws on the stored text, which is
     * logged; callers cannot tell the two cases apart.
     */
    public LinkedHashMap<String, FixedSlideUpItem> getCheckedFixedSlideUpItems() {
        String json = dataCache.getString(CHECKED_FIXED_SLIDE_UP_ITEMS, "");
        if (!StringUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, FixedSlideUpItem>>() {
                }.getType());
            } catch (Exception e) {
                LogHelper.log(e);
                return null;
            }
        }
        return null;
    }

    /**
     * 记录抛异常日志
     *
     * @param log 日志
     */
    public void appendExceptionLog(String log) {
        // The log grows only while LauncherSettings has exception capture on; with it off, the
        // next append erases everything already stored and the passed entry is dropped.
        if (!LauncherSettings.getInstance().isCatchExceptionLog()) {
            // 未开启异常日志记录时清空日志
            clearExceptionLog();
            return;
        }
        String exceptionLog = dataCache.getString(EXCEPTION_LOG, "");
        // Each entry gets a leading newline, so the stored log starts with a line break; appending
        // "A" and then "B" to an empty log stores "\nA\nB".
        exceptionLog += "\n" + log;
        dataCache.put(EXCEPTION_LOG, exceptionLog);
    }

    public void setNeedRefreshLauncher(boolean needRefreshLauncher) {
        this.needRefreshLauncher = needRefreshLauncher;
        dataCache.put(NEED_REFRESH_LAUNCHER, Boolean.valueOf(needRefreshLauncher));
    }

    public String getPersonalLogo() {
        // Null, not an empty string, when no logo was ever saved.
        return dataCache.getString(PERSONAL_LOGO, null);
    }

    public String getMotto() {
        // Null when no motto was ever saved; splitWisdomText then returns null in personal-motto
        // mode.
        return dataCache.getString(MOTTO, null);
    }

    public String getExceptionLog() {
        // Unlike the logo and motto getters, the default is an empty string, so callers can
        // display or append to it without a null check.
        return dataCache.getString(EXCEPTION_LOG, "");
    }

    /**
     * 清空异常日志
     */
    public void clearExceptionLog() {
        // With the guard, a call made before init does nothing instead of throwing.
        if (dataCache != null)
            dataCache.put(EXCEPTION_LOG, "");
    }

    public boolean isFirstRun() {
        if (firstRun == null) {
            // Defaults to true when the key was never written, so a new install reports a first
            // run until setFirstRun(false); the value is cached in firstRun after the first read.
            firstRun = dataCache.getBoolean(IS_FIRST_RUN, true);
        }
        return firstRun;
    }

    /**
     * 是否需要刷新桌面
     *
     * @return
     */
    public boolean isNeedRefreshLauncher() {
        if (needRefreshLauncher == null) {
            // Defaults to false when never written, and is cached in the field like firstRun.
            needRefreshLauncher = dataCache.getBoolean(NEED_REFRESH_LAUNCHER, false);
        }
        return needRefreshLauncher;
    }
}
