/*
 * Wraps the imported snappy grid layout manager so that it never scrolls vertically, keeps
 * predictive item animations off, and prints rather than rethrows exceptions from child layout.
 */
package com.normevia.launcher.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

public class LauncherSnappyGridCannotScrollLayoutManager extends SnappyGridLayoutManager {
    public LauncherSnappyGridCannotScrollLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LauncherSnappyGridCannotScrollLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }



    public LauncherSnappyGridCannotScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False stops RecyclerView from scrolling this manager vertically; horizontal scrolling
     * follows the superclass.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return false;
    }

    /**
     * With false, no pre-layout pass for predictive animations is run.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failing layout pass is printed and dropped rather than crashing the view.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
