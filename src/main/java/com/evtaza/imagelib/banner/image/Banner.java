package com.evtaza.imagelib.banner.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Carousel of banner slides: a ViewPager whose pages come from its adapter.
 */
public class Banner extends ViewPager {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
