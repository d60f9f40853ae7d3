package com.normevia.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;

import com.normevia.launcher.app.ShortcutInstaller;
import com.normevia.launcher.model.LaunchableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed launchable activities per user profile, and starting them, through LauncherApps.
 */
public class LaunchableInfoResolver {

    private static LaunchableInfoResolver instance;

    private final Context context;
    private final LauncherApps launcherApps;

    private LaunchableInfoResolver(Context context) {
        this.context = context.getApplicationContext();
        this.launcherApps = (LauncherApps) this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized LaunchableInfoResolver getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LaunchableInfoResolver(context);
        }
        return instance;
    }

    /**
     * The launchable activities of one package (every package for a null one) in a profile.
     */
    public List<LaunchableInfo> getLaunchables(String packageName, UserHandleCompat user) {
        List<LaunchableInfo> res = new ArrayList<>();
        List<LauncherActivityInfo> infos = launcherApps.getActivityList(packageName, user.getUser());
        if (infos == null) {
            return res;
        }
        for (LauncherActivityInfo info : infos) {
            res.add(new LaunchableInfo(info));
        }
        return res;
    }

    /**
     * The launchable of an installed shortcut: the activity its intent resolves to when there is
     * one, and the shortcut data in any case.
     */
    public LaunchableInfo resolve(ShortcutInstaller.ShortcutData data) {
        ResolveInfo ri = null;
        if (data.hasLauncherInfo() && data.getShortcutIntent() != null) {
            ri = context.getPackageManager().resolveActivity(data.getShortcutIntent(), 0);
        }
        if (ri != null) {
            return new LaunchableInfo(ri, data);
        }
        return new LaunchableInfo((LauncherActivityInfo) null, data);
    }

    public void startActivityForProfile(ComponentName component, UserHandleCompat user, Rect sourceBounds, Bundle opts) {
        launcherApps.startMainActivity(component, user.getUser(), sourceBounds, opts);
    }

    public void showAppDetailsForProfile(ComponentName component, UserHandleCompat user) {
        launcherApps.startAppDetailsActivity(component, user.getUser(), null, null);
    }
}
