/*
 * Connects ManageThemesActivity's view fields and click handlers to a root view, and undoes this
 * in unbind. The constructor looks up each required view by id and fills the typed fields. For
 * five clickable ids it installs a DebouncingOnClickListener that calls the matching activity
 * method, and keeps those views so unbind can remove the listeners. unbind clears target before
 * anything else, so a second call throws IllegalStateException. It then sets the activity's fields
 * to null and detaches every listener.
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
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class ManageThemesActivity_ViewBinding implements Unbinder {
    private ManageThemesActivity target;

    private View fab1View;
    private View fab0View;
    private View fab2View;
    private View btnClearView;
    private View backView;

    /**
     * Searches the window's decor view, so the activity's layout must already be inflated into the
     * window before binding.
     */
    public ManageThemesActivity_ViewBinding(ManageThemesActivity target) {
        this(target, target.getWindow().getDecorView()
        );
    }

    public ManageThemesActivity_ViewBinding(final ManageThemesActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing. The string names the field or method in
        // that error message.
        target.searchBar = Utils.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
        target.wttvLauncherTheme = Utils.findRequiredViewAsType(source, R.id.wttvLauncherTheme,
                "field 'wttvLauncherTheme'", WithTitleTextView.class);
        target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'",
                FloatingActionsMenu.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'",
                AppBarLayout.class);
        View view;
        // fab1 and fab0 each need a field and a click method, so one lookup serves both. castView
        // checks that the view is a FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.fab1, "field 'fab1' and method 'onFab1Click'");

        target.fab1 = Utils.castView(view, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
        fab1View = view;
        // Further clicks are ignored until the main thread re-enables the listener, so a fast
        // double tap calls onFab1Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFab1Click();
            }
        });

        view = Utils.findRequiredView(source, R.id.fab0, "field 'fab0' and method 'onFab0Click'");

        target.fab0 = Utils.castView(view, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
        fab0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFab0Click();
            }
        });

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'",
                ScrollRecyclerView.class);

        // fab2, btnClear and back have no field in the activity, only a click method. Only the
        // View is kept, so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.fab2, "method 'onFab2Click'");

        fab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFab2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'clearSearch'");

        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");

        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });

    }

    @Override
    public void unbind() {
        ManageThemesActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.wttvLauncherTheme = null;
        target.fabMenu = null;
        target.appBarLayout = null;
        target.fab1 = null;
        target.fab0 = null;
        target.titleView = null;
        target.recyclerView = null;

        // Each listener holds target, so removing it releases the activity from the views. The
        // view references are then set to null.
        fab1View.setOnClickListener(null);
        fab1View = null;
        fab0View.setOnClickListener(null);
        fab0View = null;
        fab2View.setOnClickListener(null);
        fab2View = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
