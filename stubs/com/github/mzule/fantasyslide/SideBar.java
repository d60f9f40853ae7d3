// Stand-in for the FantasySlide library (com.github.mzule.fantasyslide), which no registry serves here.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The drawer of a FantasyDrawerLayout: a vertical list of items, centred vertically at the side
 * that the layout's gravity gives, with the shared side background; while the drawer slides, its
 * Transformer moves each item.
 */
public class SideBar extends LinearLayout {
    private Transformer transformer;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity((getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL);
    }

    public void setTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    /**
     * True when the bar is the drawer of the left edge.
     */
    boolean isLeft() {
        ViewGroup.LayoutParams params = getLayoutParams();
        int gravity = params instanceof DrawerLayout.LayoutParams ? ((DrawerLayout.LayoutParams) params).gravity : Gravity.START;
        return (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.RIGHT;
    }

    void onSlide(float slideOffset) {
        if (transformer == null || getHeight() == 0) {
            return;
        }
        boolean left = isLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float itemPosition = (child.getTop() + child.getHeight() / 2f) / getHeight();
            transformer.apply(this, child, itemPosition, slideOffset, left);
        }
    }

    void updateBackground() {
        Drawable drawable = FantasyDrawerLayoutShareData.getInstance().getBgDrawable(isLeft());
        if (drawable != null) {
            setBackground(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FantasyDrawerLayoutShareData.getInstance().register(this);
        updateBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        FantasyDrawerLayoutShareData.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }
}
