/*
 * Binds a ManageSilenceActivity to its layout. The constructor finds the app bar, stopped-apps
 * row, list and title views by id under a root view and stores them in the activity. It gives the
 * stopped-apps row and the back view debounced click listeners that call wttvStopedAppsClick and
 * onBackClick. unbind clears every field and listener it set and can run once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class ManageSilenceActivity_ViewBinding implements Unbinder {
  private ManageSilenceActivity target;
  private View wttvStopedAppsView;
  private View backView;

  public ManageSilenceActivity_ViewBinding(ManageSilenceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManageSilenceActivity_ViewBinding(ManageSilenceActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // This view is both a field and a click target, so it is found once, then cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.wttvStopedApps, "field 'wttvStopedApps' and method 'wttvStopedAppsClick'");
    target.wttvStopedApps = Utils.castView(view, R.id.wttvStopedApps, "field 'wttvStopedApps'", WithTitleTextView.class);
    wttvStopedAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wttvStopedAppsClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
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
    ManageSilenceActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.wttvStopedApps = null;
    target.recyclerView = null;
    target.titleView = null;

    wttvStopedAppsView.setOnClickListener(null);
    wttvStopedAppsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
