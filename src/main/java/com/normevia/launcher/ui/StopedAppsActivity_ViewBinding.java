/*
 * Connects StopedAppsActivity's bound fields and its three click handlers to views in the layout,
 * and unbind undoes both. The one-argument constructor searches the activity's window decor view.
 * Every lookup is required, so a missing id or a wrong view type fails at bind time rather than
 * showing up later as a null field.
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

public class StopedAppsActivity_ViewBinding implements Unbinder {
    private StopedAppsActivity target;

    private View tvRightView;
    private View tvRight1View;
    private View backView;

    public StopedAppsActivity_ViewBinding(StopedAppsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StopedAppsActivity_ViewBinding(final StopedAppsActivity target, View source) {
        this.target = target;

        // tvRight is looked up once and then cast, because the same view both fills the tvRight
        // field and receives the tvRightClick listener; the raw view is kept in tvRightView for
        // unbind.
        View tvRight = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvRightClick'");
        target.tvRight = Utils.castView(tvRight, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = tvRight;
        // Debouncing collapses rapid repeat taps, so a double tap does not start pmEnable twice in
        // a row.
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRightClick();
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
        // Same pattern for tvRight1: one lookup feeds the field, the tvRight1Click listener and
        // tvRight1View.
        View tvRight1 = Utils.findRequiredView(source, R.id.tvRight1, "field 'tvRight1' and method 'tvRight1Click'");
        target.tvRight1 = Utils.castView(tvRight1, R.id.tvRight1, "field 'tvRight1'", TextView.class);
        tvRight1View = tvRight1;
        tvRight1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRight1Click();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        StopedAppsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.appBarLayout = null;
        target.recyclerView = null;
        target.tvRight1 = null;
        target.titleView = null;

        // Listeners are removed through the saved views, not the activity fields, because those
        // fields were set to null just above.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvRight1View.setOnClickListener(null);
        tvRight1View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
