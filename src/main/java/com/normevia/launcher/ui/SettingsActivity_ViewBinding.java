/*
 * Connects a SettingsActivity to its layout. The constructor looks up each view by id under a root
 * view and stores nine of them in the activity's fields. It also attaches a click listener to
 * sixteen views, and each listener calls the matching activity method. Every clickable view is
 * also kept in a private field here, so that unbind can later detach its listener. unbind may run
 * only once after binding: it clears the activity's view fields, detaches every listener and drops
 * this object's own references.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

/**
 * Holds the bound activity in target until unbind. A null target marks the bindings as cleared.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener. Nine
   * of them, from wttvFeedbackView onward, are never stored on the activity, so this object keeps
   * the only reference to them.
   */
  private View wttvHowToUseView;
  private View ibRightView;
  private View wttvDesktopSettingsView;
  private View wttvManageThemesView;
  private View wttvManageAppsView;
  private View wttvAboutView;
  private View backView;
  private View wttvFeedbackView;
  private View wttvAppNotifyView;
  private View wttvBottomSlideView;
  private View wttvDonateView;
  private View wttvSlideView;
  private View wttvManageGroupsView;
  private View wttvIconPacksView;
  private View wttvAdvancedSettingsView;
  private View wttvGroupsSettingsView;

  /**
   * Searches for every id under the activity window's decor view. The activity's content must
   * already be in the window, or the required lookups below fail.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view goes through the same steps: find it, cast it to the field's type, remember it, then
   * attach a listener. findRequiredView throws IllegalStateException with the quoted field and
   * method names if the id is absent. castView throws if the view has another class. On a failure,
   * fields bound earlier stay set and later ones remain unset.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message. It names both the activity
    // field and the click method tied to this id.
    view = Utils.findRequiredView(source, R.id.wttvHowToUse, "field 'wttvHowToUse' and method 'onWttvHowToUse'");
    target.wttvHowToUse = Utils.castView(view, R.id.wttvHowToUse, "field 'wttvHowToUse'", WithTitleTextView.class);
    wttvHowToUseView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap calls onWttvHowToUse once. Every listener below behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this anonymous listener keeps the activity
        // reachable for as long as the view holds the listener.
        target.onWttvHowToUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibRight, "field 'ibRight' and method 'ibRightOnClick'");
    target.ibRight = Utils.castView(view, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvDesktopSettings, "field 'wttvDesktopSettings' and method 'onWttvDesktopSettingsClick'");
    target.wttvDesktopSettings = Utils.castView(view, R.id.wttvDesktopSettings, "field 'wttvDesktopSettings'", WithTitleTextView.class);
    wttvDesktopSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvDesktopSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvManageThemes, "field 'wttvManageThemes' and method 'onWttvManageThemesClick'");
    target.wttvManageThemes = Utils.castView(view, R.id.wttvManageThemes, "field 'wttvManageThemes'", WithTitleTextView.class);
    wttvManageThemesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvManageThemesClick();
      }
    });
    // appBarLayout and scrollView get no listener. They therefore have no private field here, and
    // unbind only nulls them on the activity.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wttvManageApps, "field 'wttvManageApps' and method 'onWttvManageAppsClick'");
    target.wttvManageApps = Utils.castView(view, R.id.wttvManageApps, "field 'wttvManageApps'", WithTitleTextView.class);
    wttvManageAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvManageAppsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvAbout, "field 'wttvAbout' and method 'onWttvAbout'");
    target.wttvAbout = Utils.castView(view, R.id.wttvAbout, "field 'wttvAbout'", WithTitleTextView.class);
    wttvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // From here on, views are bound for clicks only. The activity gets no field for them, and the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.wttvFeedback, "method 'onWttvFeedback'");
    wttvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvAppNotify, "method 'onWttvAppNotifyClick'");
    wttvAppNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvAppNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvBottomSlide, "method 'onWttvBottomSlideClick'");
    wttvBottomSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvBottomSlideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvDonate, "method 'onWttvDonate'");
    wttvDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvDonate();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvSlide, "method 'onWttvSlideClick'");
    wttvSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvSlideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvManageGroups, "method 'wttvManageGroupsClick'");
    wttvManageGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wttvManageGroupsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvIconPacks, "method 'onWttvIconPacks'");
    wttvIconPacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvIconPacks();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvAdvancedSettings, "method 'wttvAdvancedSettingsOnClick'");
    wttvAdvancedSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wttvAdvancedSettingsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvGroupsSettings, "method 'onWttvManageGroupsClick'");
    wttvGroupsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvManageGroupsClick();
      }
    });
  }

  /**
   * Reads target and then clears it before touching any view. A second call therefore finds null
   * and throws IllegalStateException instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the nine activity fields set in the constructor. The click-only views never lived
    // on the activity.
    target.wttvHowToUse = null;
    target.ibRight = null;
    target.wttvDesktopSettings = null;
    target.wttvManageThemes = null;
    target.appBarLayout = null;
    target.scrollView = null;
    target.wttvManageApps = null;
    target.wttvAbout = null;
    target.back = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // keeping the activity reachable. Nulling the private field then releases the view itself.
    wttvHowToUseView.setOnClickListener(null);
    wttvHowToUseView = null;
    ibRightView.setOnClickListener(null);
    ibRightView = null;
    wttvDesktopSettingsView.setOnClickListener(null);
    wttvDesktopSettingsView = null;
    wttvManageThemesView.setOnClickListener(null);
    wttvManageThemesView = null;
    wttvManageAppsView.setOnClickListener(null);
    wttvManageAppsView = null;
    wttvAboutView.setOnClickListener(null);
    wttvAboutView = null;
    backView.setOnClickListener(null);
    backView = null;
    wttvFeedbackView.setOnClickListener(null);
    wttvFeedbackView = null;
    wttvAppNotifyView.setOnClickListener(null);
    wttvAppNotifyView = null;
    wttvBottomSlideView.setOnClickListener(null);
    wttvBottomSlideView = null;
    wttvDonateView.setOnClickListener(null);
    wttvDonateView = null;
    wttvSlideView.setOnClickListener(null);
    wttvSlideView = null;
    wttvManageGroupsView.setOnClickListener(null);
    wttvManageGroupsView = null;
    wttvIconPacksView.setOnClickListener(null);
    wttvIconPacksView = null;
    wttvAdvancedSettingsView.setOnClickListener(null);
    wttvAdvancedSettingsView = null;
    wttvGroupsSettingsView.setOnClickListener(null);
    wttvGroupsSettingsView = null;
  }
}
