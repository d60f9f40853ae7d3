/*
 * Connects AssistantDialogActivity's annotated fields and click handlers to views in the pattern
 * Butter Knife generates. The constructor runs the base binding first, assigns the three
 * RelativeLayout fields, and wires ibInfo to clickInfo and viewParent to finish through debouncing
 * listeners. unbind reverses this and then lets the base binding clear its own part.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantDialogActivity_ViewBinding extends AssistantBasicActivity_ViewBinding {
  private AssistantDialogActivity target;

  private View ibInfoView;
  private View viewParentView;

  public AssistantDialogActivity_ViewBinding(AssistantDialogActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public AssistantDialogActivity_ViewBinding(final AssistantDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or holds another view type, so the layout
    // and these fields must agree.
    target.container = Utils.findRequiredViewAsType(source, ResourceIds.Id.container, "field 'container'", RelativeLayout.class);
    target.topbarAssistan = Utils.findRequiredViewAsType(source, ResourceIds.Id.topbarAssistan, "field 'topbarAssistan'", RelativeLayout.class);
    target.layoutIcon = Utils.findRequiredViewAsType(source, ResourceIds.Id.layoutIcon, "field 'layoutIcon'", RelativeLayout.class);
    View view;

    view = Utils.findRequiredView(source, ResourceIds.Id.ibInfo, "method 'clickInfo'");
    ibInfoView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfo();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.viewParent, "method 'finish'");
    viewParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AssistantDialogActivity target = this.target;
    // A second unbind throws, because the first call nulls target. Listeners are detached before
    // the view references are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.container = null;
      target.topbarAssistan = null;
      target.layoutIcon = null;

      ibInfoView.setOnClickListener(null);
      ibInfoView = null;
      viewParentView.setOnClickListener(null);
      viewParentView = null;
    }
    super.unbind();
  }
}
