package com.evtaza.ui.swipebacklayout.lib;

import android.app.Activity;
import android.app.ActivityOptions;

import com.evtaza.utils.log.Logger;

import java.lang.reflect.Method;

/**
 * Turns an opaque activity window translucent so the activity below shows while it is swiped
 * away. Android keeps this call hidden, so it is reached by reflection; where it is not there the
 * window stays as it was.
 */
public class Utils {

    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            if (listenerClass == null) {
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
        } catch (Throwable t) {
            Logger.log("convertToTranslucent: " + t);
        }
    }
}
