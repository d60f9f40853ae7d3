/*
 * Settings screen with four switches, each shown with its stored value from LauncherSettings and
 * saved back as soon as it is toggled. Two of them also set the launcher-refresh flag in
 * LauncherCache, and the vibration switch applies its value at once through LauncherHelper. The
 * screen also subscribes to LauncherEvent on the main thread and branches on the event's action
 * name.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.withu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObsessionSettingsActivity extends LauncherBasicActivity {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wsbtvUseAppNameAsIcon)
    WithSwitchButtonTextView wsbtvUseAppNameAsIcon;
    @BindView(R.id.wsbtvVibrationDisabled)
    WithSwitchButtonTextView wsbtvVibrationDisabled;
    @BindView(R.id.wsbtvFullDisplayWindowWallpaper)
    WithSwitchButtonTextView wsbtvFullDisplayWindowWallpaper;
    @BindView(R.id.wsbtvTransDesktopStyleTransNavigationBar)
    WithSwitchButtonTextView wsbtvTransDesktopStyleTransNavigationBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    public Context mContext;
    public boolean isShowing = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared whenever the screen is no longer visible.
        isShowing = false;
    }

    @Override
    public boolean isEventBusEnable() {
        // Opts this screen into the event bus; onLauncherEvent depends on this to receive
        // anything.
        return true;
    }

    @Override
    public void initWindow() {
        super.initWindow();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obsession_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        int currentTheme = ThemeManager.getInstance().getThemeColor();
        // The theme color is read once, so a later theme change does not retint the bar while this
        // screen is open.
        appBarLayout.setBackgroundColor(currentTheme);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.obsession_settings));

        wsbtvUseAppNameAsIcon.setChecked(LauncherSettings.getInstance().isUseAppNameAsIcon());
        wsbtvUseAppNameAsIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The refresh flag is set because this option changes what the launcher shows, so
                // it has to be rebuilt.
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
                LauncherSettings.getInstance().setUseAppNameAsIcon(isChecked);
            }
        });
        wsbtvVibrationDisabled.setChecked(LauncherSettings.getInstance().isVibrationDisabled());
        wsbtvVibrationDisabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setVibrationDisabled(isChecked);
                // Besides saving the setting, the vibrator lock is applied right away instead of
                // waiting for a launcher refresh.
                LauncherHelper.setVibratorLocked(ObsessionSettingsActivity.this, isChecked);
            }
        });
        // The switch mirrors the "disabled" flag, so checked means the full-window wallpaper is
        // turned off.
        wsbtvFullDisplayWindowWallpaper.setChecked(LauncherSettings.getInstance().isFullDisplayWindowWallpaperDisabled());
        wsbtvFullDisplayWindowWallpaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setFullDisplayWindowWallpaperDisabled(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // Checked means the setting that keeps the navigation bar opaque in the transparent
        // desktop style; unlike the other options, this one does not mark the launcher for
        // refresh.
        wsbtvTransDesktopStyleTransNavigationBar.setChecked(LauncherSettings.getInstance().isTransDesktopStyleNoTransNavigationBar());
        wsbtvTransDesktopStyleTransNavigationBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setTransDesktopStyleNoTransNavigationBar(isChecked);
            }
        });
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Events that are null or have an empty action name are skipped before the switch; any
        // other name is matched on the action text.
        if (launcherEvent != null && !StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
            final Object data = launcherEvent.getData();
            switch (launcherEvent.getWhatHappend()) {
                default:
                    break;
            }
        }
    }
}
