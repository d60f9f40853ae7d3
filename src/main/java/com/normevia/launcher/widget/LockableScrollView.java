/*
 * Wraps ScrollView with a switch that stops it from claiming touch gestures. While scrolling is
 * disabled, it neither intercepts its children's events nor accepts a new gesture that starts on
 * itself, so touches reach the children and the content stays still. The flag defaults to enabled
 * and can be flipped at any time, taking effect from the next event.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean mScrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context) {
        super(context);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every event go on to the child views instead of being taken over
        // for a scroll.
        if (mScrollable == false) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean res;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN makes the framework send the rest of that gesture
                // elsewhere, so only the down event needs the check; a gesture already under way
                // keeps scrolling.
                if (mScrollable) {
                    res = super.onTouchEvent(ev);
                } else {
                    res = false;
                }
                break;
            default:
                res = super.onTouchEvent(ev);
                break;
        }
        return res;
    }

    /**
     * Sets whether the view can be scrolled.
     *
     * @param mScrollable the scrollable to set
     */
    public void setScrollingEnabled(boolean mScrollable) {
        this.mScrollable = mScrollable;
    }
}
