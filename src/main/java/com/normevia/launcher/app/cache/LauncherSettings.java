/*
 * Holds the launcher's user settings in a preferences store named launcher_config and exposes them
 * mostly as getter and setter pairs. Most settings follow one pattern: a nullable wrapper field
 * stays null until its getter first reads the store, and the setter writes both the field and the
 * store, so later reads come from memory. Some getters reread the store on every call, and some
 * clamp or remap the stored value before returning it. Index-style settings such as grid size and
 * scratch sensitivity become real numbers through string arrays in the app resources. init must
 * run on the shared instance before any method that touches prefs2; it also counts app starts and
 * registers the instance with AppConfig.
 */
package com.normevia.launcher.app.cache;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.evtaza.config.AppConfig;
import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;
import com.normevia.withu.settings.AppSettings;

import java.io.File;

/**
 * Overrides getAppId, init, getBitmapConfig, isDebug and getSavePath, so calls made through the
 * AppSettings type reach these versions.
 */
public class LauncherSettings extends AppSettings {
    /**
     * Created lazily by getInstance, and init passes this same reference to AppConfig.
     */
    private static LauncherSettings instance2;

    /**
     * Shared instance. init(Application) must be called before use, because prefs2 stays null
     * until then. Hides AppSettings.getInstance(), so callers of LauncherSettings.getInstance()
     * get this class.
     */
    public static LauncherSettings getInstance() {
        if (instance2 == null) {
            instance2 = new LauncherSettings();
        }
        return instance2;
    }

    @Override
    public String getAppId() {
        // Builds the image cache folder on top of getSavePath. The literal ends in a slash, so
        // file names can be appended directly.
        return getSavePath() + "images/cache/";
    }

    /**
     * Null until init runs. Almost every accessor below dereferences it, and isVibrationDisabled
     * is the only one that checks for null first.
     */
    SharedPreferencesUtils prefs2;

    /**
     * Registers instance2 with AppConfig rather than this, so init is meant to run on the object
     * returned by getInstance.
     */
    @Override
    public void init(Application context) {
        // Must exist before the open-count update below, which both reads and writes through it.
        prefs2 = new SharedPreferencesUtils(context, "launcher_config");
        // init runs once per start of the app, so it counts the opens read by getOpenCount.
        prefs2.put("openCount", getOpenCount() + 1);
        AppConfig.setConfig(instance2);

    }

    /**
     * Writes an int under any key without touching the cached fields. A cached getter for the same
     * key keeps returning its earlier value for as long as this instance lives.
     */
    public void setPreference(String k, int d) {
        prefs2.put(k, d);
    }

    Integer wayToShowShortcuts;
    public void setWayToShowShortcuts(int wayToShowShortcuts) {
        this.wayToShowShortcuts = wayToShowShortcuts;
        prefs2.put("wayToShowShortcuts", wayToShowShortcuts);
    }
    public int getWayToShowShortcuts() {
        if (wayToShowShortcuts == null) {
            wayToShowShortcuts = prefs2.getInt("wayToShowShortcuts", 0);
        }
        return wayToShowShortcuts;
    }

    /**
     * How many times the app has been started (counted by init).
     */
    public int getOpenCount() {
        // Read from prefs2 on every call, so during init it returns the count before this start.
        // For example, on the first launch it reads 0 and init stores 1.
        return prefs2.getInt("openCount", 0);
    }

    /**
     * The image cache directory, the same folder as getAppId().
     */
    public String getCachePath() {
        return getAppId();
    }

    /**
     * Not cached: each call reads prefs2.
     */
    public int getWayToLockScreen() {
        return prefs2.getInt("wayToLockScreen", 0);
    }
    public void setWayToLockScreen(int wayToLockScreen) {
        prefs2.put("wayToLockScreen", wayToLockScreen);
    }

    Boolean fixGroupNames;
    public void setFixGroupNames(boolean fix) {
        fixGroupNames = fix;
        prefs2.put("isFixGroupNames", fixGroupNames);
    }
    public boolean isFixGroupNames() {
        if (fixGroupNames == null) {
            fixGroupNames = prefs2.getBoolean("isFixGroupNames", false);
        }
        return fixGroupNames;
    }

    Boolean noAutoCollapseGroupNames;
    public void setNoAutoCollapseGroupNames(boolean noAutoCollapse) {
        noAutoCollapseGroupNames = noAutoCollapse;
        prefs2.put("isNoAutoCollapseGroupNames", noAutoCollapseGroupNames);
    }
    public boolean isNoAutoCollapseGroupNames() {
        if (noAutoCollapseGroupNames == null) {
            noAutoCollapseGroupNames = prefs2.getBoolean("isNoAutoCollapseGroupNames", false);
        }
        return noAutoCollapseGroupNames;
    }

    Integer groupShowItemCountStyle;
    public void setGroupShowItemCountStyle(int groupShowItemCountStyle) {
        this.groupShowItemCountStyle = groupShowItemCountStyle;
        prefs2.put("groupShowItemCountStyle", groupShowItemCountStyle);
    }
    public int getGroupShowItemCountStyle() {
        if (groupShowItemCountStyle == null) {
            groupShowItemCountStyle = prefs2.getInt("groupShowItemCountStyle", 0);
        }
        return groupShowItemCountStyle;
    }

    Integer groupStyle;
    public void setGroupStyle(int groupStyle) {
        this.groupStyle = groupStyle;
        prefs2.put("groupStyle", groupStyle);
    }
    public int getGroupStyle() {
        if (groupStyle == null) {
            groupStyle = prefs2.getInt("groupStyle", 0);
        }
        return groupStyle;
    }

    Integer appInGroupIconSizeLevel;
    public void setAppInGroupIconSizeLevel(int appInGroupIconSizeLevel) {
        this.appInGroupIconSizeLevel = appInGroupIconSizeLevel;
        prefs2.put("appInGroupIconSizeLevel", appInGroupIconSizeLevel);
    }
    public int getAppInGroupIconSizeLevel() {
        if (appInGroupIconSizeLevel == null) {
            appInGroupIconSizeLevel = prefs2.getInt("appInGroupIconSizeLevel", 5);
        }
        return appInGroupIconSizeLevel;
    }

    Integer appIconSizeLevel;
    public void setAppIconSizeLevel(int appIconSizeLevel) {
        this.appIconSizeLevel = appIconSizeLevel;
        prefs2.put("appIconSizeLevel", appIconSizeLevel);
    }
    public int getAppIconSizeLevel() {
        if (appIconSizeLevel == null) {
            // The default depends on the grid width. getDesktopColumnsValue never returns less
            // than 3, so a grid of 3 or fewer columns gives a default of 1 and any wider grid
            // gives 5. A stored value always wins, and the result is cached, so later grid changes
            // do not alter it.
            int recommend;
            if (getInstance().getDesktopColumnsValue() == 3) {
                recommend = 1;
            } else {
                recommend = 5;
            }
            appIconSizeLevel = prefs2.getInt("appIconSizeLevel", recommend);
        }
        return appIconSizeLevel;
    }

    Integer zoomWindowWallpaperOpen;
    public void setZoomWindowWallpaperOpen(int zoomWindowWallpaperOpen) {
        this.zoomWindowWallpaperOpen = zoomWindowWallpaperOpen;
        prefs2.put("zoomWindowWallpaperOpen", zoomWindowWallpaperOpen);
    }
    public int getZoomWindowWallpaperOpen() {
        if (zoomWindowWallpaperOpen == null) {
            zoomWindowWallpaperOpen = prefs2.getInt("zoomWindowWallpaperOpen", 1);
        }
        return zoomWindowWallpaperOpen;
    }

    Integer pictureLevel;
    public void setPictureLevel(int pictureLevel) {
        this.pictureLevel = pictureLevel;
        prefs2.put("pictureLevel", pictureLevel);
    }
    public int getPictureLevel() {
        if (pictureLevel == null) {
            // The default level 2 maps to ARGB_8888 in getBitmapConfig.
            pictureLevel = prefs2.getInt("pictureLevel", 2);
        }
        return pictureLevel;
    }
    /**
     * Maps the picture level to a bitmap format: 0 gives RGB_565, 1 and any unknown level give
     * ARGB_4444, and 2 gives ARGB_8888.
     */
    @Override
    public Bitmap.Config getBitmapConfig() {
        // Goes through the getter so the stored level is loaded when the field is still null.
        pictureLevel = getPictureLevel();
        Bitmap.Config config = null;
        switch (pictureLevel) {
            case 0:
                config = Bitmap.Config.RGB_565;
                break;
            case 1:
                config = Bitmap.Config.ARGB_4444;
                break;
            case 2:
                config = Bitmap.Config.ARGB_8888;
                break;
            default:
                config = Bitmap.Config.ARGB_4444;
                break;
        }
        return config;
    }

    private Integer desktopStyle = null;
    public void setDesktopStyle(int desktopStyle) {
        // Styles above 5 are saved as 1; for example, setDesktopStyle(7) stores 1. Values of 5 or
        // below, including negatives, are kept as given.
        if (desktopStyle > 5) {
            desktopStyle = 1;
        }
        this.desktopStyle = desktopStyle;
        prefs2.put("desktopStyle", desktopStyle);
    }
    public int getDesktopStyle() {
        if (desktopStyle == null) {
            desktopStyle = prefs2.getInt("desktopStyle", 1);
        }
        // Applies the same cap to values that reach prefs2 without this setter, such as through
        // setPreference with the same key.
        if (desktopStyle > 5) {
            desktopStyle = 1;
        }
        return desktopStyle;
    }

    Boolean pickColor;
    public void setPickColor(boolean pickColor) {
        this.pickColor = pickColor;
        prefs2.put("isPickColor", pickColor);
    }
    /**
     * 是否需要动态获取系统磁贴颜色
     */
    public boolean isPickColor() {
        if (pickColor == null) {
            pickColor = prefs2.getBoolean("isPickColor", false);
        }
        // Style 4 forces the result to true, whatever was saved with setPickColor.
        if (getDesktopStyle() == 4) {
            pickColor = true;
        }
        return pickColor;
    }

    /**
     * The field name differs from its key: it caches the isHaveHiddenNavigationBar setting.
     */
    Boolean hasTransNavigationBar;
    public void setHaveHiddenNavigationBar(boolean flag) {
        hasTransNavigationBar = flag;
        prefs2.put("isHaveHiddenNavigationBar", hasTransNavigationBar);
    }
    public boolean isHaveHiddenNavigationBar() {
        if (hasTransNavigationBar == null) {
            hasTransNavigationBar = prefs2.getBoolean("isHaveHiddenNavigationBar", false);
        }
        return hasTransNavigationBar;
    }

    Boolean somethingWrongWhenHiddenNavigationBar;
    public void setSomethingWrongWhenHiddenNavigationBar(boolean flag) {
        somethingWrongWhenHiddenNavigationBar = flag;
        // The stored key is exactly this string, not one derived from the method name, so any
        // other reader of this setting must use it as written.
        prefs2.put("isSomethingWorngWhenHiddenNavigationBar", somethingWrongWhenHiddenNavigationBar);
    }
    public boolean isSomethingWrongWhenHiddenNavigationBar() {
        if (somethingWrongWhenHiddenNavigationBar == null) {
            somethingWrongWhenHiddenNavigationBar = prefs2.getBoolean("isSomethingWorngWhenHiddenNavigationBar", false);
        }
        return somethingWrongWhenHiddenNavigationBar;
    }

    Boolean transDesktopStyleNoTransNavigationBar;
    public void setTransDesktopStyleNoTransNavigationBar(boolean flag) {
        transDesktopStyleNoTransNavigationBar = flag;
        prefs2.put("isTransDesktopStyleNoTransNavigationBar", transDesktopStyleNoTransNavigationBar);
    }
    public boolean isTransDesktopStyleNoTransNavigationBar() {
        if (transDesktopStyleNoTransNavigationBar == null) {
            transDesktopStyleNoTransNavigationBar = prefs2.getBoolean("isTransDesktopStyleNoTransNavigationBar", false);
        }
        return transDesktopStyleNoTransNavigationBar;
    }

    private Boolean useAppNameAsIcon;
    public void setUseAppNameAsIcon(boolean flag) {
        useAppNameAsIcon = flag;
        prefs2.put("isUseAppNameAsIcon", useAppNameAsIcon);
    }
    public boolean isUseAppNameAsIcon() {
        if (useAppNameAsIcon == null) {
            useAppNameAsIcon = prefs2.getBoolean("isUseAppNameAsIcon", false);
        }
        return useAppNameAsIcon;
    }

    /**
     * Unlike the lazily cached settings, the getter overwrites this field from prefs2 on every
     * call, so the field only mirrors the last read or write.
     */
    private boolean showAppName = true;
    public void setShowAppName(boolean flag) {
        showAppName = flag;
        prefs2.put("isShowAppName", showAppName);
    }
    public boolean isShowAppName() {
        showAppName = prefs2.getBoolean("isShowAppName", true);
        return showAppName;
    }

    public void setShowAppIconShadow(boolean flag) {
        prefs2.put("isShowAppIconShadow", flag);
    }
    public boolean isShowAppIconShadow() {
        return prefs2.getBoolean("isShowAppIconShadow", false);
    }

    Boolean vibrationDisabled;
    public void setVibrationDisabled(boolean flag) {
        vibrationDisabled = flag;
        prefs2.put("isVibrationDisabled", vibrationDisabled);
    }
    public boolean isVibrationDisabled() {
        // Lets callers run before init. With no store yet it reports vibration as enabled and
        // leaves the cache empty, so the real value is read once prefs2 exists.
        if (prefs2 == null) return false;
        if (vibrationDisabled == null) {
            vibrationDisabled = prefs2.getBoolean("isVibrationDisabled", false);
        }
        return vibrationDisabled;
    }

    Boolean fullDisplayWindowWallpaperDisabled;
    public void setFullDisplayWindowWallpaperDisabled(boolean flag) {
        fullDisplayWindowWallpaperDisabled = flag;
        prefs2.put("isFullDisplayWindowWallpaperDisabled", fullDisplayWindowWallpaperDisabled);
    }
    public boolean isFullDisplayWindowWallpaperDisabled() {
        if (fullDisplayWindowWallpaperDisabled == null) {
            fullDisplayWindowWallpaperDisabled = prefs2.getBoolean("isFullDisplayWindowWallpaperDisabled", false);
        }
        return fullDisplayWindowWallpaperDisabled;
    }

    Boolean incrementMatchIconPack;
    public void setIncrementMatchIconPack(boolean flag) {
        incrementMatchIconPack = flag;
        prefs2.put("isIncrementMatchIconPack", incrementMatchIconPack);
    }
    public boolean isIncrementMatchIconPack() {
        if (incrementMatchIconPack == null) {
            // Defaults to true, unlike most flags here.
            incrementMatchIconPack = prefs2.getBoolean("isIncrementMatchIconPack", true);
        }
        return incrementMatchIconPack;
    }

    /**
     * Address of the icon service that network icons are asked from; the service's own address
     * unless set.
     */
    public void setIconServerUrl(String iconServerUrl) {
        prefs2.put("iconServerUrl", iconServerUrl);
    }
    public String getIconServerUrl() {
        return prefs2.getString("iconServerUrl", "http://setting.smartisan.com/app/icon/");
    }

    Integer scratchWidth;
    public void setScratchWidth(int scratchWidth) {
        this.scratchWidth = scratchWidth;
        prefs2.put("scratchWidth", scratchWidth);
    }
    public int getScratchWidth() {
        if (scratchWidth == null) {
            scratchWidth = prefs2.getInt("scratchWidth", 60);
        }
        return scratchWidth;
    }

    public void setScratch(boolean flag) {
        prefs2.put("isScratch", flag);
    }
    public boolean isScratch() {
        return prefs2.getBoolean("isScratch", false);
    }

    Integer scratchSensitivityValue;
    /**
     * Turns the stored sensitivity index into a number from the settings_scratch_sensitivity
     * string array and caches it. An index past the end uses the last entry. A negative index, or
     * an entry that isn't a number, lands in the catch and yields 0. With the default index 2, the
     * third entry is parsed.
     */
    public int getScratchSensitivityValue() {
        if (scratchSensitivityValue == null) {
            String[] values = ResourceUtils.getInstance().getStringArray(R.array.settings_scratch_sensitivity);
            int index = getScratchSensitivity();
            if (index >= values.length) {
                index = values.length - 1;
            }
            try {
                scratchSensitivityValue = Integer.parseInt(values[index]);
            } catch (Exception e) {
                scratchSensitivityValue = 0;
            }
        }
        return scratchSensitivityValue;
    }
    /**
     * Refreshes the cached number before saving the raw index, so getScratchSensitivityValue
     * reflects the change without rereading. If the lookup or parse fails, the previous cached
     * number stays while the new index is still stored.
     */
    public void setScratchSensitivity(int scratchSensitivity) {
        String[] values = ResourceUtils.getInstance().getStringArray(R.array.settings_scratch_sensitivity);
        int index = scratchSensitivity;
        if (index >= values.length) {
            index = values.length - 1;
        }
        try {
            scratchSensitivityValue = Integer.parseInt(values[index]);
        } catch (Exception e) {
        }
        prefs2.put("scratchSensitivity", scratchSensitivity);
    }
    public int getScratchSensitivity() {
        return prefs2.getInt("scratchSensitivity", 2);
    }

    Boolean keyEnabled;
    public void setKeyEnabled(boolean flag) {
        keyEnabled = flag;
        prefs2.put("isKeyEnabled", keyEnabled);
    }
    public boolean isKeyEnabled() {
        if (keyEnabled == null) {
            keyEnabled = prefs2.getBoolean("isKeyEnabled", false);
        }
        return keyEnabled;
    }

    public void setKeyBacklight(boolean flag) {
        prefs2.put("isKeyBacklight", flag);
    }
    public boolean isKeyBacklight() {
        return prefs2.getBoolean("isKeyBacklight", false);
    }

    /**
     * This class has no setter for this key; the getter reads prefs2 on every call, with true as
     * the default.
     */
    public boolean isDisplayFingerPrint() {
        return prefs2.getBoolean("isDisplayFingerPrint", true);
    }

    public void setCan2Top(boolean flag) {
        prefs2.put("isCan2Top", flag);
    }
    public boolean isCan2Top() {
        return prefs2.getBoolean("isCan2Top", false);
    }

    Boolean enableCreateShortcut;
    public void setEnableCreateShortcut(boolean flag) {
        enableCreateShortcut = flag;
        prefs2.put("isEnableCreateShortcut", enableCreateShortcut);
    }
    public boolean isEnableCreateShortcut() {
        if (enableCreateShortcut == null) {
            enableCreateShortcut = prefs2.getBoolean("isEnableCreateShortcut", true);
        }
        return enableCreateShortcut;
    }

    Boolean shortcutsPro;
    public void setShortcutsPro(boolean flag) {
        shortcutsPro = flag;
        prefs2.put("isShortcutsPro", shortcutsPro);
    }
    public boolean isShortcutsPro() {
        if (shortcutsPro == null) {
            shortcutsPro = prefs2.getBoolean("isShortcutsPro", false);
        }
        return shortcutsPro;
    }

    public void setLeftScratch(int left) {
        prefs2.put("leftScratch", left);
    }
    public int getLeftScratch() {
        return prefs2.getInt("leftScratch", 0);
    }

    public void setRightScratch(int right) {
        prefs2.put("rightScratch", right);
    }
    public int getRightScratch() {
        return prefs2.getInt("rightScratch", 0);
    }

    /**
     * Themes live under the hidden save folder from getSavePath, while getExternalThemesDirectory
     * uses the visible folder from getAppDataDirectory.
     */
    public String getThemesDirectory() {
        return getSavePath() + "themes/";
    }

    /**
     * Built from the external storage root plus a fixed folder name and a trailing separator.
     * Unlike getSavePath, this folder name has no leading dot.
     */
    public String getAppDataDirectory() {
        return Environment.getExternalStorageDirectory()
                + File.separator + "BeneLauncher" + File.separator;
    }

    public String getExternalThemesDirectory() {
        return getInstance().getAppDataDirectory()
                + "themes/";
    }

    Integer windowWallpaperHeight;
    public void setWindowWallpaperHeight(int windowWallpaperHeight) {
        this.windowWallpaperHeight = windowWallpaperHeight;
        prefs2.put("windowWallpaperHeight", windowWallpaperHeight);
    }
    public int getWindowWallpaperHeight() {
        if (windowWallpaperHeight == null) {
            // -1 when nothing is stored.
            windowWallpaperHeight = prefs2.getInt("windowWallpaperHeight", -1);
        }
        return windowWallpaperHeight;
    }

    Boolean showWindowWallpaper;
    public void setShowWindowWallpaper(boolean flag) {
        showWindowWallpaper = flag;
        prefs2.put("isShowWindowWallpaper", showWindowWallpaper);
    }
    public boolean isShowWindowWallpaper() {
        if (showWindowWallpaper == null) {
            showWindowWallpaper = prefs2.getBoolean("isShowWindowWallpaper", true);
        }
        return showWindowWallpaper;
    }

    Boolean showAppNotify;
    public void setShowAppNotify(boolean flag) {
        showAppNotify = flag;
        prefs2.put("isShowAppNotify", showAppNotify);
    }
    public boolean isShowAppNotify() {
        if (showAppNotify == null) {
            showAppNotify = prefs2.getBoolean("isShowAppNotify", false);
        }
        return showAppNotify;
    }

    public void setShowAppNotifyBorder(boolean flag) {
        prefs2.put("isShowAppNotifyBorder", flag);
    }
    public boolean isShowAppNotifyBorder() {
        return prefs2.getBoolean("isShowAppNotifyBorder", false);
    }

    private Boolean enableOverlays4EdgeLighting;

    public void setEnableOverlays4EdgeLighting(boolean flag) {
        enableOverlays4EdgeLighting = flag;
        prefs2.put("isEnableOverlays4EdgeLighting", enableOverlays4EdgeLighting);
    }

    public boolean isEnableOverlays4EdgeLighting() {
        if (enableOverlays4EdgeLighting == null) {
            enableOverlays4EdgeLighting = prefs2.getBoolean("isEnableOverlays4EdgeLighting", false);
        }
        return enableOverlays4EdgeLighting;
    }

    private Boolean enableOverlays4Notification;
    public void setEnableOverlays4Notification(boolean flag) {
        enableOverlays4Notification = flag;
        prefs2.put("isEnableOverlays4Notification", enableOverlays4Notification);
    }
    public boolean isEnableOverlays4Notification() {
        if (enableOverlays4Notification == null) {
            enableOverlays4Notification = prefs2.getBoolean("isEnableOverlays4Notification", false);
        }
        return enableOverlays4Notification;
    }

    private Integer overlays4EdgeLightingMaskWidth;
    public void setOverlays4EdgeLightingMaskWidth(int width) {
        overlays4EdgeLightingMaskWidth = width;
        prefs2.put("overlays4EdgeLightingMaskWidth", width);
    }
    /**
     * Zero or negative widths, whether stored or set, are replaced by 3 when read. The setter
     * itself saves whatever it receives.
     */
    public int getOverlays4EdgeLightingMaskWidth() {
        if (overlays4EdgeLightingMaskWidth == null) {
            overlays4EdgeLightingMaskWidth = prefs2.getInt("overlays4EdgeLightingMaskWidth", 3);
        }
        if (overlays4EdgeLightingMaskWidth <= 0) {
            overlays4EdgeLightingMaskWidth = 3;
        }
        return overlays4EdgeLightingMaskWidth;
    }

    private Boolean enableOverlays4RoundCornerMask;

    public void setEnableOverlays4RoundCornerMask(boolean flag) {
        enableOverlays4RoundCornerMask = flag;
        prefs2.put("isEnableOverlays4RoundCornerMask", enableOverlays4RoundCornerMask);
    }

    public boolean isEnableOverlays4RoundCornerMask() {
        if (enableOverlays4RoundCornerMask == null) {
            enableOverlays4RoundCornerMask = prefs2.getBoolean("isEnableOverlays4RoundCornerMask", false);
        }
        return enableOverlays4RoundCornerMask;
    }

    private Integer overlays4RoundCornerMaskValue;
    public void setOverlays4RoundCornerMaskValue(int level) {
        overlays4RoundCornerMaskValue = level;
        prefs2.put("overlays4RoundCornerMaskValue", level);
    }
    public int getOverlays4RoundCornerMaskValue() {
        if (overlays4RoundCornerMaskValue == null) {
            overlays4RoundCornerMaskValue = prefs2.getInt("overlays4RoundCornerMaskValue", 12);
        }
        // Only negative values are reset to 12; 0 is kept as stored.
        if (overlays4RoundCornerMaskValue < 0) {
            overlays4RoundCornerMaskValue = 12;
        }
        return overlays4RoundCornerMaskValue;
    }

    private Boolean enableOverlays4BallView;

    public void setEnableOverlays4BallView(boolean flag) {
        enableOverlays4BallView = flag;
        prefs2.put("isEnableOverlays4BallView", enableOverlays4BallView);
    }

    public boolean isEnableOverlays4BallView() {
        if (enableOverlays4BallView == null) {
            enableOverlays4BallView = prefs2.getBoolean("isEnableOverlays4BallView", false);
        }
        return enableOverlays4BallView;
    }

    /**
     * Counts only the round-corner mask and edge-lighting overlays. The notification, ball-view
     * and side overlay flags do not affect the result.
     */
    public boolean isEnableAnyOverlays() {
        boolean enableAnyOverlays = isEnableOverlays4RoundCornerMask() ||
                isEnableOverlays4EdgeLighting();
        return enableAnyOverlays;
    }

    private Boolean enableDrawOverlays4Side;

    public void setEnableDrawOverlays4Side(boolean flag) {
        enableDrawOverlays4Side = flag;
        prefs2.put("isEnableDrawOverlays4Side", enableDrawOverlays4Side);
    }

    public boolean isEnableDrawOverlays4Side() {
        if (enableDrawOverlays4Side == null) {
            enableDrawOverlays4Side = prefs2.getBoolean("isEnableDrawOverlays4Side", false);
        }
        return enableDrawOverlays4Side;
    }

    /**
     * Of the four search sources, ideas and apps default to searchable, while SMS and contacts
     * default to not searchable.
     */
    Boolean ideaSearchable;
    public void setIdeaSearchable(boolean flag) {
        ideaSearchable = flag;
        prefs2.put("isIdeaSearchable", ideaSearchable);
    }
    public boolean isIdeaSearchable() {
        if (ideaSearchable == null) {
            ideaSearchable = prefs2.getBoolean("isIdeaSearchable", true);
        }
        return ideaSearchable;
    }

    Boolean smsSearchable;
    public void setSMSSearchable(boolean flag) {
        smsSearchable = flag;
        prefs2.put("isSMSSearchable", smsSearchable);
    }
    public boolean isSMSSearchable() {
        if (smsSearchable == null) {
            smsSearchable = prefs2.getBoolean("isSMSSearchable", false);
        }
        return smsSearchable;
    }

    Boolean contactSearchable;
    public void setContactSearchable(boolean flag) {
        contactSearchable = flag;
        prefs2.put("isContactSearchable", contactSearchable);
    }
    public boolean isContactSearchable() {
        if (contactSearchable == null) {
            contactSearchable = prefs2.getBoolean("isContactSearchable", false);
        }
        return contactSearchable;
    }

    Boolean appSearchable;
    public void setAppSearchable(boolean flag) {
        appSearchable = flag;
        prefs2.put("isAppSearchable", appSearchable);
    }
    public boolean isAppSearchable() {
        if (appSearchable == null) {
            appSearchable = prefs2.getBoolean("isAppSearchable", true);
        }
        return appSearchable;
    }

    Boolean fixedSlideUp;
    public void setFixedSlideUp(boolean flag) {
        fixedSlideUp = flag;
        prefs2.put("isFixedSlideUp", fixedSlideUp);
    }
    public boolean isFixedSlideUp() {
        if (fixedSlideUp == null) {
            fixedSlideUp = prefs2.getBoolean("isFixedSlideUp", false);
        }
        return fixedSlideUp;
    }

    Boolean darkStatusBarIcon;
    public void setDarkStatusBarIcon(boolean flag) {
        darkStatusBarIcon = flag;
        prefs2.put("isDarkStatusBarIcon", darkStatusBarIcon);
    }
    public boolean isDarkStatusBarIcon() {
        if (darkStatusBarIcon == null) {
            darkStatusBarIcon = prefs2.getBoolean("isDarkStatusBarIcon", false);
        }
        return darkStatusBarIcon;
    }

    Boolean bottomSlideUpShowName;
    public void setBottomSlideUpShowName(boolean flag) {
        bottomSlideUpShowName = flag;
        prefs2.put("isBottomSlideUpShowName", bottomSlideUpShowName);
    }
    public boolean isBottomSlideUpShowName() {
        if (bottomSlideUpShowName == null) {
            bottomSlideUpShowName = prefs2.getBoolean("isBottomSlideUpShowName", false);
        }
        return bottomSlideUpShowName;
    }

    public void setBottomSlideUpAlwaysShow(boolean flag) {
        prefs2.put("isBottomSlideUpAlwaysShow", flag);
    }
    // Only takes effect while the fixed slide-up is enabled
    public boolean isBottomSlideUpAlwaysShow() {
        return isFixedSlideUp() && prefs2.getBoolean("isBottomSlideUpAlwaysShow", false);
    }

    private Boolean sideEnabled;

    public void setSideEnabled(boolean flag) {
        sideEnabled = flag;
        prefs2.put("isSideEnabled", sideEnabled);
    }

    public boolean isSideEnabled() {
        if (sideEnabled == null) {
            sideEnabled = prefs2.getBoolean("isSideEnabled", true);
        }
        return sideEnabled;
    }

    private Long timeScreenOff;

    public void setTimeScreenOff(long t) {
        timeScreenOff = t;
        prefs2.put("timeScreenOff", t);
    }

    /**
     * Any exception from the read falls back to 0, which is then cached like a stored value.
     */
    public long getTimeScreenOff() {
        if (timeScreenOff == null) {
            try {
                timeScreenOff = prefs2.getLong("timeScreenOff", 0L);
            } catch (Exception e) {
                timeScreenOff = 0l;
            }
        }
        return timeScreenOff;
    }

    private Integer silenceDelayTime;

    public void setSilenceDelayTime(int i) {
        silenceDelayTime = i;
        prefs2.put("silenceDelayTime", i);
    }

    public int getSilenceDelayTime() {
        if (silenceDelayTime == null) {
            silenceDelayTime = prefs2.getInt("silenceDelayTime", 2);
        }
        return silenceDelayTime;
    }

    /**
     * Maps the delay index to milliseconds: 0 is 1 minute (60000), 2 is 10 minutes, 3 is 30
     * minutes, 4 is 1 hour and 5 is 3 hours (10800000). Index 1 and any other index keep the
     * starting value of 3 minutes (180000). The default index 2 therefore gives 600000.
     */
    public long getSilenceDelay() {
        int i = getSilenceDelayTime();

        long delay = 60 * 3 * 1000;
        switch (i) {
            case 0:
                delay = 60 * 1 * 1000;
                break;
            case 2:
                delay = 60 * 10 * 1000;
                break;
            case 3:
                delay = 60 * 30 * 1000;
                break;
            case 4:
                delay = 60 * 60 * 1000;
                break;
            case 5:
                delay = 60 * 60 * 3 * 1000;
                break;
        }

        return delay;
    }

    private Boolean showSilenceIcon;

    public void setShowSilenceIcon(boolean flag) {
        showSilenceIcon = flag;
        prefs2.put("isShowSilenceIcon", showSilenceIcon);
    }

    public boolean isShowSilenceIcon() {
        if (showSilenceIcon == null) {
            showSilenceIcon = prefs2.getBoolean("isShowSilenceIcon", false);
        }
        return showSilenceIcon;
    }

    /**
     * While this stays null, each getter call retries prefs2, so a null result means no password
     * is stored.
     */
    String lockGroupPassword;

    public void setLockGroupPassword(String password) {
        lockGroupPassword = password;
        prefs2.put("lockGroupPassword", password);
    }

    public String getLockGroupPassword() {
        if (lockGroupPassword == null) {
            lockGroupPassword = prefs2.getString("lockGroupPassword", null);
        }
        return lockGroupPassword;
    }

    private Boolean enableIceGroup;

    public void setEnableIceGroup(boolean flag) {
        enableIceGroup = flag;
        prefs2.put("isEnableIceGroup", enableIceGroup);
    }

    public boolean isEnableIceGroup() {
        if (enableIceGroup == null) {
            enableIceGroup = prefs2.getBoolean("isEnableIceGroup", false);
        }
        return enableIceGroup;
    }

    private Integer groupItemMaxLine;

    public void setGroupItemMaxLine(int i) {
        groupItemMaxLine = i;
        prefs2.put("groupItemMaxLine", i);
    }

    public int getGroupItemMaxLine() {
        if (groupItemMaxLine == null) {
            groupItemMaxLine = prefs2.getInt("groupItemMaxLine", 2);
        }
        return groupItemMaxLine;
    }

    private Integer groupItemPerLineColumn;

    public void setGroupItemPerLineColumn(int i) {
        groupItemPerLineColumn = i;
        prefs2.put("groupItemPerLineColumn", i);
    }

    public int getGroupItemPerLineColumn() {
        if (groupItemPerLineColumn == null) {
            groupItemPerLineColumn = prefs2.getInt("groupItemPerLineColumn", 4);
        }
        // Values of 0 or below are reported as 1; for example, a stored 0 returns 1. The cached
        // field still keeps the stored value.
        return groupItemPerLineColumn <= 0 ? 1 : groupItemPerLineColumn;
    }


    /**
     * Keys are prefixed with bottomSlides_, so the same position name under setHomePage, which
     * uses homePages_, is a separate setting.
     */
    public void setBottomSlide(String key, int i) {
        prefs2.put("bottomSlides_"+key, i);
    }
    /**
     * Returns the stored index only when it lies inside the bottom_slides array. Otherwise,
     * including when nothing is stored (-1), it uses a per-position default: right 2, middle 4,
     * left 5, and 0 for any other key. These defaults are not checked against the array; for
     * example, a stored 9 with a 6-entry array under left returns 5.
     */
    public int getBottomSlide(String key) {
        int key2 = 2;
        int i = prefs2.getInt("bottomSlides_" + key, -1);
        String[] slides = ResourceUtils.getInstance().getStringArray(R.array.bottom_slides);
        if (i >= 0 && i < slides.length) {
            return i;
        }
        switch (key) {
            case "right":
                break;
            case "middle":
                key2 = 4;
                break;
            case "left":
                key2 = 5;
                break;
            default:
                key2 = 0;
                break;
        }
        return key2;
    }

    Integer bottomFixedSlideUpColumn;

    public void setBottomFixedSlideUpColumn(int i) {
        bottomFixedSlideUpColumn = i;
        prefs2.put("bottomFixedSlideUpColumn", i);
    }

    public int getBottomFixedSlideUpColumn() {
        if (bottomFixedSlideUpColumn == null) {
            bottomFixedSlideUpColumn = prefs2.getInt("bottomFixedSlideUpColumn", -1);
        }
        return bottomFixedSlideUpColumn;
    }

    public void setBottomFixedSlideUpHeight(int i) {
        prefs2.put("bottom_fixed_slide_up_height", i);
    }

    /**
     * Not cached. The fixed bar height defaults to 60, while getBottomSlideUpHeight defaults to
     * 20.
     */
    public int getBottomFixedSlideUpHeight() {
        return prefs2.getInt("bottom_fixed_slide_up_height", 60);
    }

    public void setBottomSlideUpHeight(int i) {
        prefs2.put("bottom_slide_up_height", i);
    }

    public int getBottomSlideUpHeight() {
        return prefs2.getInt("bottom_slide_up_height", 20);
    }


    public void setHomePage(String key, int i) {
        prefs2.put("homePages_"+key, i);
    }
    /**
     * Defaults are right 0, middle -1, left 1, and 0 for other keys. The stored or default value
     * is returned when it is below the length of bottom_slides, otherwise -1. Negative values pass
     * that check, so middle's default of -1 comes back unchanged.
     */
    public int getHomePage(String key) {
        int key2 = 1;
        switch (key) {
            case "right":
                key2 = 0;
                break;
            case "middle":
                key2 = -1;
                break;
            case "left":
                key2 = 1;
                break;
            default:
                key2 = 0;
                break;
        }
        int i = prefs2.getInt("homePages_" + key, key2);
        String[] slides = ResourceUtils.getInstance().getStringArray(R.array.bottom_slides);
        if (i < slides.length) {
            return i;
        }
        return -1;
    }

    /**
     * The key itself, with no prefix, is the preference name. Defaults are chosen ignoring case:
     * back gives 1, home 2, recents 3, and anything else 0. The stored lookup, however, uses the
     * key exactly as passed.
     */
    public int getKeyAction(String key) {
        int action = 0;
        if ("back".equalsIgnoreCase(key)) {
            action = 1;
        } else if ("recents".equalsIgnoreCase(key)) {
            action = 3;
        } else if ("home".equalsIgnoreCase(key)) {
            action = 2;
        }
        return prefs2.getInt(key, action);
    }

    private int counter = 0;
    private Integer desktopLines = null;
    /**
     * Saves the raw line index first, then recomputes the cached line count from
     * desktop_lines_values. A negative index maps to entry 1, and a failed lookup or parse leaves
     * 0.
     */
    public void setDesktopLines(int lines) {
        this.desktopLines = lines;
        prefs2.put("desktopLines", lines);
        String[] values = ResourceUtils.getInstance().getStringArray(R.array.desktop_lines_values);
        if (lines < 0) {
            lines = 1;
        }
        if (lines > values.length) {
            lines = values.length - 1;
        }
        try {
            desktopLinesValue = Integer.parseInt(values[lines]);
        } catch (Exception e) {
            desktopLinesValue = 0;
        }
    }

    public int getDesktopLines() {
        if (desktopLines == null) {
            desktopLines = prefs2.getInt("desktopLines", 0);
        }
        return desktopLines;
    }

    /**
     * Cached line count parsed from desktop_lines_values, cleared by loadGridSize.
     */
    private Integer desktopLinesValue = null;

    /**
     * Drops the cached line and column counts so the next getDesktopLinesValue and
     * getDesktopColumnsValue read the stored settings again.
     */
    public void loadGridSize() {
        desktopLines = null;
        desktopLinesValue = null;
        desktopColumns = null;
        desktopColumnsValue = null;
    }

    /**
     * Whether the home grid is measured along the screen height instead of its width.
     */
    public boolean useScreenHeight() {
        return prefs2.getBoolean("useScreenHeight", true);
    }

    /**
     * Converts the stored line index into a count from desktop_lines_values and caches it. A
     * negative index uses entry 1, an index past the end uses the last entry, and an entry that
     * isn't a number gives 0. The clamped index is also written back to desktopLines.
     */
    public int getDesktopLinesValue() {
        if (desktopLinesValue == null) {
            desktopLines = getDesktopLines();
            String[] values = ResourceUtils.getInstance().getStringArray(R.array.desktop_lines_values);
            if (desktopLines < 0) {
                desktopLines = 1;
            }
            if (desktopLines >= values.length) {
                desktopLines = values.length - 1;
            }
            if (desktopLines == 0) {
                desktopLinesValue = 0;
            }

            try {
                desktopLinesValue = Integer.parseInt(values[desktopLines]);
            } catch (Exception e) {
                desktopLinesValue = 0;
            }
        }
        return desktopLinesValue;
    }

    private Integer desktopColumns = null;
    /**
     * Stores the raw column index, then parses the matching desktop_columns_values entry. The
     * parse is not inside a try, so a non-numeric entry throws NumberFormatException after the
     * index has already been saved.
     */
    public void setDesktopColumns(int columns) {
        this.desktopColumns = columns;
        prefs2.put("desktopColumns", columns);
        String[] values = ResourceUtils.getInstance().getStringArray(R.array.desktop_columns_values);
        if (columns < 0) {
            columns = 1;
        }
        if (columns > values.length) {
            columns = values.length - 1;
        }
        desktopColumnsValue = Integer.parseInt(values[columns]);
    }

    public int getDesktopColumns() {
        if (desktopColumns == null) {
            // The default index here is 1, while the line index defaults to 0.
            desktopColumns = prefs2.getInt("desktopColumns", 1);
        }
        return desktopColumns;
    }

    /**
     * Holds the parsed column count. getDesktopColumnsValue floors it at 3 on every call, and
     * loadGridSize clears it.
     */
    private Integer desktopColumnsValue = null;
    /**
     * Unlike the line count, the parse here isn't guarded, so a non-numeric entry throws. The
     * result is floored at 3 on every call; for example, an entry of 2 gives 3, and the floored
     * value replaces the cache. getAppIconSizeLevel compares against this floored value.
     */
    public int getDesktopColumnsValue() {
        if (desktopColumnsValue == null) {
            desktopColumns = getDesktopColumns();
            String[] values = ResourceUtils.getInstance().getStringArray(R.array.desktop_columns_values);
            if (desktopColumns < 0) {
                desktopColumns = 1;
            }
            if (desktopColumns >= values.length) {
                desktopColumns = values.length - 1;
            }
            desktopColumnsValue = Integer.parseInt(values[desktopColumns]);
        }
        if (desktopColumnsValue <= 3) {
            desktopColumnsValue = 3;
        }
        return desktopColumnsValue;
    }

    private Integer desktopDoubleClick = null;
    public void setDesktopDoubleClick(int click) {
        this.desktopDoubleClick = click;
        prefs2.put("desktopDoubleClick", click);
    }

    public int getDesktopDoubleClick() {
        if (desktopDoubleClick == null) {
            desktopDoubleClick = prefs2.getInt("desktopDoubleClick", 1);
        }
        return desktopDoubleClick;
    }

    private Integer desktopEffect = null;
    public void setDesktopEffect(int effect) {
        this.desktopEffect = effect;
        prefs2.put("desktopEffect", effect);
    }
    public int getDesktopEffect() {
        if (desktopEffect == null) {
            desktopEffect = prefs2.getInt("desktopEffect", 1);
        }
        return desktopEffect;
    }

    /**
     * Only mirrors the last read or write; isCatchExceptionLog reloads it from prefs2 on every
     * call.
     */
    boolean catchExceptionLog = false;
    public void setCatchExceptionLog(boolean flag) {
        catchExceptionLog = flag;
        prefs2.put("isCatchExceptionLog", flag);
    }

    /**
     * Same value as isCatchExceptionLog, read fresh from prefs2.
     */
    public boolean isCatchException() {
        return isCatchExceptionLog();
    }

    /**
     * Returns false whatever is stored; the catch-exception flag is a separate setting.
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    public boolean isCatchExceptionLog() {
        catchExceptionLog = prefs2.getBoolean("isCatchExceptionLog", false);
        return catchExceptionLog;
    }

    /**
     * Hidden save root on external storage: the folder name starts with a dot and the path ends in
     * a separator. getAppId, getCachePath and getThemesDirectory all build on it.
     */
    @Override
    public String getSavePath() {
        return Environment.getExternalStorageDirectory()
                + File.separator + ".BeneLauncher" + File.separator;
    }
}
