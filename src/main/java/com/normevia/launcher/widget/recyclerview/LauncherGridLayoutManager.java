/*
 * A grid layout manager with predictive item animations off, and with any exception from child
 * layout silently discarded.
 */
package com.normevia.launcher.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LauncherGridLayoutManager extends GridLayoutManager {
    public LauncherGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LauncherGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LauncherGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False makes RecyclerView skip the pre-layout pass used for predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Unlike the other managers here, nothing is printed: a failing layout pass simply ends
        // without any trace.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }
}
