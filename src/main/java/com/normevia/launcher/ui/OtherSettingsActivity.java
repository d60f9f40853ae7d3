/*
 * Shows the "other settings" screen, where the user can switch dark status-bar icons and pick a
 * zoom-window wallpaper option and a lock-screen method from two spinners. initWidget reads each
 * current value from LauncherSettings, shows it, then attaches listeners that write user changes
 * back to LauncherSettings. Some choices also ask for an extra capability: enabling the
 * accessibility service or root access. Header rows open personal settings or the system's
 * default-home chooser, and the back row finishes the activity.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StatusBarHelper;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.withu.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The widget fields are filled by OtherSettingsActivity_ViewBinding; they are null until binding
 * runs and again after unbind.
 */
public class OtherSettingsActivity extends LauncherBasicActivity {
	@BindView(R.id.titleView)
	TextView titleView;
	@BindView(R.id.wsbtvUseDarkStatusBarIcon)
	WithSwitchButtonTextView wsbtvUseDarkStatusBarIcon;
	@BindView(R.id.wstvZoomWindowWallpaperOpen)
	WithSpinnerTextView wstvZoomWindowWallpaperOpen;
	@BindView(R.id.wstvLockScreen)
	WithSpinnerTextView wstvLockScreen;
	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@BindView(R.id.layoutHeader)
	View layoutHeader;
	@BindView(R.id.wttvDefaultHome)
	WithTitleTextView wttvDefaultHome;
	public SharedPreferences mSharedPreferences;
	public boolean mIsCacheClear;
	public Context mContext;
	/**
	 * 可以分享的应用
	 */
	public List<LaunchableInfo> mShareableActivityInfos;
	public HashMap<String /* package name */, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;
	public ManageAppNotifyAdapter manageAppNotifyAdapter;

	/**
	 * 选择结果回调
	 */
	private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
		@Override
		public void onSelectSuccess(List<LocalMedia> medias) {
			LocalMedia localMedia = medias.get(0);
			// The crop path is logged only when it is non-empty.
			if (!StringUtils.isEmpty(localMedia.getCutPath())) {//如果裁剪过了，获取裁剪后的值
				Logger.log("getCutPath:" + localMedia.getCutPath());
			}
		}

	};
	/**
	 * Cleared in onStop, so it is false whenever the screen has stopped.
	 */
	public boolean isShowing = false;

	@Override
	public boolean isEventBusEnable() {
		return true;
	}

	@Override
	public void initWindow() {
		super.initWindow();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_other_settings;
	}

	@Override
	public void initWidget() {
		super.initWidget();

		// Tinting the app bar with the theme color keeps this screen in line with the active
		// launcher theme.
		int defaultColor = ThemeManager.getInstance().getThemeColor();
		appBarLayout.setBackgroundColor(defaultColor);

		titleView.setText(ResourceUtils.getInstance().getString(R.string.other_settings));

		// The saved state is applied before the listener is attached, so showing the initial value
		// does not run the save, refresh and status-bar logic below.
		wsbtvUseDarkStatusBarIcon.setChecked(LauncherSettings.getInstance().isDarkStatusBarIcon());
		wsbtvUseDarkStatusBarIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				LauncherSettings.getInstance().setDarkStatusBarIcon(isChecked);
				// Flags the launcher to refresh, so the changed icon style also reaches the home
				// screen.
				LauncherCache.getInstance().setNeedRefreshLauncher(true);

				// Applies the new icon tint to this activity right away instead of waiting for a
				// restart.
				StatusBarHelper.setDarkIcon(OtherSettingsActivity.this, isChecked);
				initAppBar();
			}
		});

		String[] zoomWindowWallpaperOpenValues = ResourceUtils.getInstance().getStringArray(R.array.zoom_window_wallpaper_open_values);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, zoomWindowWallpaperOpenValues);

		final int defaultWallpaperOpen;
		int tempAna = LauncherSettings.getInstance().getZoomWindowWallpaperOpen();
		// Stored indexes outside the array are reset to 0. For example, a saved 5 with three
		// entries gives index 0, so the hint shows the first entry and the array lookup below
		// cannot go out of bounds.
		if (tempAna < 0 || tempAna >= zoomWindowWallpaperOpenValues.length)
			tempAna = 0;
		defaultWallpaperOpen = tempAna;

		wstvZoomWindowWallpaperOpen.setSpinnerHint(zoomWindowWallpaperOpenValues[defaultWallpaperOpen]);
		wstvZoomWindowWallpaperOpen.setAdapter(adapter);
		// 150 dp is converted to pixels for the current screen density so the spinner has the same
		// physical minimum width on every device.
		wstvZoomWindowWallpaperOpen.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150.0F));

		wstvZoomWindowWallpaperOpen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is stored as-is, so the saved value is an index into
				// zoom_window_wallpaper_open_values.
				LauncherSettings.getInstance().setZoomWindowWallpaperOpen(position);

				// Positions 0 to 3 depend on the launcher's accessibility service. If the service
				// is not enabled, the user is sent to the system accessibility settings. Higher
				// positions skip this check.
				if (position <= 3)
					if (!AccessibilityUtils.isAccessibilityServiceEnabled(OtherSettingsActivity.this, "com.normevia.withu/" + LauncherAccessibilityService.class.getName()))
						LauncherAccessibilityService.gotoAccessibilityServiceSettings(OtherSettingsActivity.this);
			}
		});

		wstvLockScreen.setOnIbInfoClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The info button opens an explanation of the lock-screen options and does not
				// change any setting.
				DialogFactory.getInstance().showConfirmDialog(OtherSettingsActivity.this, R.string.tips, R.string.lock_screen_ways_desc, null);
			}
		});

		String[] zoomWindowLockScreenValues = ResourceUtils.getInstance().getStringArray(R.array.way_to_lock_screen);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, zoomWindowLockScreenValues);

		final int defaultLockScreen;
		int tempLockScreen = LauncherSettings.getInstance().getWayToLockScreen();
		// The same bounds rule as the wallpaper spinner applies: an out-of-range saved index falls
		// back to 0.
		if (tempLockScreen < 0 || tempLockScreen >= zoomWindowLockScreenValues.length)
			tempLockScreen = 0;
		defaultLockScreen = tempLockScreen;

		wstvLockScreen.setSpinnerHint(zoomWindowLockScreenValues[defaultLockScreen]);
		wstvLockScreen.setAdapter(adapter1);
		wstvLockScreen.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150.0F));

		wstvLockScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LauncherSettings.getInstance().setWayToLockScreen(position);

				// Only position 1 asks for root access. The choice is saved first in either case,
				// so it persists even if root is not granted.
				if (position == 1)
					ShellUtils.requestRootAccess(OtherSettingsActivity.this);
			}
		});

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLauncherEvent(LauncherEvent launcherEvent) {
		// Null events and events with an empty name are ignored before the switch is reached.
		if (launcherEvent != null && !StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
			launcherEvent.getData();
			switch (launcherEvent.getWhatHappend()) {
			}
		}
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		finish();
	}

	@OnClick(R.id.wttvPersonalSettings)
	public void onWttvPersonalSettingsClick() {
		IntentUtils.gotoActivity(this, PersonalSettingsActivity.class);
	}

	@OnClick(R.id.wttvDefaultHome)
	public void onWttvDefaultHomeClick() {
		// Hands off to AppLaunchHelper to show the system's default-home chooser, with this
		// activity as the context.
		AppLaunchHelper.getInstance().openDefaultHomeChooser(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isShowing = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
