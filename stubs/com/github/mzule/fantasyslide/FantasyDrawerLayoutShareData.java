// Stand-in for the FantasySlide library (com.github.mzule.fantasyslide), which no registry serves here.
package com.github.mzule.fantasyslide;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The backgrounds of the left and right side bars, shared by every SideBar; a change repaints
 * the bars on screen.
 */
public class FantasyDrawerLayoutShareData {
    private static final FantasyDrawerLayoutShareData INSTANCE = new FantasyDrawerLayoutShareData();

    private final List<WeakReference<SideBar>> bars = new ArrayList<>();
    private Drawable leftBgDrawable;
    private Drawable rightBgDrawable;

    public static FantasyDrawerLayoutShareData getInstance() {
        return INSTANCE;
    }

    public void setBgDrawable(Drawable leftBgDrawable, Drawable rightBgDrawable) {
        this.leftBgDrawable = leftBgDrawable;
        this.rightBgDrawable = rightBgDrawable;
        for (Iterator<WeakReference<SideBar>> it = bars.iterator(); it.hasNext(); ) {
            SideBar bar = it.next().get();
            if (bar == null) {
                it.remove();
            } else {
                bar.updateBackground();
            }
        }
    }

    Drawable getBgDrawable(boolean left) {
        Drawable drawable = left ? leftBgDrawable : rightBgDrawable;
        if (drawable == null) {
            return null;
        }
        // Each bar gets its own copy: one drawable cannot be the background of two views.
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    void register(SideBar bar) {
        for (WeakReference<SideBar> ref : bars) {
            if (ref.get() == bar) return;
        }
        bars.add(new WeakReference<>(bar));
    }

    void unregister(SideBar bar) {
        for (Iterator<WeakReference<SideBar>> it = bars.iterator(); it.hasNext(); ) {
            SideBar other = it.next().get();
            if (other == null || other == bar) it.remove();
        }
    }
}
