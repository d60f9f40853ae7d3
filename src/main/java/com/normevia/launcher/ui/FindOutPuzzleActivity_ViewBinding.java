/*
 * Binds the views of FindOutPuzzleActivity's layout to its fields and wires click and long-click
 * handlers that call back into the activity, using Butter Knife's helpers. The constructor looks
 * up each view by id under a root view, assigns typed fields on the target, and keeps each view
 * that carries a listener in its own field. unbind undoes this once: it nulls the target's view
 * fields, detaches every listener it attached and clears the stored views, so a second call fails.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class FindOutPuzzleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a repeated unbind is detected.
   */
  private FindOutPuzzleActivity target;

  /**
   * These views are kept only so unbind can detach the listeners set on them; the back view has no
   * matching field on the activity.
   */
  private View wttvDeviceIdView;

  private View wttvServiceLauncherView;

  private View wttvExceptionLogView;

  private View wttvPermissionStoreView;

  private View backView;

  public FindOutPuzzleActivity_ViewBinding(FindOutPuzzleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this binding is created or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FindOutPuzzleActivity_ViewBinding(final FindOutPuzzleActivity target, View source) {
    this.target = target;

    View view;
    target.wttvDeviceModel = Utils.findRequiredViewAsType(source, R.id.wttvDeviceModel, "field 'wttvDeviceModel'", WithTitleTextView.class);
    // The description string names the field and method tied to this id; Butter Knife puts it in
    // the exception it raises when the view is absent.
    view = Utils.findRequiredView(source, R.id.wttvDeviceId, "field 'wttvDeviceId' and method 'onWttvDeviceIdLongClick'");
    target.wttvDeviceId = Utils.castView(view, R.id.wttvDeviceId, "field 'wttvDeviceId'", WithTitleTextView.class);
    wttvDeviceIdView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's return value decides whether the long press is consumed.
        return target.onWttvDeviceIdLongClick();
      }
    });
    target.wttvAppCount = Utils.findRequiredViewAsType(source, R.id.wttvAppCount, "field 'wttvAppCount'", WithTitleTextView.class);
    view = Utils.findRequiredView(source, R.id.wttvServiceLauncher, "field 'wttvServiceLauncher' and method 'onWttvServiceLauncherClick'");
    target.wttvServiceLauncher = Utils.castView(view, R.id.wttvServiceLauncher, "field 'wttvServiceLauncher'", WithTitleTextView.class);
    wttvServiceLauncherView = view;
    // A debouncing listener drops a click that arrives right after another debounced click, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvServiceLauncherClick();
      }
    });
    // This view gets both a click and a long-click handler, so unbind clears both on the same
    // stored view.
    view = Utils.findRequiredView(source, R.id.wttvExceptionLog, "field 'wttvExceptionLog', method 'onWttvExceptionLogClick', and method 'onWttvExceptionLogLongClick'");
    target.wttvExceptionLog = Utils.castView(view, R.id.wttvExceptionLog, "field 'wttvExceptionLog'", WithTitleTextView.class);
    wttvExceptionLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvExceptionLogClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onWttvExceptionLogLongClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.wsbtvCatchException = Utils.findRequiredViewAsType(source, R.id.wsbtvCatchException, "field 'wsbtvCatchException'", WithSwitchButtonTextView.class);
    view = Utils.findRequiredView(source, R.id.wttvPermissionStore, "field 'wttvPermissionStore' and method 'onWttvPermissionStoreClick'");
    target.wttvPermissionStore = Utils.castView(view, R.id.wttvPermissionStore, "field 'wttvPermissionStore'", WithTitleTextView.class);
    wttvPermissionStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvPermissionStoreClick();
      }
    });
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
    FindOutPuzzleActivity target = this.target;
    // Clearing target first means any later call lands here and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wttvDeviceModel = null;
    target.wttvDeviceId = null;
    target.wttvAppCount = null;
    target.wttvServiceLauncher = null;
    target.wttvExceptionLog = null;
    target.appBarLayout = null;
    target.titleView = null;
    target.wsbtvCatchException = null;
    target.wttvPermissionStore = null;

    // Listeners are removed so the views no longer hold anonymous handlers that reference the
    // activity.
    wttvDeviceIdView.setOnLongClickListener(null);
    wttvDeviceIdView = null;
    wttvServiceLauncherView.setOnClickListener(null);
    wttvServiceLauncherView = null;
    wttvExceptionLogView.setOnClickListener(null);
    wttvExceptionLogView.setOnLongClickListener(null);
    wttvExceptionLogView = null;
    wttvPermissionStoreView.setOnClickListener(null);
    wttvPermissionStoreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
