/*
 * Performs app startup and per-screen theming. init sets up shared singletons in a fixed order.
 * The resource context and settings come first, because the weather notifier and widget views read
 * their context from ResourceUtils and their on/off switch from AppSettings. The speech SDK, image
 * loader, voice engine, command service and weather notification follow. restart repeats only the
 * defaults, voice-engine and weather steps, and applyTheme takes colours from ThemeManager and
 * applies them to the action bar, the system bar tint and a root view.
 */
package com.normevia.withu.core.common;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.evtaza.utils.ActionBarUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.SystemBarUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.R;
import com.normevia.withu.service.ServiceControler;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.theme.ThemeManager;

public class AppSetup {
    public static String buildSchemeUrl(String schemeName, String nameOrUrl) {
        if (StringUtils.isEmpty(nameOrUrl))
            nameOrUrl = "";
        String url = null;
        switch (schemeName) {
            case "goggles":
                url = "goggles://" + nameOrUrl;
                break;
            default:
                break;
        }
        return url;
    }

    public static void initDefaults() {
    }

    public static void init(Application application) {
        ResourceUtils.getInstance().init(application.getApplicationContext());
        AppSettings.getInstance().init(application);
        PackageUtils.setAppLanguage(application, "zh-cn");
        initDefaults();
        // The app id comes from a string resource and is passed in the SDK's "appid=" parameter
        // form; the SDK's log output is turned off right after.
        SpeechUtility.createUtility(application.getApplicationContext(), "appid=" + application.getApplicationContext().getResources().getString(R.string.iflytek_app_id));
        Setting.setShowLog(false);
        ImageLoaderHelper.init(application, AppSettings.getInstance());
        VoiceEngineFactory.createVoiceEngine();
        ServiceControler.startCommandService();
        WeatherNotifier.getInstance().scheduleUpdate();
    }


    public static void applyTheme(AppCompatActivity appCompatActivity, View viewParent, int buttonTextId, boolean addSystemBar, boolean statusBarDark) {
        int mainColor = ThemeManager.getInstance().getThemeColor();
        ColorDrawable colorDrawable = ThemeManager.getInstance().getThemeColorDrawable();
        int titleColor = ThemeManager.getInstance().getActionBarTitleColor();
        // The action bar is not themed when the activity has none. With addSystemBar true the back
        // drawable is shown; otherwise -1 is passed in its place.
        if (appCompatActivity.getSupportActionBar() != null) {
            if (addSystemBar) {
                ActionBarUtils.setupActionBar(appCompatActivity, R.drawable.ic_back, buttonTextId, titleColor);
            } else {
                ActionBarUtils.setupActionBar(appCompatActivity, -1, buttonTextId, titleColor);
            }
            appCompatActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
            appCompatActivity.getSupportActionBar().setStackedBackgroundDrawable(colorDrawable);
        }
        if (statusBarDark && appCompatActivity.getSupportActionBar() != null && viewParent != null) {
            SystemBarUtils.applySystemBarTint(appCompatActivity, viewParent, mainColor, Color.TRANSPARENT, false, false);
        }
        // A null root view only produces a debug log, so the bars can still be themed without one.
        if (viewParent != null)
            viewParent.setBackgroundColor(mainColor);
        else
            Logger.debug("viewParent is null");
    }

    public static void applyDefaultTheme(AppCompatActivity appCompatActivity, View viewParent, boolean addSystemBar, boolean statusBarDark) {
        applyTheme(appCompatActivity, viewParent, R.string.back, addSystemBar, statusBarDark);
    }


    public static void restart(Application application) {
        initDefaults();
        VoiceEngineFactory.createVoiceEngine();
        WeatherNotifier.getInstance().scheduleUpdate();
    }
}
