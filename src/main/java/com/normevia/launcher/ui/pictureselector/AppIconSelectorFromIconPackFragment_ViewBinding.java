/*
 * Connects the fragment's two RecyclerView fields to their views and clears them again. The
 * constructor fills both fields from the given root view, and unbind nulls them. A second unbind
 * throws, because the target reference is dropped on the first call.
 */
package com.normevia.launcher.ui.pictureselector;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class AppIconSelectorFromIconPackFragment_ViewBinding implements Unbinder {
  private AppIconSelectorFromIconPackFragment target;

  public AppIconSelectorFromIconPackFragment_ViewBinding(AppIconSelectorFromIconPackFragment target,
      View source) {
    this.target = target;

    // Throws if the view is absent or not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rvHeader, "field 'rvHeader'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppIconSelectorFromIconPackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rvHeader = null;
  }
}
