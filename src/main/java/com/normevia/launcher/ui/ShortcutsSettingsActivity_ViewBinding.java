/*
 * Connects a ShortcutsSettingsActivity to its layout. The constructor finds eight views by id,
 * casts each one to its field's type and stores it on the activity. It sets one click listener, on
 * the back view, that calls onBackClick. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class ShortcutsSettingsActivity_ViewBinding implements Unbinder {
  private ShortcutsSettingsActivity target;

  private View backView;

  /**
   * Searches under the activity window's decor view, so the layout must already be in the window.
   */
  public ShortcutsSettingsActivity_ViewBinding(ShortcutsSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortcutsSettingsActivity_ViewBinding(final ShortcutsSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It throws IllegalStateException with the
    // quoted field name if the id is missing or the view has another type.
    target.wsbtvAppInfo = Utils.findRequiredViewAsType(source, R.id.wsbtvAppInfo, "field 'wsbtvAppInfo'", WithSwitchButtonTextView.class);
    target.wsbtvAppOnStore = Utils.findRequiredViewAsType(source, R.id.wsbtvAppOnStore, "field 'wsbtvAppOnStore'", WithSwitchButtonTextView.class);
    target.wstvWayToShowShortcuts = Utils.findRequiredViewAsType(source, R.id.wstvWayToShowShortcuts, "field 'wstvWayToShowShortcuts'", WithSpinnerTextView.class);
    target.wsbtvUninstallApp = Utils.findRequiredViewAsType(source, R.id.wsbtvUninstallApp, "field 'wsbtvUninstallApp'", WithSwitchButtonTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.wsbtvPinToTop = Utils.findRequiredViewAsType(source, R.id.wsbtvPinToTop, "field 'wsbtvPinToTop'", WithSwitchButtonTextView.class);
    target.wsbtvShortcutsPro = Utils.findRequiredViewAsType(source, R.id.wsbtvShortcutsPro, "field 'wsbtvShortcutsPro'", WithSwitchButtonTextView.class);
    // The back view is not a field on the activity. backView keeps it only so that unbind can
    // remove the listener, which is debounced against rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before anything else, so a second call throws instead of running twice.
    ShortcutsSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wsbtvAppInfo = null;
    target.wsbtvAppOnStore = null;
    target.wstvWayToShowShortcuts = null;
    target.wsbtvUninstallApp = null;
    target.titleView = null;
    target.appBarLayout = null;
    target.wsbtvPinToTop = null;
    target.wsbtvShortcutsPro = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
