// Stand-in for overlay.permission.util.PermissionUtils (a renamed overlay-permission helper; no library
// publishes this name): whether the app may draw over other apps, and the system Settings screen that
// grants it.
package overlay.permission.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Activity activity) {
        return canDrawOverlays(activity);
    }

    /**
     * Opens the system screen for this app's overlay permission (the app's details screen where that one
     * is missing).
     */
    public static void requestOverlayPermission(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }
}
