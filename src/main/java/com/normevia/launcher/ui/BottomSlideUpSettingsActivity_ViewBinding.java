/*
 * Connects the layout's views to BottomSlideUpSettingsActivity. The constructor looks up each
 * required view by id, stores it in the activity's package-visible field and wires the click
 * handlers, and unbind reverses all of that. Views that carry a click handler are also kept in
 * this object's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. The lookups search the given root view, so the activity's content must already be set
 * when the constructor runs.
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
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class BottomSlideUpSettingsActivity_ViewBinding implements Unbinder {
    private BottomSlideUpSettingsActivity target;

    private View fixedBottomHeightView;
    private View bottomHeightView;
    private View fixedBottomColumnView;
    private View backView;
    private View shortcutView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout has to be attached
     * to the window first.
     */
    public BottomSlideUpSettingsActivity_ViewBinding(BottomSlideUpSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottomSlideUpSettingsActivity_ViewBinding(final BottomSlideUpSettingsActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field description, if the id is absent or
        // the view has the wrong type. A layout that drops one of these ids therefore fails at
        // binding time rather than later.
        target.wsbtvFixedSlideUpShowName = Utils.findRequiredViewAsType(source, R.id.wsbtvFixedSlideUpShowName, "field 'wsbtvFixedSlideUpShowName'", WithSwitchButtonTextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.layoutUnFixed = Utils.findRequiredView(source, R.id.layoutUnFixed, "field 'layoutUnFixed'");
        target.wstvRightSlide = Utils.findRequiredViewAsType(source, R.id.wstvRightSlide, "field 'wstvRightSlide'", WithSpinnerTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.wttvFixedBottomHeight, "field 'wttvFixedBottomHeight' and method 'onWttvFixedBottomHeightClick'");
        target.wttvFixedBottomHeight = Utils.castView(view, R.id.wttvFixedBottomHeight, "field 'wttvFixedBottomHeight'", WithTitleTextView.class);
        fixedBottomHeightView = view;
        // The debounced listener forwards to the activity's handler, so rapid repeated taps are
        // ignored instead of each opening another dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWttvFixedBottomHeightClick();
            }
        });
        target.layoutFixed = Utils.findRequiredView(source, R.id.layoutFixed, "field 'layoutFixed'");
        view = Utils.findRequiredView(source, R.id.wttvBottomHeight, "field 'wttvBottomHeight' and method 'onWttvBottomHeightClick'");
        target.wttvBottomHeight = Utils.castView(view, R.id.wttvBottomHeight, "field 'wttvBottomHeight'", WithTitleTextView.class);
        bottomHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWttvBottomHeightClick();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.wsbtvFixedSlide = Utils.findRequiredViewAsType(source, R.id.wsbtvFixedSlide, "field 'wsbtvFixedSlide'", WithSwitchButtonTextView.class);
        view = Utils.findRequiredView(source, R.id.wttvFixedBottomColumn, "field 'wttvFixedBottomColumn' and method 'onWttvFixedBottomColumnClick'");
        target.wttvFixedBottomColumn = Utils.castView(view, R.id.wttvFixedBottomColumn, "field 'wttvFixedBottomColumn'", WithTitleTextView.class);
        fixedBottomColumnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWttvFixedBottomColumnClick();
            }
        });
        target.wstvLeftSlide = Utils.findRequiredViewAsType(source, R.id.wstvLeftSlide, "field 'wstvLeftSlide'", WithSpinnerTextView.class);
        target.wsbtvFixedSlideUpAlwaysShow = Utils.findRequiredViewAsType(source, R.id.wsbtvFixedSlideUpAlwaysShow, "field 'wsbtvFixedSlideUpAlwaysShow'", WithSwitchButtonTextView.class);
        target.wstvMiddleSlide = Utils.findRequiredViewAsType(source, R.id.wstvMiddleSlide, "field 'wstvMiddleSlide'", WithSpinnerTextView.class);
        // The back and shortcut views are bound only to a method, so no activity field receives
        // them. They are kept here solely so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.wttvFixedBottomSlideUpShortcut, "method 'onWttvFixedBottomSlideUpShortcutClick'");
        shortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWttvFixedBottomSlideUpShortcutClick();
            }
        });
    }

    @Override
    public void unbind() {
        BottomSlideUpSettingsActivity target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wsbtvFixedSlideUpShowName = null;
        target.appBarLayout = null;
        target.layoutUnFixed = null;
        target.wstvRightSlide = null;
        target.wttvFixedBottomHeight = null;
        target.layoutFixed = null;
        target.wttvBottomHeight = null;
        target.titleView = null;
        target.wsbtvFixedSlide = null;
        target.wttvFixedBottomColumn = null;
        target.wstvLeftSlide = null;
        target.wsbtvFixedSlideUpAlwaysShow = null;
        target.wstvMiddleSlide = null;

        // These are the views saved in the constructor. Clearing their listeners drops the
        // anonymous listeners' references to the activity.
        fixedBottomHeightView.setOnClickListener(null);
        fixedBottomHeightView = null;
        bottomHeightView.setOnClickListener(null);
        bottomHeightView = null;
        fixedBottomColumnView.setOnClickListener(null);
        fixedBottomColumnView = null;
        backView.setOnClickListener(null);
        backView = null;
        shortcutView.setOnClickListener(null);
        shortcutView = null;
    }
}
