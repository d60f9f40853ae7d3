/*
 * Wires ManageAppsActivity's views and click handlers from a root view, and undoes that on unbind.
 * The constructor looks up each view by id and stores it into the activity's fields. For the three
 * floating buttons and the back view, it also attaches a click listener that forwards to the
 * matching activity method, and keeps those four clickable views in this object's own fields.
 * unbind may run once after construction: it clears the activity fields, detaches the four
 * listeners and drops the references held here.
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

public class ManageAppsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ManageAppsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the fab1 view.
   */
  private View view2131296590;

  /**
   * Kept only so unbind can remove the click listener from the fab0 view.
   */
  private View view2131296589;

  /**
   * Kept only so unbind can remove the click listener from the fab2 view.
   */
  private View view2131296591;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131296339;

  public ManageAppsActivity_ViewBinding(ManageAppsActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole window
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAppsActivity_ViewBinding(final ManageAppsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout lacking
    // any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.fab1, "field 'fab1' and method 'onFab1Click'");
    target.fab1 = Utils.castView(view, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    view2131296590 = view;
    // DebouncingOnClickListener filters out repeat clicks fired in quick succession before
    // forwarding to onFab1Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab1Click();
      }
    });
    target.wttvLauncherTheme = Utils.findRequiredViewAsType(source, R.id.wttvLauncherTheme, "field 'wttvLauncherTheme'", WithTitleTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab0, "field 'fab0' and method 'onFab0Click'");
    target.fab0 = Utils.castView(view, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab0Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab2, "field 'fab2' and method 'onFab2Click'");
    target.fab2 = Utils.castView(view, R.id.fab2, "field 'fab2'", FloatingActionButton.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab2Click();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FloatingActionsMenu.class);
    // The back view has no field on the activity; it is looked up only to attach onBackClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageAppsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.fab1 = null;
    target.wttvLauncherTheme = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.fab0 = null;
    target.fab2 = null;
    target.titleView = null;
    target.fabMenu = null;

    // Removing the listeners stops these views from holding anonymous classes that refer to the
    // activity.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
