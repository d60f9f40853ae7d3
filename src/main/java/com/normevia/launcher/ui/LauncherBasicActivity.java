/*
 * Base activity for launcher screens that paints the status and navigation bars with the theme
 * color. It also tints the app bar title and back icon black or white according to the
 * dark-status-bar-icon setting. Subclasses opt into EventBus registration by overriding
 * isEventBusEnable, which is checked in both onCreate and onDestroy so registration and removal
 * pair up.
 */
package com.normevia.launcher.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evtaza.utils.ColorUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.SystemBarUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicActivity;

public class LauncherBasicActivity extends BasicActivity {

	@Override
	public void initWidget() {
		super.initWidget();

		// Runs after super.initWidget returns, so the title and back views are looked up after the
		// base setup.
		initAppBar();
	}

	@Override
	public void initWindow() {
		super.initWindow();

		int themeColor = ThemeManager.getInstance().getThemeColor();
		SystemBarUtils.setStatusAndNavigationColor(this, themeColor, themeColor, LauncherSettings.getInstance().isDarkStatusBarIcon());
	}

	public void initAppBar() {
		// Any failure here is swallowed silently, including a layout without titleView, where the
		// null lookup throws.
		try {
			TextView titleView = (TextView) findViewById(R.id.titleView);
			if (LauncherSettings.getInstance().isDarkStatusBarIcon()) {
				titleView.setTextColor(Color.BLACK);
			} else {
				titleView.setTextColor(Color.WHITE);
			}
		} catch (Exception e) {
		}

		try {
			ImageButton ibBack = (ImageButton) findViewById(R.id.back);
			if (ibBack != null) {
				if (LauncherSettings.getInstance().isDarkStatusBarIcon()) {
					// The same color for all four states keeps the back icon one color whether
					// pressed, focused or idle.
					ColorStateList csl = ColorUtils.createColorStateList(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK);
					ibBack.setImageDrawable(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_back), csl));
				} else {
					ColorStateList csl = ColorUtils.createColorStateList(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
					ibBack.setImageDrawable(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_back), csl));
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		// The same check runs in onDestroy, so the return value must not change over the
		// activity's life.
		if (isEventBusEnable()) {
			EventBusHelper.registerSubscriber(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (isEventBusEnable()) {
			EventBusHelper.unregisterSubscriber(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean isEventBusEnable() {
		// Off by default; subclasses return true to receive events.
		return false;
	}
}
