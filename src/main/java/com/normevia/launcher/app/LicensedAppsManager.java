package com.normevia.launcher.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.model.LaunchableInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The silence space: apps marked silent are disabled with "pm disable" (root) when the command
 * SLICENCE_APPS runs, and apps no longer marked silent but still disabled are enabled again.
 */
public class LicensedAppsManager {

    private static LicensedAppsManager instance;

    public static LicensedAppsManager getInstance() {
        if (instance == null) {
            instance = new LicensedAppsManager();
        }
        return instance;
    }

    public void execute(Context context) {
        List<LaunchableInfo> launchables = AppRepository.getInstance().getAllLaunchables();
        if (launchables == null || context == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        Set<String> done = new HashSet<>();
        for (LaunchableInfo info : launchables) {
            if (info == null || info.getPackageName() == null || !done.add(info.getPackageName())) {
                continue;
            }
            String pkg = info.getPackageName();
            boolean enabled = isEnabled(pm, pkg);
            String cmdStr = null;
            if (info.isSilence() && enabled) {
                cmdStr = "pm disable " + pkg;
            } else if (!info.isSilence() && !enabled) {
                cmdStr = "pm enable " + pkg;
            }
            if (cmdStr != null) {
                Logger.log("cmdStr:" + cmdStr);
                ShellUtils.execCommand(cmdStr);
            }
        }
    }

    private boolean isEnabled(PackageManager pm, String packageName) {
        try {
            int state = pm.getApplicationEnabledSetting(packageName);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (Exception e) {
            Logger.error(e);
            return true;
        }
    }
}
