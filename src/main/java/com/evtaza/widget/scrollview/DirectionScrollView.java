package com.evtaza.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that tells its OnScrollViewListener each scroll, its direction (down: t grows), and
 * when it reaches the top or the bottom. setScrollable(false) stops the user scrolling it.
 */
public class DirectionScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onScrollChanged(DirectionScrollView who, int l, int t, int oldl, int oldt);

        void onScrollUp(DirectionScrollView who, int yDelta);

        void onScrollDown(DirectionScrollView who, int yDelta);

        void onScrollToTop();

        void onScrollToBottom();
    }

    private OnScrollViewListener onScrollViewListener;
    private boolean scrollable = true;

    public DirectionScrollView(Context context) {
        super(context);
    }

    public DirectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        onScrollViewListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollViewListener == null) {
            return;
        }
        onScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        int yDelta = t - oldt;
        if (yDelta > 0) {
            onScrollViewListener.onScrollDown(this, yDelta);
        } else if (yDelta < 0) {
            onScrollViewListener.onScrollUp(this, yDelta);
        }
        if (t <= 0) {
            onScrollViewListener.onScrollToTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            onScrollViewListener.onScrollToBottom();
        }
    }
}
