/*
 * Binds the weather activity's views and click handlers. The constructor finds each view by id
 * under a root view and stores it in the activity's fields. Three of those views get debounced
 * click listeners that call the activity's handler methods. The clickable views are also kept
 * here, so that unbind() can clear the activity's fields, remove the listeners and drop its own
 * references, which it allows only once.
 */
package com.normevia.launcher.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

import lecho.lib.hellocharts.view.LineChartView;

public class LauncherWeatherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private LauncherWeatherActivity target;

  /**
   * The clickable views are held only so unbind() can detach their listeners.
   */
  private View viewTvCity;

  private View viewTvUpdateTime;

  private View viewBack;

  public LauncherWeatherActivity_ViewBinding(LauncherWeatherActivity target) {
    // An activity has no root of its own to pass, so lookups run under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LauncherWeatherActivity_ViewBinding(final LauncherWeatherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, naming the field and method from this
    // description string.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'tvCityOnClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and forwards the one that gets
    // through to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCityOnClick();
      }
    });
    target.tvWeatherWendu = Utils.findRequiredViewAsType(source, R.id.tvWeatherWendu, "field 'tvWeatherWendu'", TextView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layoutChart, "field 'layoutChart'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.tvWeatherDesc = Utils.findRequiredViewAsType(source, R.id.tvWeatherDesc, "field 'tvWeatherDesc'", TextView.class);
    target.tvWeatherTempRange = Utils.findRequiredViewAsType(source, R.id.tvWeatherTempRange, "field 'tvWeatherTempRange'", TextView.class);
    target.tvWeatherOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvWeatherOtherInfo, "field 'tvWeatherOtherInfo'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateTime, "field 'tvUpdateTime' and method 'tvUpdateTimeOnClick'");
    target.tvUpdateTime = Utils.castView(view, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    viewTvUpdateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvUpdateTimeOnClick();
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.tvWeatherKongqi = Utils.findRequiredViewAsType(source, R.id.tvWeatherKongqi, "field 'tvWeatherKongqi'", TextView.class);
    // Back has no field on the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LauncherWeatherActivity target = this.target;
    // A second unbind() call lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvWeatherWendu = null;
    target.layoutChart = null;
    target.ivBg = null;
    target.tvWeatherDesc = null;
    target.tvWeatherTempRange = null;
    target.tvWeatherOtherInfo = null;
    target.chart = null;
    target.recyclerView = null;
    target.tvUpdateTime = null;
    target.tvWeather = null;
    target.ivWeather = null;
    target.tvWeatherKongqi = null;

    // Removing the listeners releases the anonymous classes, which capture the activity through
    // the final target parameter.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvUpdateTime.setOnClickListener(null);
    viewTvUpdateTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
