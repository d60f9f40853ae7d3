package com.evtaza.utils;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarUtils {

    /**
     * Colours the status and navigation bars and sets dark or light status-bar icons.
     */
    public static void setStatusAndNavigationColor(Activity activity, int statusColor, int navigationColor, boolean darkIcon) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navigationColor);
        StatusBarHelper.setDarkIcon(activity, darkIcon);
    }

    /**
     * As setStatusAndNavigationColor; with layoutBehindStatusBar / layoutBehindNavigationBar the
     * content is laid out under that bar too.
     */
    public static void setWindowStyle(Activity activity, boolean layoutBehindStatusBar, boolean layoutBehindNavigationBar,
                                      int statusColor, int navigationColor, boolean darkIcon) {
        setStatusAndNavigationColor(activity, statusColor, navigationColor, darkIcon);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (layoutBehindStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (layoutBehindNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Tints the bars of an action-bar screen; the content view keeps clear of the system bars.
     */
    public static void applySystemBarTint(AppCompatActivity activity, View contentView, int statusColor, int navigationColor,
                                          boolean darkIcon, boolean layoutBehindStatusBar) {
        setWindowStyle(activity, layoutBehindStatusBar, false, statusColor, navigationColor, darkIcon);
        if (contentView != null) {
            contentView.setFitsSystemWindows(!layoutBehindStatusBar);
        }
    }
}
