package com.evtaza.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityUtils {

    /**
     * Whether the accessibility service "package/class" (the class may be given short, as
     * ".Name") is switched on in the system settings.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, String serviceName) {
        ComponentName wanted = ComponentName.unflattenFromString(serviceName);
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (wanted == null || TextUtils.isEmpty(enabled)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String entry : splitter) {
            if (wanted.equals(ComponentName.unflattenFromString(entry))) {
                return true;
            }
        }
        return false;
    }
}
