// Stand-in for the FantasySlide library (com.github.mzule.fantasyslide), which no registry serves here.
package com.github.mzule.fantasyslide;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A DrawerLayout whose drawers are SideBars: as a drawer slides, its bar's items are moved by
 * the bar's Transformer.
 */
public class FantasyDrawerLayout extends DrawerLayout {

    public FantasyDrawerLayout(Context context) {
        this(context, null);
    }

    public FantasyDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FantasyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (drawerView instanceof SideBar) {
                    ((SideBar) drawerView).onSlide(slideOffset);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView instanceof SideBar) {
                    ((SideBar) drawerView).onSlide(0f);
                }
            }
        });
    }
}
