/*
 * Binds WifiToolsboxActivity's annotated view fields and its back-button click to views found
 * under a root view, and unbind undoes both.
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

public class WifiToolsboxActivity_ViewBinding implements Unbinder {
    private WifiToolsboxActivity target;
    private View backView;

    public WifiToolsboxActivity_ViewBinding(WifiToolsboxActivity target) {
        // The one-argument form uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public WifiToolsboxActivity_ViewBinding(final WifiToolsboxActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScrollRecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        // The debouncing listener drops a click that comes too soon after another, then forwards
        // it to onBackClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
    }

    /**
     * Nulls the bound fields and the click listener; a second call finds target null and throws.
     */
    public void unbind() {
        WifiToolsboxActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.appBarLayout = null;
        target.titleView = null;
        target.recyclerView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
