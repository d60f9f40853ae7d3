/*
 * Binds the accessibility settings screen's views into the fields of an
 * AccessibilitySettingsActivity, wires its back button, and undoes both on unbind. The constructor
 * looks up each view by id under a root view and stores it in the activity. It also attaches a
 * debounced click listener to the back view. unbind then nulls every one of those fields and
 * removes that listener. The two steps run once each and in that order, and a second unbind
 * throws.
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

public class AccessibilitySettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity the views are written into. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private AccessibilitySettingsActivity target;

    /**
     * Back view, kept only so unbind can remove its click listener. The activity has no field for
     * it.
     */
    private View viewBack;

    /**
     * Uses the window's decor view as the search root, so every id may sit anywhere in the
     * activity's whole window.
     */
    public AccessibilitySettingsActivity_ViewBinding(AccessibilitySettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccessibilitySettingsActivity_ViewBinding(final AccessibilitySettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field from its description
        // string, if the id is absent or the view is not of the given class. A layout that drops
        // one of these ids fails here rather than later with a null.
        target.wsbtvKeyEabled = Utils.findRequiredViewAsType(source, R.id.wsbtvKeyEabled, "field 'wsbtvKeyEabled'", WithSwitchButtonTextView.class);
        target.wstvAccessibilityKeyBack = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyBack, "field 'wstvAccessibilityKeyBack'", WithSpinnerTextView.class);
        target.wstvFingerPrint = Utils.findRequiredViewAsType(source, R.id.wstvFingerPrint, "field 'wstvFingerPrint'", WithSpinnerTextView.class);
        target.layoutFingerPrint = Utils.findRequiredView(source, R.id.layoutFingerPrint, "field 'layoutFingerPrint'");
        target.wstvAccessibilityKeyHome = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyHome, "field 'wstvAccessibilityKeyHome'", WithSpinnerTextView.class);
        target.wstvAccessibilityKeyBackLongClick = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyBackLongClick, "field 'wstvAccessibilityKeyBackLongClick'", WithSpinnerTextView.class);
        target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
        target.wstvAccessibilityKeyRecentLongClick = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyRecentLongClick, "field 'wstvAccessibilityKeyRecentLongClick'", WithSpinnerTextView.class);
        target.wsbtvKeyBacklight = Utils.findRequiredViewAsType(source, R.id.wsbtvKeyBacklight, "field 'wsbtvKeyBacklight'", WithSwitchButtonTextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.wstvAccessibilityKeyRecent = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyRecent, "field 'wstvAccessibilityKeyRecent'", WithSpinnerTextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.wstvAccessibilityKeyHomeLongClick = Utils.findRequiredViewAsType(source, R.id.wstvAccessibilityKeyHomeLongClick, "field 'wstvAccessibilityKeyHomeLongClick'", WithSpinnerTextView.class);
        // The description names a method, not a field: the back view is only a click target here.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        viewBack = view;
        // The debouncing listener ignores taps that arrive before it re-enables itself, so a fast
        // double tap does not call onBackClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes unbind single-use, because
        // a second call finds null and throws.
        AccessibilitySettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wsbtvKeyEabled = null;
        target.wstvAccessibilityKeyBack = null;
        target.wstvFingerPrint = null;
        target.layoutFingerPrint = null;
        target.wstvAccessibilityKeyHome = null;
        target.wstvAccessibilityKeyBackLongClick = null;
        target.layoutHeader = null;
        target.wstvAccessibilityKeyRecentLongClick = null;
        target.wsbtvKeyBacklight = null;
        target.appBarLayout = null;
        target.wstvAccessibilityKeyRecent = null;
        target.titleView = null;
        target.wstvAccessibilityKeyHomeLongClick = null;

        // Removing the listener drops the view's reference, through the anonymous class, to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
