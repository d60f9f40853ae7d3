// Stand-in for the SnappySmoothScroller library (com.nshmura.snappysmoothscroller), which no registry serves here.
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A GridLayoutManager whose smoothScrollToPosition brings the target row to the snap place in the
 * snap duration: a far target is first approached in the seek duration, then snapped.
 */
public class SnappyGridLayoutManager extends GridLayoutManager {
    private SnapType snapType = SnapType.START;
    private int snapDuration = 300;
    private int seekDuration = 300;
    private Interpolator snapInterpolator = new DecelerateInterpolator();

    public SnappyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SnappyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SnappyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSnapType(SnapType snapType) {
        this.snapType = snapType;
    }

    public void setSnapDuration(int snapDuration) {
        this.snapDuration = snapDuration;
    }

    public void setSeekDuration(int seekDuration) {
        this.seekDuration = seekDuration;
    }

    public void setSnapInterpolator(Interpolator snapInterpolator) {
        this.snapInterpolator = snapInterpolator;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SnappyScroller scroller = new SnappyScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class SnappyScroller extends LinearSmoothScroller {

        SnappyScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return preference();
        }

        @Override
        protected int getVerticalSnapPreference() {
            return preference();
        }

        private int preference() {
            switch (snapType) {
                case END:
                    return SNAP_TO_END;
                case START:
                    return SNAP_TO_START;
                default:
                    return SNAP_TO_ANY;
            }
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            if (snapType == SnapType.CENTER) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            if (dx != 0 || dy != 0) {
                action.update(-dx, -dy, snapDuration, snapInterpolator);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // While the target is still off screen the list moves at a pace that would cover one
            // screen in the seek duration.
            int extent = getOrientation() == VERTICAL ? getHeight() : getWidth();
            if (extent <= 0) {
                return super.calculateTimeForScrolling(dx);
            }
            return (int) Math.ceil((double) Math.abs(dx) * seekDuration / extent);
        }
    }
}
