package com.evtaza.widget.exit;

import android.app.Activity;
import android.os.Process;
import android.os.SystemClock;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Closing a screen with a confirmation. In MODE_DOUBLE_CLICK the first call only shows the tips;
 * a second call for the same activity within EXIT_INTERVAL ms finishes it. Any other mode
 * finishes at once. With killProcess the app's process ends after the finish.
 */
public class ExitApp {
    public static final int MODE_DOUBLE_CLICK = 1;
    static final long EXIT_INTERVAL = 2000;

    private static long lastRequestTime;
    private static WeakReference<Activity> lastActivity = new WeakReference<>(null);

    private ExitApp() {
    }

    public static void exit(Activity activity, String tips, int mode, boolean killProcess) {
        long now = SystemClock.elapsedRealtime();
        if (mode == MODE_DOUBLE_CLICK && (lastActivity.get() != activity || now - lastRequestTime > EXIT_INTERVAL)) {
            lastRequestTime = now;
            lastActivity = new WeakReference<>(activity);
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
            return;
        }
        lastActivity = new WeakReference<>(null);
        activity.finish();
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
