package com.evtaza.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The application context holder of the older callers: the same context and resources as
 * {@link ResourceUtils}, which it delegates to.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        ResourceUtils.getInstance().init(context);
    }

    public Context getContext() {
        return ResourceUtils.getInstance().getContext();
    }

    public String getString(int resId) {
        return ResourceUtils.getInstance().getString(resId);
    }

    public String[] getStringArray(int resId) {
        return ResourceUtils.getInstance().getStringArray(resId);
    }

    public int getColor(int resId) {
        return ResourceUtils.getInstance().getColor(resId);
    }

    public Bitmap getBitmap(int resId) {
        return ResourceUtils.getInstance().getBitmap(resId);
    }
}
