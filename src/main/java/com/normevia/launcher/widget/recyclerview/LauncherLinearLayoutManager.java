/*
 * A linear layout manager with predictive item animations off, and with exceptions from child
 * layout printed instead of thrown.
 */
package com.normevia.launcher.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LauncherLinearLayoutManager extends LinearLayoutManager {

    public LauncherLinearLayoutManager(Context context) {
        super(context);
    }

    public LauncherLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LauncherLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false means RecyclerView runs no pre-layout pass for predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching here keeps a failing layout pass from crashing the view; the printed stack
        // trace is all that is left of it.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
