/*
 * Binds ManageAppNotifyActivity's annotated fields to views from the layout and routes clicks on
 * fab0, back and btnClear to its handler methods. The constructor fills every field and listener,
 * and unbind clears them. Each bound view is found once and stored, so unbind can detach its
 * listener.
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
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class ManageAppNotifyActivity_ViewBinding implements Unbinder {
  private ManageAppNotifyActivity target;

  private View viewFab0;

  private View viewBack;

  private View viewBtnClear;

  public ManageAppNotifyActivity_ViewBinding(ManageAppNotifyActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAppNotifyActivity_ViewBinding(final ManageAppNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails here rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionsMenu.class);
    target.wsbtvAppNotifyIsBorder = Utils.findRequiredViewAsType(source, R.id.wsbtvAppNotifyIsBorder, "field 'wsbtvAppNotifyIsBorder'", WithSwitchButtonTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.wsbtvShowAppNotify = Utils.findRequiredViewAsType(source, R.id.wsbtvShowAppNotify, "field 'wsbtvShowAppNotify'", WithSwitchButtonTextView.class);
    target.searchBar = Utils.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
    // One lookup serves both the fab0 field and its click handler.
    view = Utils.findRequiredView(source, R.id.fab0, "field 'fab0' and method 'onFab0Click'");
    target.fab0 = Utils.castView(view, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
    viewFab0 = view;
    // Debouncing click listeners drop a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab0Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'clearSearch'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ManageAppNotifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.layoutHeader = null;
    target.recyclerView = null;
    target.fabMenu = null;
    target.wsbtvAppNotifyIsBorder = null;
    target.appBarLayout = null;
    target.wsbtvShowAppNotify = null;
    target.searchBar = null;
    target.fab0 = null;

    // Listeners are removed from the stored views so they no longer call into the activity.
    viewFab0.setOnClickListener(null);
    viewFab0 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
