package com.evtaza.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    /**
     * Puts a view back as it was before a press or shared-element animation: shown, opaque,
     * unscaled, unmoved and not pressed. Runs on the activity's UI thread.
     */
    public static void restoreView(Activity activity, final View view) {
        if (activity == null || view == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setPressed(false);
            }
        });
    }
}
