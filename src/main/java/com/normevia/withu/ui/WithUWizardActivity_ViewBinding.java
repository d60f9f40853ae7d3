/*
 * Finds the wizard screen's TextView by id in the given view tree and assigns it to the activity's
 * tvWizard field; unbind clears that field and throws if called a second time.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class WithUWizardActivity_ViewBinding implements Unbinder {
  private WithUWizardActivity target;

  public WithUWizardActivity_ViewBinding(WithUWizardActivity target) {
    // Defaults to the window decor view, so the wizard layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithUWizardActivity_ViewBinding(WithUWizardActivity target, View source) {
    this.target = target;

    target.tvWizard = Utils.findRequiredViewAsType(source, ResourceIds.Id.tvWizard, "field 'tvWizard'", TextView.class);
  }

  @Override
  public void unbind() {
    WithUWizardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWizard = null;
  }
}
