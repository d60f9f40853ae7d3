package com.evtaza.utils;

import android.os.Build;

public class RomUtils {

    public static final int TYPE_MIUI = 1;
    /** Stock Android and any maker not told apart here. */
    public static final int TYPE_ANDROID = 3;
    public static final int TYPE_ONEPLUS = 4;

    /**
     * The system's family, told by the device maker.
     */
    public static int getType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return TYPE_MIUI;
        }
        if (manufacturer.contains("oneplus")) {
            return TYPE_ONEPLUS;
        }
        return TYPE_ANDROID;
    }
}
