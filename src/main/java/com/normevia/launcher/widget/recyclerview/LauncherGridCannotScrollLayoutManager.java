/*
 * A grid layout manager that never scrolls vertically, turns off predictive item animations, and
 * prints rather than rethrows any exception from child layout.
 */
package com.normevia.launcher.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LauncherGridCannotScrollLayoutManager extends GridLayoutManager {
    public LauncherGridCannotScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LauncherGridCannotScrollLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LauncherGridCannotScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false means RecyclerView will not scroll this manager vertically; horizontal
     * scrolling is left to the superclass.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return false;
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
        // A failing layout pass is printed and abandoned instead of crashing the view.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
