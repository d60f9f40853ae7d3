/*
 * Application-wide settings singleton. It gives AppConfig its values through IAppConfig and holds
 * tuning fields: a retry count, two idle timeouts, the form of address for the user and an
 * interval.
 */
package com.normevia.withu.settings;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.evtaza.config.AppConfig;
import com.normevia.withu.ResourceIds;

public class AppSettings implements AppConfig.IAppConfig {

    private static AppSettings instance;

    private static int themeRes = ResourceIds.Style.Theme_Activity_BaseTheme_WithU;

    public int maxRetry = 5;

    /**
     * 30 × MINUTE_IN_MILLIS (60,000) = 1,800,000 ms; the long timeout below is 3,600,000 ms.
     */
    public long idleTimeoutMs = 30 * DateUtils.MINUTE_IN_MILLIS;

    public long longIdleTimeoutMs = 60 * DateUtils.MINUTE_IN_MILLIS;

    public String masterName = "主人"; //对用户称呼

    public boolean offlineAllowed = false; //是否允许离线状态

    public long intervalMs = 1000; //时间间隔

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    public boolean isOfflineAllowed() {
        return offlineAllowed;
    }

    public String getSettingsName() {
        return "withu_settings";
    }

    public String getWeatherDirName() {
        return "weather";
    }

    @Override
    public String getSavePath() {
        return "mnt/sdcard/.Bene/";
    }

    @Override
    public String getAppId() {
        // Returns the save path with "images/" appended.
        return getSavePath() + "images/";
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_4444;
    }

    public void init(Application application) {
        // This registers the static instance, which is null until getInstance has run, so init
        // must come after getInstance.
        AppConfig.setConfig(instance);
    }

    public FeatureSwitches prefs;
}
