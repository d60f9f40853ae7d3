/*
 * Pads a content view above the soft keyboard by listening to global layout passes on the window's
 * decor view between enable and disable. Each pass compares the root view's height with the bottom
 * of the visible window frame, optionally subtracts the navigation bar height, and writes the
 * result plus the starting bottom padding onto the content view. disable removes the listener and
 * restores that starting padding.
 */
package com.evtaza.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a content view above the soft keyboard: while enabled, each layout pass measures how much
 * of the window the keyboard covers and gives that height to the view as bottom padding. With the
 * navigation-bar fix on, the height of a visible navigation bar is not counted as keyboard.
 */
public class KeyboardPatch {

    private final Activity activity;
    private final View contentView;
    private final View decorView;
    /**
     * Captured at construction and added to every computed padding, so the view's own padding must
     * be set before the patch is created.
     */
    private final int originalBottomPadding;
    private boolean fixNavigationBar;

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    decorView.getWindowVisibleDisplayFrame(visible);
                    // Example: a root view 2000 px high with the visible frame ending at 1200
                    // gives 800 px covered.
                    int covered = decorView.getRootView().getHeight() - visible.bottom;
                    if (fixNavigationBar) {
                        covered -= getNavigationBarHeight();
                    }
                    // Clamped at zero so subtracting the navigation bar never pushes the padding
                    // below the original.
                    int bottom = originalBottomPadding + Math.max(covered, 0);
                    // Sets padding only on a change, since setPadding requests a new layout that
                    // fires this listener again.
                    if (contentView.getPaddingBottom() != bottom) {
                        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                                contentView.getPaddingRight(), bottom);
                    }
                }
            };

    public KeyboardPatch(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
        this.decorView = activity.getWindow().getDecorView();
        this.originalBottomPadding = contentView.getPaddingBottom();
    }

    public void setFixNavigationBar(boolean fixNavigationBar) {
        this.fixNavigationBar = fixNavigationBar;
    }

    public void setFixHiddenNavigationBar(boolean fixHiddenNavigationBar) {
        setFixNavigationBar(fixHiddenNavigationBar);
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                contentView.getPaddingRight(), originalBottomPadding);
    }

    private int getNavigationBarHeight() {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Looks up the platform dimension by name; 0 when it is not found, so nothing is
        // subtracted.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
