/*
 * Binds a ManageGroupsActivity to its layout. The constructor finds the app bar, title and list
 * views by id under a root view and stores them in the activity's fields. It also makes the back
 * view call onBackClick through a debounced click listener. unbind undoes each of these steps and
 * may run only once.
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

public class ManageGroupsActivity_ViewBinding implements Unbinder {
  private ManageGroupsActivity target;
  private View backView;

  public ManageGroupsActivity_ViewBinding(ManageGroupsActivity target) {
    // With no root given, the search runs under the activity window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManageGroupsActivity_ViewBinding(ManageGroupsActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageGroupsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.titleView = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
