package com.normevia.launcher.collection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evtaza.utils.log.Logger;

/**
 * Opens the system screen where an app's permissions are granted.
 */
public class PermissionHelper {

    public static void openAppPermission(Activity activity, String packageName) {
        if (activity == null || packageName == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
