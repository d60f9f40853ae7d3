/*
 * Opens the system's wireless settings through the context ResourceUtils holds, which
 * ResourceUtils.init must have set.
 */
package com.evtaza.utils;

import android.content.Intent;
import android.provider.Settings;

public class NetworkSettingsUtils {

    /**
     * Opens the system's wireless and network settings.
     */
    public static void openNetworkSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Needed because that context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtils.getInstance().getContext().startActivity(intent);
    }
}
