/*
 * Wires the fragment's clickCancel and clickOk handlers to the ibCancel and ibOK views in the
 * given source view, using debounced click listeners. It implements Unbinder directly, so unbind
 * has no base binding to call. A second unbind throws; otherwise unbind detaches both listeners
 * and drops the view references.
 */
package com.normevia.withu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantEditFragment_ViewBinding implements Unbinder {
  private AssistantEditFragment target;

  private View ibCancelView;
  private View ibOKView;

  /**
   * source must be the fragment's inflated view; a missing ibCancel or ibOK makes findRequiredView
   * throw.
   */
  public AssistantEditFragment_ViewBinding(final AssistantEditFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ResourceIds.Id.ibCancel, "method 'clickCancel'");
    ibCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.ibOK, "method 'clickOk'");
    ibOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    AssistantEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      ibCancelView.setOnClickListener(null);
      ibCancelView = null;
      ibOKView.setOnClickListener(null);
      ibOKView = null;
    }
  }
}
