/*
 * Binds BottomSlideUpSelectActivity's title, app bar and list into its fields, and sends back-view
 * clicks to onBackClick, which saves before closing. unbind reverses this and may run only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.withu.R;

public class BottomSlideUpSelectActivity_ViewBinding implements Unbinder {
    private BottomSlideUpSelectActivity target;

    private View viewBack;

    public BottomSlideUpSelectActivity_ViewBinding(BottomSlideUpSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottomSlideUpSelectActivity_ViewBinding(final BottomSlideUpSelectActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of the wrong class, so the list
        // view must be a ScrollRecyclerView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScrollRecyclerView.class);
        // The back view is only a click target. It is kept in viewBack so unbind can remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        BottomSlideUpSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.appBarLayout = null;
        target.recyclerView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
