package com.normevia.launcher.widget.recyclerview;

import android.graphics.drawable.NinePatchDrawable;

import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;

/**
 * Draws a nine-patch shadow under the items of the sortable app lists.
 */
public class AppItemShadowDecorator extends ItemShadowDecorator {

    public AppItemShadowDecorator(NinePatchDrawable shadow) {
        super(shadow);
    }
}
