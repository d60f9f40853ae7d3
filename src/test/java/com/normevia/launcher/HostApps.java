package com.normevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.UserHandle;

import com.evtaza.utils.pinyin.PinyinConverter;
import com.google.common.collect.Multimap;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of installed apps: registers a launchable app with Robolectric's package manager and LauncherApps,
 * as a phone would have it installed.
 */
public final class HostApps {
    private HostApps() {
    }

    /** The launcher's record of an app by this name, with the pinyin its search and grouping read. */
    public static LaunchableInfo launchable(String name) {
        LaunchableInfo info = new LaunchableInfo();
        info.setName(name);
        info.setIdentification("com.example." + name);
        info.setPinyin(PinyinConverter.getInstance().toPinyin(name));
        info.setAlphabet4Pinyin(PinyinConverter.getInstance().toAlphabet(name));
        return info;
    }

    /** The four example launchable apps of the start: 计算器, 日历, 相机, 便签. */
    public static void installExamples() {
        for (String[] example : new String[][]{{"com.example.calculator", "计算器"}, {"com.example.calendar", "日历"},
                {"com.example.camera", "相机"}, {"com.example.notes", "便签"}}) {
            install(example[0], example[1]);
        }
    }

    public static ComponentName install(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        // the host's network has no icon service: the network icons' setting names a port on this machine
        LauncherSettings.getInstance().setIconServerUrl("http://127.0.0.1:1/app/icon/");
        ApplicationInfo applicationInfo = installPackage(packageName, label);
        // the system's plain app icon stands for the app's own
        applicationInfo.icon = android.R.drawable.sym_def_app_icon;

        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = packageName + ".MainActivity";
        activityInfo.nonLocalizedLabel = label;
        activityInfo.exported = true;
        activityInfo.enabled = true;
        activityInfo.icon = android.R.drawable.sym_def_app_icon;
        activityInfo.applicationInfo = applicationInfo;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activityInfo);
        ComponentName component = new ComponentName(packageName, activityInfo.name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);

        UserHandle user = Process.myUserHandle();
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(activityInfo,
                new IncrementalStatesInfo(false, 1f, 0L), user);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).addActivity(user, launcherInfo);
        return component;
    }

    /** Registers an installed package with the host's package manager. */
    static ApplicationInfo installPackage(String packageName, String label) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        applicationInfo.enabled = true;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        return applicationInfo;
    }

    /**
     * Takes an installed app off the host again (package manager and LauncherApps), as an uninstall does.
     */
    public static void uninstall(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).removePackage(packageName);
        Multimap<UserHandle, LauncherActivityInfo> activities =
                ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        activities.values().removeIf(info -> packageName.equals(info.getComponentName().getPackageName()));
    }
}
