/*
 * Connects a SideSettingsActivity to its layout. The constructor looks up each view by id under a
 * root view, stores it in the activity's fields, and attaches click listeners that call back into
 * the activity. unbind undoes all of that. The two calls must be paired: unbind relies on the
 * listener views the constructor saved, and the activity's view fields are only set between the
 * two calls. A second unbind throws IllegalStateException.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class SideSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how unbind detects a repeated call.
   */
  private SideSettingsActivity target;

  /**
   * Each ...ClickView field keeps a view that received a listener so unbind can remove it again.
   * This includes views the activity has no field for, such as the shortcut row and the back
   * button.
   */
  private View ivRightClickView;

  private View ivRightTextColorClickView;

  private View ivLeftTextColorClickView;

  private View ivLeftClickView;

  private View wttvSideShortcutClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SideSettingsActivity_ViewBinding(SideSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SideSettingsActivity_ViewBinding(final SideSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, quoting the description
    // string in the message; castView throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'pickColorClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    // All four colour swatches share pickColorClick and pass the clicked view, which is the only
    // way the activity can tell them apart. DebouncingOnClickListener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickColorClick(v);
      }
    });
    target.layoutLeftStyleSelect = Utils.findRequiredView(source, R.id.layoutLeftStyleSelect, "field 'layoutLeftStyleSelect'");
    view = Utils.findRequiredView(source, R.id.ivRightTextColor, "field 'ivRightTextColor' and method 'pickColorClick'");
    target.ivRightTextColor = Utils.castView(view, R.id.ivRightTextColor, "field 'ivRightTextColor'", ImageView.class);
    ivRightTextColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickColorClick(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.wttvSideMax = Utils.findRequiredViewAsType(source, R.id.wttvSideMax, "field 'wttvSideMax'", WithTitleTextView.class);
    target.wsbtvEnableSide = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableSide, "field 'wsbtvEnableSide'", WithSwitchButtonTextView.class);
    target.tvRightSideStyle = Utils.findRequiredViewAsType(source, R.id.tvRightSideStyle, "field 'tvRightSideStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftTextColor, "field 'ivLeftTextColor' and method 'pickColorClick'");
    target.ivLeftTextColor = Utils.castView(view, R.id.ivLeftTextColor, "field 'ivLeftTextColor'", ImageView.class);
    ivLeftTextColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickColorClick(v);
      }
    });
    target.wstvRight = Utils.findRequiredViewAsType(source, R.id.wstvRight, "field 'wstvRight'", WithSpinnerTextView.class);
    target.layoutRightStyleSelect = Utils.findRequiredView(source, R.id.layoutRightStyleSelect, "field 'layoutRightStyleSelect'");
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'pickColorClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickColorClick(v);
      }
    });
    target.tvLeftSideStyle = Utils.findRequiredViewAsType(source, R.id.tvLeftSideStyle, "field 'tvLeftSideStyle'", TextView.class);
    target.wstvLeft = Utils.findRequiredViewAsType(source, R.id.wstvLeft, "field 'wstvLeft'", WithSpinnerTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Only a listener is bound here; the activity keeps no field for this view, and the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.wttvSideShortcut, "method 'onWttvSlideClick'");
    wttvSideShortcutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvSlideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SideSettingsActivity target = this.target;
    // Clearing target before the cleanup makes a second unbind fail fast instead of touching
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later access to them in the activity sees null.
    target.ivRight = null;
    target.layoutLeftStyleSelect = null;
    target.ivRightTextColor = null;
    target.titleView = null;
    target.wttvSideMax = null;
    target.wsbtvEnableSide = null;
    target.tvRightSideStyle = null;
    target.ivLeftTextColor = null;
    target.wstvRight = null;
    target.layoutRightStyleSelect = null;
    target.ivLeft = null;
    target.tvLeftSideStyle = null;
    target.wstvLeft = null;
    target.appBarLayout = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    ivRightTextColorClickView.setOnClickListener(null);
    ivRightTextColorClickView = null;
    ivLeftTextColorClickView.setOnClickListener(null);
    ivLeftTextColorClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    wttvSideShortcutClickView.setOnClickListener(null);
    wttvSideShortcutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
