/*
 * Binds views from the fragment's root view into fields of QuickAppFragment and routes a touch
 * event and five click events back to the fragment's handler methods. The constructor does every
 * lookup and listener setup at once, and unbind undoes it by nulling the fragment's view fields
 * and detaching each listener. The binding is one-shot: once unbind has run, target is null and
 * any further unbind call throws. The views that carry listeners are also kept in this object's
 * own fields, because the fragment has no field for five of them.
 */
package com.normevia.launcher.ui.launcher.quickapp;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.widget.scrollview.DirectionScrollView;
import com.nightonke.boommenu.BoomMenuButton;
import com.normevia.withu.R;

@SuppressLint("ClickableViewAccessibility")
public class QuickAppFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared.
   */
  private QuickAppFragment target;

  /**
   * Each view that gets a listener is kept here so unbind can remove that listener, including the
   * dismiss view and the four app action icons, which the fragment holds no field for.
   */
  private View viewBlurRef;
  private View viewDismissRef;
  private View ivAppUninstallRef;
  private View ivAppInfoRef;
  private View ivAppInMarketRef;
  private View ivAppPermissionRef;

  public QuickAppFragment_ViewBinding(final QuickAppFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // has another type; the description string is used in that error message.
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdvIcon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.rvAppShortcuts = Utils.findRequiredViewAsType(source, R.id.rvAppShortcuts, "field 'rvAppShortcuts'", RecyclerView.class);
    target.appTextIcon = Utils.findRequiredViewAsType(source, R.id.appTextIcon, "field 'appTextIcon'", TextView.class);
    // One lookup serves both purposes: the same view is stored on the fragment and given the touch
    // listener.
    view = Utils.findRequiredView(source, R.id.viewBlur, "field 'viewBlur' and method 'viewBlurTouch'");
    target.viewBlur = view;
    viewBlurRef = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's return value is passed straight back, so viewBlurTouch decides whether
        // the touch is consumed.
        return target.viewBlurTouch(v, event);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", DirectionScrollView.class);
    target.layoutQuickAppMenu = Utils.findRequiredView(source, R.id.layoutQuickAppMenu, "field 'layoutQuickAppMenu'");
    target.layoutAppWidgets = Utils.findRequiredViewAsType(source, R.id.layoutAppWidgets, "field 'layoutAppWidgets'", LinearLayout.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewDismiss, "method 'viewDismissOnClick'");
    viewDismissRef = view;
    // DebouncingOnClickListener ignores a click that arrives right after another debounced click,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDismissOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppUninstall, "method 'ivAppUninstallOnClick'");
    ivAppUninstallRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike viewDismissOnClick, the four action handlers take no view argument.
        target.ivAppUninstallOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppInfo, "method 'ivAppInfoOnClick'");
    ivAppInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivAppInfoOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppInMarket, "method 'ivAppInMarketOnClick'");
    ivAppInMarketRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivAppInMarketOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppPermission, "method 'ivAppPermissionOnClick'");
    ivAppPermissionRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivAppPermissionOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuickAppFragment target = this.target;
    // A second unbind call ends here with an exception instead of acting on already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the work below, which is what makes a repeated call fail
    // at the check above.
    this.target = null;

    target.bmb = null;
    target.sdvIcon = null;
    target.rvAppShortcuts = null;
    target.appTextIcon = null;
    target.viewBlur = null;
    target.scrollView = null;
    target.layoutQuickAppMenu = null;
    target.layoutAppWidgets = null;
    target.tvAppName = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // fragment after unbind.
    viewBlurRef.setOnTouchListener(null);
    viewBlurRef = null;
    viewDismissRef.setOnClickListener(null);
    viewDismissRef = null;
    ivAppUninstallRef.setOnClickListener(null);
    ivAppUninstallRef = null;
    ivAppInfoRef.setOnClickListener(null);
    ivAppInfoRef = null;
    ivAppInMarketRef.setOnClickListener(null);
    ivAppInMarketRef = null;
    ivAppPermissionRef.setOnClickListener(null);
    ivAppPermissionRef = null;
  }
}
