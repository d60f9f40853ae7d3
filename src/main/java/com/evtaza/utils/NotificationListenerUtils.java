/*
 * Checks whether one of this app's notification listeners is enabled by scanning the secure
 * setting that lists enabled listeners, and opens the system screen where the user grants that
 * access. getInstance hands out one lazily created instance, which holds no state.
 */
package com.evtaza.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether this app may read notifications, and the settings screen that grants it.
 */
public class NotificationListenerUtils {

    private static NotificationListenerUtils instance;

    public static synchronized NotificationListenerUtils getInstance() {
        if (instance == null) {
            instance = new NotificationListenerUtils();
        }
        return instance;
    }

    /**
     * True when a notification listener of this app's package is switched on.
     */
    public boolean isNotificationListenerEnabled(Context context) {
        // The setting is a colon-separated list of flattened component names, e.g.
        // "a.b/.Listener:c.d/.Other"; null or empty means no listener is enabled, which gives
        // false.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String entry : enabled.split(":")) {
            // Entries that cannot be unflattened come back as null and are skipped instead of
            // failing the check.
            ComponentName component = ComponentName.unflattenFromString(entry);
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void gotoNotificationListenerSettings(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Starting an activity from a non-activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an activity context opens the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
