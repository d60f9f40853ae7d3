/*
 * Assigns WidgetSidebar's two side bars and its drawer layout by looking up their ids under a
 * source view, and throws if any view is absent or of another type. The binding keeps a reference
 * to its target until unbind, which nulls those three fields. unbind can succeed only once.
 */
package com.normevia.launcher.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.normevia.withu.R;

public class WidgetSidebar_ViewBinding implements Unbinder {
  private WidgetSidebar target;

  /**
   * Uses the widget itself as the root to search for its bound children.
   */
  public WidgetSidebar_ViewBinding(WidgetSidebar target) {
    this(target, target);
  }

  public WidgetSidebar_ViewBinding(WidgetSidebar target, View source) {
    this.target = target;

    target.leftSideBar = Utils.findRequiredViewAsType(source, R.id.leftSideBar, "field 'leftSideBar'", SideBar.class);
    target.rightSideBar = Utils.findRequiredViewAsType(source, R.id.rightSideBar, "field 'rightSideBar'", SideBar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", FantasyDrawerLayout.class);
  }

  @Override
  public void unbind() {
    WidgetSidebar target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSideBar = null;
    target.rightSideBar = null;
    target.drawerLayout = null;
  }
}
