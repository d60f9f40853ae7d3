/*
 * A Scroller that forces every ViewPager page-change animation to take one fixed duration.
 * attachToViewPager puts it in place of the pager's own scroller, and both startScroll overloads
 * then ignore any duration passed to them.
 */
package com.evtaza.imagelib.banner.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * banner切换的时间调整
 */
public class ViewPagerScroller extends Scroller {

    /**
     * This is in milliseconds, like every Scroller duration, and it is used until setDuration or
     * attachToViewPager changes it.
     */
    private int duration = 500;

    public ViewPagerScroller(Context context) {
        super(context);
        this.context = context;
    }

    Context context;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * This uses reflection to replace the ViewPager's private mScroller field. If the lookup or
     * the set throws, the exception is swallowed and the pager keeps its original scroller.
     */
    public void attachToViewPager(ViewPager viewPager, int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            setDuration(duration);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument the pager passes is dropped on purpose, so that swipe settling
        // also uses the fixed duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
