/*
 * Binds the settings activity's views and click handlers. The constructor looks up each required
 * view by id in the given root, stores the typed views in the activity's fields, and sends
 * debounced clicks from fab0, back and btnClear to onFab0Click, onBackClick and clearSearch.
 * unbind clears those fields and listeners, and a second unbind throws instead of running again.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.withu.R;

public class OverlaysWindowNotifySettingsActivity_ViewBinding
        implements Unbinder {
    private OverlaysWindowNotifySettingsActivity target;
    private View btnClearView;
    private View fab0View;
    private View backView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    public OverlaysWindowNotifySettingsActivity_ViewBinding(OverlaysWindowNotifySettingsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public OverlaysWindowNotifySettingsActivity_ViewBinding(final OverlaysWindowNotifySettingsActivity target, View source) {
        this.target = target;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionsMenu.class);
        // The description string names the field and method that depend on this view, and it shows
        // up in the error when the view is missing.
        View fab0 = Utils.findRequiredView(source, R.id.fab0, "field 'fab0' and method 'onFab0Click'");
        target.fab0 = Utils.castView(fab0, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
        this.fab0View = fab0;
        // Debounced listeners drop rapid repeat taps, so a double tap does not run the handler
        // twice.
        fab0.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onFab0Click();
            }
        });
        View back = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        View btnClear = Utils.findRequiredView(source, R.id.btnClear, "method 'clearSearch'");
        this.btnClearView = btnClear;
        btnClear.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.clearSearch();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran.
        OverlaysWindowNotifySettingsActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.appBarLayout = null;
            target.titleView = null;
            target.recyclerView = null;
            target.fabMenu = null;
            target.fab0 = null;
            // Listeners are removed before the views are released, so the views no longer hold the
            // anonymous listeners or, through them, the activity.
            this.fab0View.setOnClickListener(null);
            this.fab0View = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.btnClearView.setOnClickListener(null);
            this.btnClearView = null;
        }
    }
}
