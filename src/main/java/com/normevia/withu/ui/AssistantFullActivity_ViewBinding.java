/*
 * Binds AssistantFullActivity's btnRcd and etChat fields after the base binding has run. It routes
 * clicks on layoutIcon to gotoSettings and clicks on ivSpeechTextChange to onSpeechTextChanged.
 * unbind throws if called twice; otherwise it clears these fields and listeners before calling the
 * base unbind.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantFullActivity_ViewBinding extends AssistantBasicActivity_ViewBinding {
  private AssistantFullActivity target;

  private View settingsView;
  private View speechChangeView;

  public AssistantFullActivity_ViewBinding(AssistantFullActivity target) {
    // Binds against the window's decor view, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public AssistantFullActivity_ViewBinding(final AssistantFullActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id or holds another view type there.
    target.btnRcd = Utils.findRequiredViewAsType(source, ResourceIds.Id.btnRcd, "field 'btnRcd'", Button.class);
    target.etChat = Utils.findRequiredViewAsType(source, ResourceIds.Id.etChat, "field 'etChat'", EditText.class);
    View view;
    // gotoSettings is protected; the call compiles because this binding is in the same package.
    view = Utils.findRequiredView(source, ResourceIds.Id.layoutIcon, "method 'gotoSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.Id.ivSpeechTextChange, "method 'onSpeechTextChanged'");
    speechChangeView = view;
    // The debouncing listener drops a click that lands while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeechTextChanged();
      }
    });
  }

  @Override
  public void unbind() {
    AssistantFullActivity target = this.target;
    // Clears its own references before super.unbind, the reverse of the constructor, which bound
    // the base first.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.btnRcd = null;
      target.etChat = null;

      settingsView.setOnClickListener(null);
      settingsView = null;
      speechChangeView.setOnClickListener(null);
      speechChangeView = null;
    }
    super.unbind();
  }
}
