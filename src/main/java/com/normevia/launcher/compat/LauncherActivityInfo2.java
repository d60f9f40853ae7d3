/*
 * Wraps the ResolveInfo of a resolved intent as a launchable activity. The component comes from
 * the info's activity package and class name, the label is loaded through the PackageManager on
 * every call, and the user is always the profile this process runs in.
 */
package com.normevia.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * A launchable activity of the current user, made from the ResolveInfo of a shortcut intent.
 */
public class LauncherActivityInfo2 {

    private final ResolveInfo resolveInfo;
    private final PackageManager packageManager;
    private final ComponentName componentName;

    private LauncherActivityInfo2(ResolveInfo resolveInfo, Context context) {
        this.resolveInfo = resolveInfo;
        this.packageManager = context.getPackageManager();
        // The ResolveInfo must carry an activityInfo, so it has to be an activity match. The
        // component is fixed here and not read again.
        this.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    }

    public static LauncherActivityInfo2 fromResolveInfo(ResolveInfo info, Context context) {
        return new LauncherActivityInfo2(info, context);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public CharSequence getLabel() {
        return resolveInfo.loadLabel(packageManager);
    }

    public UserHandleCompat getUser() {
        return UserHandleCompat.myUserHandle();
    }
}
