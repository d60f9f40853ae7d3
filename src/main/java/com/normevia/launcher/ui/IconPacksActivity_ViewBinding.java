/*
 * Binds the activity's views and click handlers by id, and can undo that. The constructor looks up
 * each required view under the given root and stores it in the activity's fields. For fab0, fab1
 * and back it installs debouncing listeners that call onFab0Click, onFab1Click and onBackClick,
 * and keeps those three views so unbind can detach them. unbind nulls the fields and listeners and
 * may run only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class IconPacksActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which makes a second unbind throw.
   */
  private IconPacksActivity target;

  /**
   * Holds the fab0 view so that unbind can remove its listener.
   */
  private View view2131296589;

  /**
   * Holds the fab1 view so that unbind can remove its listener.
   */
  private View view2131296590;

  /**
   * Holds the back view so that unbind can remove its listener.
   */
  private View view2131296339;

  public IconPacksActivity_ViewBinding(IconPacksActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IconPacksActivity_ViewBinding(final IconPacksActivity target, View view) {
    this.target = target;

    View view2;
    // Each required lookup fails when the id is absent or the view has the wrong type.
    target.ibRight = Utils.findRequiredViewAsType(view, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    view2 = Utils.findRequiredView(view, R.id.fab0, "field 'fab0' and method 'onFab0Click'");
    target.fab0 = Utils.castView(view2, R.id.fab0, "field 'fab0'", FloatingActionButton.class);
    view2131296589 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab0Click();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(view, R.id.titleView, "field 'titleView'", TextView.class);
    target.wsbtvIncrementMatch = Utils.findRequiredViewAsType(view, R.id.wsbtvIncrementMatch, "field 'wsbtvIncrementMatch'", WithSwitchButtonTextView.class);
    target.fabMenu = Utils.findRequiredViewAsType(view, R.id.fabMenu, "field 'fabMenu'", FloatingActionsMenu.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", ScrollRecyclerView.class);
    view2 = Utils.findRequiredView(view, R.id.fab1, "field 'fab1' and method 'onFab1Click'");
    target.fab1 = Utils.castView(view2, R.id.fab1, "field 'fab1'", FloatingActionButton.class);
    view2131296590 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab1Click();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The back view has no field, so only its click listener is bound.
    view2 = Utils.findRequiredView(view, R.id.back, "method 'onBackClick'");
    view2131296339 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    IconPacksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibRight = null;
    target.fab0 = null;
    target.titleView = null;
    target.wsbtvIncrementMatch = null;
    target.fabMenu = null;
    target.recyclerView = null;
    target.fab1 = null;
    target.appBarLayout = null;

    // Removing the listeners keeps these views from calling back into the released activity.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
