/*
 * Connects WithUSettingsActivity's annotated fields and its wizard click handler to views in a
 * given tree, and undoes that in unbind. The constructor finds the parent view and the seven
 * switches by id and assigns them straight into the activity's package-visible fields. It then
 * attaches a debouncing listener to the wizard row that calls onWizardClick. unbind nulls those
 * fields and detaches the listener, and a binding can be cleared only once.
 */
package com.normevia.withu.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.ResourceIds;

public class WithUSettingsActivity_ViewBinding implements Unbinder {
  private WithUSettingsActivity target;

  /**
   * Kept only so unbind can remove the wizard row's click listener.
   */
  private View view2131493055;

  public WithUSettingsActivity_ViewBinding(WithUSettingsActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithUSettingsActivity_ViewBinding(final WithUSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // tree, rather than leaving the field null.
    target.viewParent = Utils.findRequiredView(source, ResourceIds.Id.viewParent, "field 'viewParent'");
    target.wsbtvNotifyWeather = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvNotifyWeather, "field 'wsbtvNotifyWeather'", WithSwitchButtonTextView.class);
    target.wsbtvUseVoice = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvUseVoice, "field 'wsbtvUseVoice'", WithSwitchButtonTextView.class);
    target.wsbtvModeInCall = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvModeInCall, "field 'wsbtvModeInCall'", WithSwitchButtonTextView.class);
    target.wsbtvPlayInCall = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvPlayInCall, "field 'wsbtvPlayInCall'", WithSwitchButtonTextView.class);
    target.wsbtvMediaButton = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvMediaButton, "field 'wsbtvMediaButton'", WithSwitchButtonTextView.class);
    target.wsbtvPedometer = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvPedometer, "field 'wsbtvPedometer'", WithSwitchButtonTextView.class);
    target.wsbtvAngleMode = Utils.findRequiredViewAsType(source, ResourceIds.Id.wsbtvAngleMode, "field 'wsbtvAngleMode'", WithSwitchButtonTextView.class);
    view = Utils.findRequiredView(source, ResourceIds.Id.gbtvWizard, "method 'onWizardClick'");
    view2131493055 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap does
    // not open the wizard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWizardClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithUSettingsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewParent = null;
    target.wsbtvNotifyWeather = null;
    target.wsbtvUseVoice = null;
    target.wsbtvModeInCall = null;
    target.wsbtvPlayInCall = null;
    target.wsbtvMediaButton = null;
    target.wsbtvPedometer = null;
    target.wsbtvAngleMode = null;

    // Removing the listener drops the row's reference back to the activity.
    view2131493055.setOnClickListener(null);
    view2131493055 = null;
  }
}
