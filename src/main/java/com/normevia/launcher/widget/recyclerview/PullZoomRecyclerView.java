/*
 * Wraps a ScrollRecyclerView in a FrameLayout and takes over downward drags while the list cannot
 * scroll further up and both a zoom view and a header container are set. Each move adds half the
 * finger's travel to a pull distance. That distance is added to the header container's height and
 * scales the zoom view by 1 + pull / header height. On up or cancel, an animator brings the pull
 * back to zero.
 */
package com.normevia.launcher.widget.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;

/**
 * A list whose header picture zooms when the list, already at its top, is pulled further down.
 * On release the header springs back; a pull past half the header's height counts as a zoom and
 * ends with OnZoomCallBack.onEndZoom().
 */
public class PullZoomRecyclerView extends FrameLayout {

    public interface OnZoomCallBack {
        void onStartZoom();

        void onEndZoom();
    }

    /**
     * Finger travel is halved into pull, so 300 px down gives 150 px of extra header height.
     */
    private static final float DAMPING = 0.5f;

    private final RecyclerView recyclerView;
    private View zoomView;
    private ViewGroup headerContainer;
    private OnZoomCallBack onZoomCallBack;
    /**
     * The header's height when the zoom began, read once per zoom. It is the base for both the new
     * height and the scale.
     */
    private int headerHeight;
    private float lastY;
    /**
     * Extra header height in pixels. Each step clamps it, so it never drops below zero.
     */
    private float pull;
    private boolean zooming;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new ScrollRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
    }

    public void setOnZoomCallBack(OnZoomCallBack onZoomCallBack) {
        this.onZoomCallBack = onZoomCallBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move while the list is at its top is intercepted. Upward
                // scrolls, and scrolls while the list is not at its top, stay with the recycler
                // view.
                if (ev.getY() > lastY && canZoom()) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canZoom()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    zooming = true;
                    // Read at the first move of a zoom, before any pull has changed it.
                    headerHeight = headerContainer.getHeight();
                    if (onZoomCallBack != null) onZoomCallBack.onStartZoom();
                }
                // Upward moves shrink the pull but never below zero. For example, pull 40 followed
                // by a 100 px upward move gives max(0, 40 − 50) = 0.
                pull = Math.max(0, pull + (ev.getY() - lastY) * DAMPING);
                lastY = ev.getY();
                applyPull(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    // Decided before release resets the pull. With a 400 px header, a pull of 201
                    // counts and a pull of 200 does not.
                    boolean zoomed = pull > headerHeight / 2f;
                    release();
                    if (zoomed && onZoomCallBack != null) onZoomCallBack.onEndZoom();
                }
                return true;
        }
        return true;
    }

    private boolean canZoom() {
        // canScrollVertically(-1) is false when the content cannot scroll further upward, which
        // means the list is at its top.
        return zoomView != null && headerContainer != null && !recyclerView.canScrollVertically(-1);
    }

    private void applyPull(float value) {
        // Guards the division below: a zero header height leaves both views untouched.
        if (headerHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // For example, header 400 and pull 100 give a height of 500 and a scale of 1.25.
        lp.height = headerHeight + (int) value;
        headerContainer.setLayoutParams(lp);
        float scale = 1f + value / headerHeight;
        zoomView.setScaleX(scale);
        zoomView.setScaleY(scale);
    }

    private void release() {
        zooming = false;
        // Animates from the current pull to zero over 200 ms, calling applyPull on each frame so
        // height and scale return together. pull itself is zeroed at once, so the next zoom starts
        // from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(pull, 0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyPull((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        pull = 0;
    }
}
