package com.normevia.launcher.app.cache;

import com.normevia.launcher.app.AppRepository;

import java.util.List;

/**
 * Whether the launcher is still loading its launchables: none is in the repository yet.
 */
public class LauncherState {

    private static LauncherState instance;

    public static LauncherState getInstance() {
        if (instance == null) {
            instance = new LauncherState();
        }
        return instance;
    }

    public boolean isLoading() {
        List<?> launchables = AppRepository.getInstance().getAllLaunchables();
        return launchables == null || launchables.isEmpty();
    }
}
