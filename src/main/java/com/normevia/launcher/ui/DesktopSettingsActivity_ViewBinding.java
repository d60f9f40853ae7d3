/*
 * Connects DesktopSettingsActivity to its layout by finding switch rows, spinner rows, titled text
 * rows, color swatches and containers by id in a root view. Each is cast to its field type and
 * stored on the activity. The dark, theme and light swatches all call one pickColorClick handler
 * that receives the clicked view, while the wallpaper, window wallpaper height, window wallpaper
 * and back views each call their own no-argument handler. Views given listeners are kept here too,
 * and unbind nulls all 26 activity fields, clears the 7 listeners and throws if called twice.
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

public class DesktopSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private DesktopSettingsActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove them.
   */
  private View tvDarkColorView;
  private View tvThemeColorView;
  private View tvLightColorView;
  private View wttvSetWallpaperView;
  private View wttvWindowWallPaperHeightView;
  private View wttvSetWindowWallpaperView;
  private View backView;

  /**
   * Roots the lookups at the window's decor view, so setContentView must have run first.
   */
  public DesktopSettingsActivity_ViewBinding(DesktopSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order, and the first missing or wrongly typed view throws, leaving later
   * fields unset.
   */
  public DesktopSettingsActivity_ViewBinding(final DesktopSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Switch rows are bound as WithSwitchButtonTextView; no listener is attached to them here.
    target.wsbtvHaveHiddenNavigationBar = Utils.findRequiredViewAsType(source, R.id.wsbtvHaveHiddenNavigationBar, "field 'wsbtvHaveHiddenNavigationBar'", WithSwitchButtonTextView.class);
    // Spinner rows are bound as WithSpinnerTextView and likewise get no listener from this binder.
    target.wstvDesktopStyle = Utils.findRequiredViewAsType(source, R.id.wstvDesktopStyle, "field 'wstvDesktopStyle'", WithSpinnerTextView.class);
    target.wstvLeftPage = Utils.findRequiredViewAsType(source, R.id.wstvLeftPage, "field 'wstvLeftPage'", WithSpinnerTextView.class);
    // The swatch is both a field and a click target, so one untyped lookup is followed by a cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tvDarkColor, "field 'tvDarkColor' and method 'pickColorClick'");
    target.tvDarkColor = Utils.castView(view, R.id.tvDarkColor, "field 'tvDarkColor'", TextView.class);
    tvDarkColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, which lets pickColorClick tell the three swatches apart.
        target.pickColorClick(p0);
      }
    });
    // Container bound as a plain View, with no cast and no listener.
    target.layoutPickColor = Utils.findRequiredView(source, R.id.layoutPickColor, "field 'layoutPickColor'");
    target.wsbtvCreateShortcut = Utils.findRequiredViewAsType(source, R.id.wsbtvCreateShortcut, "field 'wsbtvCreateShortcut'", WithSwitchButtonTextView.class);
    target.wstvDesktopEffect = Utils.findRequiredViewAsType(source, R.id.wstvDesktopEffect, "field 'wstvDesktopEffect'", WithSpinnerTextView.class);
    target.wstvDesktopDoubleClick = Utils.findRequiredViewAsType(source, R.id.wstvDesktopDoubleClick, "field 'wstvDesktopDoubleClick'", WithSpinnerTextView.class);
    target.layoutHomePagerSettings = Utils.findRequiredView(source, R.id.layoutHomePagerSettings, "field 'layoutHomePagerSettings'");
    target.wsbtvPickColor = Utils.findRequiredViewAsType(source, R.id.wsbtvPickColor, "field 'wsbtvPickColor'", WithSwitchButtonTextView.class);
    target.wsbtvShowAppName = Utils.findRequiredViewAsType(source, R.id.wsbtvShowAppName, "field 'wsbtvShowAppName'", WithSwitchButtonTextView.class);
    view = Utils.findRequiredView(source, R.id.tvThemeColor, "field 'tvThemeColor' and method 'pickColorClick'");
    target.tvThemeColor = Utils.castView(view, R.id.tvThemeColor, "field 'tvThemeColor'", TextView.class);
    tvThemeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColorClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.wsbtvShowAppIconShadow = Utils.findRequiredViewAsType(source, R.id.wsbtvShowAppIconShadow, "field 'wsbtvShowAppIconShadow'", WithSwitchButtonTextView.class);
    view = Utils.findRequiredView(source, R.id.tvLightColor, "field 'tvLightColor' and method 'pickColorClick'");
    target.tvLightColor = Utils.castView(view, R.id.tvLightColor, "field 'tvLightColor'", TextView.class);
    tvLightColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickColorClick(p0);
      }
    });
    target.wstvDesktopLines = Utils.findRequiredViewAsType(source, R.id.wstvDesktopLines, "field 'wstvDesktopLines'", WithSpinnerTextView.class);
    target.wsbtvShowWindowWallpaper = Utils.findRequiredViewAsType(source, R.id.wsbtvShowWindowWallpaper, "field 'wsbtvShowWindowWallpaper'", WithSwitchButtonTextView.class);
    // The wallpaper row is stored as a WithTitleTextView and its click calls
    // onWttvSetWallpaperClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.wttvSetWallpaper, "field 'wttvSetWallpaper' and method 'onWttvSetWallpaperClick'");
    target.wttvSetWallpaper = Utils.castView(view, R.id.wttvSetWallpaper, "field 'wttvSetWallpaper'", WithTitleTextView.class);
    wttvSetWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvSetWallpaperClick();
      }
    });
    target.wstvRightPage = Utils.findRequiredViewAsType(source, R.id.wstvRightPage, "field 'wstvRightPage'", WithSpinnerTextView.class);
    target.wstvDesktopColumns = Utils.findRequiredViewAsType(source, R.id.wstvDesktopColumns, "field 'wstvDesktopColumns'", WithSpinnerTextView.class);
    // The window wallpaper height row follows the same pattern as the wallpaper row, with its own
    // handler.
    view = Utils.findRequiredView(source, R.id.wttvWindowWallPaperHeight, "field 'wttvWindowWallPaperHeight' and method 'onWttvWindowWallPaperHeightClick'");
    target.wttvWindowWallPaperHeight = Utils.castView(view, R.id.wttvWindowWallPaperHeight, "field 'wttvWindowWallPaperHeight'", WithTitleTextView.class);
    wttvWindowWallPaperHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvWindowWallPaperHeightClick();
      }
    });
    // The id and field name must match the layout exactly as written, or the lookup throws.
    target.wsbtvSomethingWorngWhenHiddenNavigationBar = Utils.findRequiredViewAsType(source, R.id.wsbtvSomethingWorngWhenHiddenNavigationBar, "field 'wsbtvSomethingWorngWhenHiddenNavigationBar'", WithSwitchButtonTextView.class);
    target.wstvAppIconPictureLevel = Utils.findRequiredViewAsType(source, R.id.wstvAppIconPictureLevel, "field 'wstvAppIconPictureLevel'", WithSpinnerTextView.class);
    view = Utils.findRequiredView(source, R.id.wttvSetWindowWallpaper, "field 'wttvSetWindowWallpaper' and method 'onWttvSetWindowWallpaperClick'");
    target.wttvSetWindowWallpaper = Utils.castView(view, R.id.wttvSetWindowWallpaper, "field 'wttvSetWindowWallpaper'", WithTitleTextView.class);
    wttvSetWindowWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvSetWindowWallpaperClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.wstvAppIconSizeLevel = Utils.findRequiredViewAsType(source, R.id.wstvAppIconSizeLevel, "field 'wstvAppIconSizeLevel'", WithSpinnerTextView.class);
    // back is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Copies target into a local before clearing the member, so the activity fields can still be
   * nulled afterwards.
   */
  @Override
  public void unbind() {
    DesktopSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wsbtvHaveHiddenNavigationBar = null;
    target.wstvDesktopStyle = null;
    target.wstvLeftPage = null;
    target.tvDarkColor = null;
    target.layoutPickColor = null;
    target.wsbtvCreateShortcut = null;
    target.wstvDesktopEffect = null;
    target.wstvDesktopDoubleClick = null;
    target.layoutHomePagerSettings = null;
    target.wsbtvPickColor = null;
    target.wsbtvShowAppName = null;
    target.tvThemeColor = null;
    target.titleView = null;
    target.wsbtvShowAppIconShadow = null;
    target.tvLightColor = null;
    target.wstvDesktopLines = null;
    target.wsbtvShowWindowWallpaper = null;
    target.wttvSetWallpaper = null;
    target.wstvRightPage = null;
    target.wstvDesktopColumns = null;
    target.wttvWindowWallPaperHeight = null;
    target.wsbtvSomethingWorngWhenHiddenNavigationBar = null;
    target.wstvAppIconPictureLevel = null;
    target.wttvSetWindowWallpaper = null;
    target.appBarLayout = null;
    target.wstvAppIconSizeLevel = null;

    // Every one of these views was found in the constructor, so none is null here; each listener
    // is removed before the reference is dropped.
    tvDarkColorView.setOnClickListener(null);
    tvDarkColorView = null;
    tvThemeColorView.setOnClickListener(null);
    tvThemeColorView = null;
    tvLightColorView.setOnClickListener(null);
    tvLightColorView = null;
    wttvSetWallpaperView.setOnClickListener(null);
    wttvSetWallpaperView = null;
    wttvWindowWallPaperHeightView.setOnClickListener(null);
    wttvWindowWallPaperHeightView = null;
    wttvSetWindowWallpaperView.setOnClickListener(null);
    wttvSetWindowWallpaperView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
