// Plain stand-in for the Tencent MTA statistics SDK (com.tencent.stat), a host service that cannot be had
// here: it records nothing and reports nothing.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

import java.util.Properties;

/**
 * Page and event statistics: every call is accepted and dropped.
 */
public class StatService {

    private StatService() {
    }

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
