package com.normevia.launcher.collection;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.evtaza.utils.log.Logger;

/**
 * What the running Android version offers, under the names the callers use, and two helpers for
 * installed shortcuts.
 */
public class FeatureFlags {

    private static final int SDK = Build.VERSION.SDK_INT;

    // Android 6.0: clip-reveal launch animation, runtime permissions, Notification.getLargeIcon().
    public static final boolean ATLEAST_MARSHMALLOW = SDK >= Build.VERSION_CODES.M;
    public static final boolean isAtLeastM = ATLEAST_MARSHMALLOW;
    public static final boolean clipRevealAnimation = ATLEAST_MARSHMALLOW;
    public static final boolean clipRevealEnabled = ATLEAST_MARSHMALLOW;
    public static final boolean useClipRevealAnimation = ATLEAST_MARSHMALLOW;
    public static final boolean callPermissionCheckEnabled = ATLEAST_MARSHMALLOW;
    public static final boolean callPermissionEnabled = ATLEAST_MARSHMALLOW;
    public static final boolean enableCallPermissionCheck = ATLEAST_MARSHMALLOW;
    public static final boolean LARGE_ICON_SUPPORTED = ATLEAST_MARSHMALLOW;

    // The scale-up launch animation exists on every supported version, so it is never skipped;
    // the custom animation is the last choice.
    public static final boolean SKIP_SCALE_UP_ANIMATION = false;
    public static final boolean enterCanNotUseOpenAnimation = false;
    public static final boolean skipScaleUpAnimation = false;
    public static final boolean transitionEnabled = false;
    public static final boolean USE_CUSTOM_ANIMATION = true;
    public static final boolean customAnimation = true;
    public static final boolean useCustomOpenAnimation = true;
    public static final boolean customTransitionEnabled = true;

    // Calls are placed by the telecom server from Android 5.0.
    public static final boolean IS_TELECOM_PHONE = SDK >= Build.VERSION_CODES.LOLLIPOP;
    // Overlay windows: TYPE_APPLICATION_OVERLAY from Android 8.0, TYPE_PHONE before.
    public static final boolean useApplicationOverlay = SDK >= Build.VERSION_CODES.O;
    public static final boolean usePhoneType = true;
    public static final boolean useSidebarPhoneType = true;
    // App shortcuts through LauncherApps from Android 7.1.
    public static final boolean launcherAppsEnabled = SDK >= Build.VERSION_CODES.N_MR1;
    // AccessibilityService.disableSelf() from Android 7.0.
    public static final boolean useDisableSelf = SDK >= Build.VERSION_CODES.N;
    // Installed applications only, not packages removed with their data kept.
    public static final boolean useExtendedQuery = false;

    /**
     * The icon of a shortcut given as a resource of another package ("pkg:drawable/name" or a
     * plain name), or null when it cannot be loaded.
     */
    public static Bitmap getShortcutIconBitmap(String packageName, String resourceName, Context context) {
        if (packageName == null || resourceName == null || context == null) {
            return null;
        }
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            int id = res.getIdentifier(resourceName, null, null);
            if (id == 0) {
                id = res.getIdentifier(resourceName, "drawable", packageName);
            }
            return id == 0 ? null : BitmapFactory.decodeResource(res, id);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * True for the plain launch intent of an app: MAIN, the LAUNCHER category only, a component,
     * and no data or extras.
     */
    public static boolean isLaunchableIntent(Intent intent) {
        return intent != null
                && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.getComponent() != null
                && intent.getCategories() != null
                && intent.getCategories().size() == 1
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.getData() == null
                && (intent.getExtras() == null || intent.getExtras().isEmpty());
    }
}
