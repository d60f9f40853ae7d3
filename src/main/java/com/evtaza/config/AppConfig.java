package com.evtaza.config;

import android.graphics.Bitmap;
import android.util.Log;

public class AppConfig {

    private static IAppConfig config;

    /**
     * When no config is set, this logs an error but still returns null, so setConfig must run
     * first.
     */
    public static IAppConfig getConfig(){
        if(config==null) Log.e("AppConfig", "You must called setAppConfig(IAppConfig appConfig) before.");
        return config;

    }

    public static void setConfig(IAppConfig appConfig){
        AppConfig.config = appConfig;
    }

    public interface IAppConfig {

        boolean isEnabled();

        boolean isDebug();

        Bitmap.Config getBitmapConfig();

        String getSavePath();

        String getAppId();

    }
}
