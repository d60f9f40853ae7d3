package com.evtaza.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtaza.utils.log.Logger;

import java.lang.reflect.Field;

/**
 * Releases what the system still holds of an activity when it is destroyed: the input method
 * manager keeps the last focused views (and through them the activity) until another window takes
 * the focus. with(activity).release() drops those of the given activity.
 */
public class ActivityLifecycleManager {

    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private static ActivityLifecycleManager instance;

    public static synchronized ActivityLifecycleManager getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleManager();
        }
        return instance;
    }

    public Handle with(Activity activity) {
        return new Handle(activity);
    }

    public static class Handle {
        private final Activity activity;

        Handle(Activity activity) {
            this.activity = activity;
        }

        public void release() {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            for (String name : IMM_VIEW_FIELDS) {
                try {
                    Field field = InputMethodManager.class.getDeclaredField(name);
                    field.setAccessible(true);
                    Object value = field.get(imm);
                    if (value instanceof View && ((View) value).getContext() == activity) {
                        field.set(imm, null);
                    }
                } catch (Exception e) {
                    Logger.debug("release " + name + ": " + e);
                }
            }
        }
    }
}
