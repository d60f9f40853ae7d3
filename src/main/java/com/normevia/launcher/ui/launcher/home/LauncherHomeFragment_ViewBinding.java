/*
 * Connects LauncherHomeFragment's two list fields to the views with ids fixedRecyclerView and
 * appsContainer under the given root, and fails at construction if either view is missing or has
 * the wrong type. unbind clears both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.normevia.launcher.ui.launcher.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.launcher.widget.recyclerview.LauncherRecyclerView;
import com.normevia.withu.R;

public class LauncherHomeFragment_ViewBinding implements Unbinder {
  private LauncherHomeFragment target;

  public LauncherHomeFragment_ViewBinding(LauncherHomeFragment target, View source) {
    this.target = target;

    target.fixedRecyclerView = Utils.findRequiredViewAsType(source, R.id.fixedRecyclerView, "field 'fixedRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", LauncherRecyclerView.class);
  }

  @Override
  public void unbind() {
    LauncherHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedRecyclerView = null;
    target.recyclerView = null;
  }
}
