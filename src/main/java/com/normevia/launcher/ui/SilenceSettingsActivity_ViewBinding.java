/*
 * Connects SilenceSettingsActivity's @BindView fields and its back-button handler to views in the
 * layout, and unbind detaches them again. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any root it is given. Every lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with Butter Knife's
 * error instead of leaving a null field.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class SilenceSettingsActivity_ViewBinding implements Unbinder {
    private SilenceSettingsActivity target;

    private View backView;

    public SilenceSettingsActivity_ViewBinding(SilenceSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SilenceSettingsActivity_ViewBinding(final SilenceSettingsActivity target, View source) {
        this.target = target;

        target.wsbtvShowSilenceIcon = Utils.findRequiredViewAsType(source, R.id.wsbtvShowSilenceIcon, "field 'wsbtvShowSilenceIcon'", WithSwitchButtonTextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.wstvSilenceDelayTime = Utils.findRequiredViewAsType(source, R.id.wstvSilenceDelayTime, "field 'wstvSilenceDelayTime'", WithSpinnerTextView.class);
        target.wsbtvEnableIceGroup = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableIceGroup, "field 'wsbtvEnableIceGroup'", WithSwitchButtonTextView.class);
        target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

        // The back view fills no activity field; it is kept here only so unbind can remove its
        // click listener.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap does not
        // call onBackClick twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        SilenceSettingsActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wsbtvShowSilenceIcon = null;
        target.titleView = null;
        target.wstvSilenceDelayTime = null;
        target.wsbtvEnableIceGroup = null;
        target.layoutHeader = null;
        target.appBarLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
