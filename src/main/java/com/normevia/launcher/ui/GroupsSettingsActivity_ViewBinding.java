/*
 * Binds GroupsSettingsActivity's view fields and click handlers to the views in its layout, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each id under that root and fails fast if a required view
 * is missing. Six clickable views get DebouncingOnClickListener wrappers that forward to the
 * activity's click methods, and the binding keeps references to them only so unbind can detach
 * those listeners. unbind may run once: it clears target first and throws on a second call.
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
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class GroupsSettingsActivity_ViewBinding implements Unbinder {
  private GroupsSettingsActivity target;

  /**
   * This and the following View fields are kept only so unbind can remove their click listeners.
   */
  private View groupMaxLineClickView;

  private View groupColumnClickView;

  private View reGroupClickView;

  private View backClickView;

  private View clearGroupWallpaperClickView;

  private View changeGroupPasswordClickView;

  public GroupsSettingsActivity_ViewBinding(GroupsSettingsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings passed to each lookup name the field or method involved, so a missing
   * view produces an error message that points at it.
   */
  public GroupsSettingsActivity_ViewBinding(final GroupsSettingsActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    View view;
    // This view is both a bound field and a click target, so a single lookup serves castView and
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.wttvGroupMaxLine, "field 'wttvGroupMaxLine' and method 'onGroupMaxLineClick'");
    target.wttvGroupMaxLine = Utils.castView(view, R.id.wttvGroupMaxLine, "field 'wttvGroupMaxLine'", WithTitleTextView.class);
    groupMaxLineClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one dialog
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupMaxLineClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.wsbtvNoAutoCollapseGroupNames = Utils.findRequiredViewAsType(source, R.id.wsbtvNoAutoCollapseGroupNames, "field 'wsbtvNoAutoCollapseGroupNames'", WithSwitchButtonTextView.class);
    target.wstvGroupStyle = Utils.findRequiredViewAsType(source, R.id.wstvGroupStyle, "field 'wstvGroupStyle'", WithSpinnerTextView.class);
    target.wsbtvFixGroupNames = Utils.findRequiredViewAsType(source, R.id.wsbtvFixGroupNames, "field 'wsbtvFixGroupNames'", WithSwitchButtonTextView.class);
    target.wstvAppIconSizeLevel = Utils.findRequiredViewAsType(source, R.id.wstvAppIconSizeLevel, "field 'wstvAppIconSizeLevel'", WithSpinnerTextView.class);
    view = Utils.findRequiredView(source, R.id.wttvGroupColumn, "field 'wttvGroupColumn' and method 'onWttvGroupColumnClick'");
    target.wttvGroupColumn = Utils.castView(view, R.id.wttvGroupColumn, "field 'wttvGroupColumn'", WithTitleTextView.class);
    groupColumnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvGroupColumnClick();
      }
    });
    target.wstvGroupShowItemCountStyle = Utils.findRequiredViewAsType(source, R.id.wstvGroupShowItemCountStyle, "field 'wstvGroupShowItemCountStyle'", WithSpinnerTextView.class);
    // This and the next three views are click targets only, so no activity field holds them.
    view = Utils.findRequiredView(source, R.id.wttvReGroup, "method 'onWttvReGroupClick'");
    reGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvReGroupClick();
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
    view = Utils.findRequiredView(source, R.id.wttClearGroupWallpaper, "method 'wttClearGroupWallpaperClick'");
    clearGroupWallpaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wttClearGroupWallpaperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvChangeGroupPassword, "method 'onWttvChangeGroupPasswordClick'");
    changeGroupPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvChangeGroupPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupsSettingsActivity target = this.target;
    // Calling unbind a second time fails here, because target is cleared before any other work is
    // done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields, so using them after unbind raises a NullPointerException.
    target.titleView = null;
    target.wttvGroupMaxLine = null;
    target.appBarLayout = null;
    target.wsbtvNoAutoCollapseGroupNames = null;
    target.wstvGroupStyle = null;
    target.wsbtvFixGroupNames = null;
    target.wstvAppIconSizeLevel = null;
    target.wttvGroupColumn = null;
    target.wstvGroupShowItemCountStyle = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    groupMaxLineClickView.setOnClickListener(null);
    groupMaxLineClickView = null;
    groupColumnClickView.setOnClickListener(null);
    groupColumnClickView = null;
    reGroupClickView.setOnClickListener(null);
    reGroupClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    clearGroupWallpaperClickView.setOnClickListener(null);
    clearGroupWallpaperClickView = null;
    changeGroupPasswordClickView.setOnClickListener(null);
    changeGroupPasswordClickView = null;
  }
}
