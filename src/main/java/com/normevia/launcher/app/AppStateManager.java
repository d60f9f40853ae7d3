package com.normevia.launcher.app;

/**
 * Holder of the app-wide state that a leaving screen hands back. Its only user releases it when
 * the about screen closes; the next getInstance starts afresh.
 */
public class AppStateManager {

    private static AppStateManager instance;

    public static AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
