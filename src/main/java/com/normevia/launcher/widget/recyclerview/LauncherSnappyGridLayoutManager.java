/*
 * The imported snappy grid layout manager with predictive item animations off and exceptions from
 * child layout printed instead of thrown; scrolling is left as the superclass defines it.
 */
package com.normevia.launcher.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

public class LauncherSnappyGridLayoutManager extends SnappyGridLayoutManager {
    public LauncherSnappyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LauncherSnappyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LauncherSnappyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False lets RecyclerView skip the pre-layout pass used for predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions from the superclass layout are printed and swallowed, so the view does not
        // crash.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
