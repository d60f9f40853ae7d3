/*
 * Binds TinyToolsActivity's title and app-bar fields and its four click handlers to views under a
 * root view, and releases them in unbind. Lookups are required, so an absent id fails with the
 * quoted description. The four clickable views get debouncing listeners and are kept in fields so
 * unbind can detach them.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class TinyToolsActivity_ViewBinding implements Unbinder {
  private TinyToolsActivity target;

  private View wifiToolboxView;

  private View weatherView;

  private View backView;

  private View wisdomToolboxView;

  public TinyToolsActivity_ViewBinding(TinyToolsActivity target) {
    // The activity's decor view is the search root, so this works only after its content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TinyToolsActivity_ViewBinding(final TinyToolsActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // These ids are bound for clicks only and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.wttvWifiToolbox, "method 'onWttvWifiToolboxClick'");
    wifiToolboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvWifiToolboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvWeather, "method 'onWttvWeatherClick'");
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvWeatherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvWisdomToolbox, "method 'onWttvWisdomToolboxClick'");
    wisdomToolboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvWisdomToolboxClick();
      }
    });
  }

  @Override
  public void unbind() {
    TinyToolsActivity target = this.target;
    // Calling unbind twice throws. The activity fields and every listener are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.appBarLayout = null;

    wifiToolboxView.setOnClickListener(null);
    wifiToolboxView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    backView.setOnClickListener(null);
    backView = null;
    wisdomToolboxView.setOnClickListener(null);
    wisdomToolboxView = null;
  }
}
