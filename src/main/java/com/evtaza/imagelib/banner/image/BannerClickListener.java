/*
 * A click handler that keeps the context, banner and item list it was built with in public fields,
 * while its own onClick does nothing.
 */
package com.evtaza.imagelib.banner.image;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Image click listener default implementation
 */
public class BannerClickListener implements View.OnClickListener {
    public Context context;
    public Banner banner;
    public List items;

    public BannerClickListener(Context context, Banner banner, List items) {
        this.context = context;
        this.banner = banner;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
    }
}
