/*
 * Fills RoundCornerMask's two child-view fields by looking up their ids under a source view, and
 * throws if either view is missing or of another type. On unbind it clears both fields again, and
 * an instance can be unbound only once.
 */
package com.normevia.launcher.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class RoundCornerMask_ViewBinding implements Unbinder {
  private RoundCornerMask target;

  /**
   * Uses the widget itself as the root to search for its children.
   */
  public RoundCornerMask_ViewBinding(RoundCornerMask target) {
    this(target, target);
  }

  public RoundCornerMask_ViewBinding(RoundCornerMask target, View source) {
    this.target = target;

    target.edgeMaskView = Utils.findRequiredViewAsType(source, R.id.edgeMaskView, "field 'edgeMaskView'", EdgeMaskView.class);
    target.edgeLightingView = Utils.findRequiredViewAsType(source, R.id.edgeLightingView, "field 'edgeLightingView'", EdgeLightingView.class);
  }

  @Override
  public void unbind() {
    RoundCornerMask target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edgeMaskView = null;
    target.edgeLightingView = null;
  }
}
