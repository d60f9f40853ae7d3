/*
 * Switches the status-bar icons between dark and light by toggling the light-status-bar flag on
 * the window's decor view. Below Android 6, where that flag does not exist, it does nothing.
 */
package com.evtaza.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarHelper {

    /**
     * Dark status-bar icons (for a light bar) or the normal light ones.
     */
    public static void setDarkIcon(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write leaves the other system UI flags untouched, such as the layout flags
        // that SystemBarUtils sets.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
