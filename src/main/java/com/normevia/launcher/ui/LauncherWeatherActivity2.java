/*
 * Weather screen built on WeatherActivity that picks the "activity_launcher_weather" content view
 * in getExtra. It colors the app bar, status bar and navigation bar with the theme color and wires
 * the back button to finish. It turns on EventBus delivery and releases this activity's
 * ActivityLifecycleManager entry on destroy.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import com.evtaza.lifecycle.ActivityLifecycleManager;
import com.evtaza.utils.SystemBarUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.ui.WeatherActivity;

/**
 * 天气
 *
 */
public class LauncherWeatherActivity2 extends WeatherActivity {

    @Override
    public boolean getExtra() {
        super.getExtra();

        // Set after super.getExtra, so this name replaces any value the parent assigns there.
        contentViewName = "activity_launcher_weather";

        return true;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        int themeColor = ThemeManager.getInstance().getThemeColor();

        TextView titleView = (TextView) findViewById(R.id.titleView);
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        // Unlike LauncherWeatherActivity, the app bar gets the solid theme color.
        mAppBarLayout.setBackgroundColor(themeColor);

        titleView.setText(getString(R.string.weather));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initWindow() {
        super.initWindow();

        int themeColor = ThemeManager.getInstance().getThemeColor();
        // Runs after super.initWindow, so the theme colors override whatever the parent sets for
        // the bars.
        SystemBarUtils.setStatusAndNavigationColor(this, themeColor, themeColor, LauncherSettings.getInstance().isDarkStatusBarIcon());
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after the parent's cleanup, releasing what the lifecycle manager holds for this
        // activity.
        ActivityLifecycleManager.getInstance().with(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
