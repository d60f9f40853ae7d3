/*
 * Most starters build the Intent in newIntent and launch it in the private start, and these share
 * two rules: a context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, and the caller is
 * finished only when it is an Activity. putBundleData both attaches the data as a Parcelable extra
 * and records the same object in the process-wide NAMED map, so a receiver can also read it by
 * tag. The many same-shaped public methods are aliases that end in these paths.
 */
package com.evtaza.utils.intentutils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts activities, optionally with a named BundleData. The data goes into the Intent (read back
 * with getBundleData(Intent)) and is also kept as the last one started under its name (read back
 * with getBundleData(String)). A trailing boolean finishes the calling activity.
 */
public class IntentUtils {

    /**
     * putBundleData writes under this extra key and getBundleData(Intent) reads under it, so both
     * must use it.
     */
    public static final String EXTRA_BUNDLE_DATA = "com.evtaza.utils.intentutils.BundleData";

    /**
     * Holds the last BundleData per tag. It is shared by all threads and guarded by locking on the
     * map itself, and a later start with the same tag replaces the entry.
     */
    private static final Map<String, BundleData> NAMED = new HashMap<>();

    public static void putBundleData(Intent intent, BundleData data) {
        // Null data leaves both the intent and the map untouched, so the started activity reads
        // null.
        if (data == null) {
            return;
        }
        synchronized (NAMED) {
            NAMED.put(data.getTag(), data);
        }
        intent.putExtra(EXTRA_BUNDLE_DATA, data);
    }

    public static BundleData getBundleData(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Sets the loader used to unparcel the extras to the one that loaded BundleData, so its
        // CREATOR can be found.
        intent.setExtrasClassLoader(BundleData.class.getClassLoader());
        // Returns null when the intent has no such extra.
        return intent.getParcelableExtra(EXTRA_BUNDLE_DATA);
    }

    /**
     * The last BundleData started under this name, or null.
     */
    public static BundleData getBundleData(String name) {
        synchronized (NAMED) {
            return NAMED.get(name);
        }
    }

    public static BundleData getBundleDataByKey(String name) {
        return getBundleData(name);
    }

    public static BundleData getData(String name) {
        return getBundleData(name);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, newIntent(context, cls), null, false);
    }

    public static void startActivity(Context context, Class<?> cls, boolean finishSelf) {
        start(context, newIntent(context, cls), null, finishSelf);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = newIntent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent, null, false);
    }

    public static void startActivity(Context context, Class<?> cls, BundleData data) {
        startActivityWithData(context, cls, data, false);
    }

    public static void startActivity(Context context, Class<?> cls, BundleData data, View view, int enterAnim, int exitAnim) {
        Intent intent = newIntent(context, cls);
        // The data is attached before the options are built, and a null or unmeasured view falls
        // back to the custom animations.
        putBundleData(intent, data);
        start(context, intent, makeActivityOptions(context, view, enterAnim, exitAnim).toBundle(), false);
    }

    public static void startActivityWithData(Context context, Class<?> cls, BundleData data) {
        startActivityWithData(context, cls, data, false);
    }

    public static void startActivityWithData(Context context, Class<?> cls, BundleData data, boolean finishSelf) {
        Intent intent = newIntent(context, cls);
        putBundleData(intent, data);
        start(context, intent, null, finishSelf);
    }

    public static void gotoActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void gotoActivity(Activity activity, Class<?> cls, BundleData data) {
        startActivityWithData(activity, cls, data, false);
    }

    public static void gotoActivityWithOptions(Activity activity, Class<?> cls, BundleData data, ActivityOptionsCompat options, boolean finishSelf) {
        Intent intent = newIntent(activity, cls);
        putBundleData(intent, data);
        // This goes through ActivityCompat instead of start so the options bundle and the
        // transition-aware finish below are used; null options start with no options bundle.
        ActivityCompat.startActivity(activity, intent, options == null ? null : options.toBundle());
        if (finishSelf) {
            // lets a shared-element transition play out before this activity goes
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public static void launchActivity(Activity activity, Class<?> cls, boolean finishSelf) {
        startActivity(activity, cls, finishSelf);
    }

    public static void launchActivity(Activity activity, Class<?> cls, BundleData data, boolean finishSelf) {
        startActivityWithData(activity, cls, data, finishSelf);
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    public static void start(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
    }

    /**
     * Starts whatever handles the action, with optional data and MIME type.
     */
    public static void startAction(Context context, String action, Uri data, String type, boolean finishSelf) {
        Intent intent = new Intent(action);
        // Data and type are set in one call because setting either one alone clears the other;
        // when both are null, neither is touched.
        if (data != null || type != null) {
            intent.setDataAndType(data, type);
        }
        // Starting an activity from a context that is not an Activity needs a new task, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent, null, finishSelf);
    }

    /**
     * For when starting from the given context failed: starts in a new task from the application
     * context.
     */
    public static void startActivityFallback(Context context, Class<?> cls) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, cls);
        // The application context is not an Activity, so the new-task flag is needed here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Options that scale the new activity up from the view; a view not laid out yet gives the
     * two animations instead.
     */
    public static ActivityOptions makeActivityOptions(Context context, View view, int enterAnim, int exitAnim) {
        // A zero width or height means the view is not measured yet, so there is no rectangle to
        // grow from.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim);
        }
        // The start rectangle is the whole view, from its own top-left corner at 0,0 across its
        // width and height.
        return ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * Options that reveal the new activity from the view's bounds (Android 6 and later); otherwise
     * the two animations.
     */
    public static ActivityOptions makeSceneOptions(Activity activity, View view, int enterAnim, int exitAnim) {
        // The version check comes first because makeClipRevealAnimation exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return ActivityOptions.makeCustomAnimation(activity, enterAnim, exitAnim);
        }
        return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight());
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent, Bundle options, boolean finishSelf) {
        context.startActivity(intent, options);
        // The caller is finished only after the new activity has been requested, and only when it
        // is an Activity; finishSelf with any other context does nothing.
        if (finishSelf && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
