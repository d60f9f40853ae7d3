// Plain stand-in for the Tencent MTA statistics SDK (com.tencent.stat), a host service that cannot be had
// here: it records nothing and reports nothing.
package com.tencent.stat;

import android.content.Context;

/**
 * The statistics settings. The install channel is kept so it can be read back; there is no MID
 * (device id from the statistics service), so getMid gives null.
 */
public class StatConfig {
    private static String installChannel;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static String getInstallChannel(Context context) {
        return installChannel;
    }

    public static void setEnableConcurrentProcess(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static String getMid(Context context) {
        return null;
    }
}
