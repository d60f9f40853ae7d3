/*
 * Binds OtherSettingsActivity's fields and click handlers to its layout with ButterKnife. The
 * constructor fills seven view fields and attaches debouncing click listeners to three views:
 * default home, back and personal settings. These call the matching activity methods. unbind()
 * nulls the fields, removes the three listeners and drops the stored views, so the activity can be
 * released without its views keeping it alive.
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

public class OtherSettingsActivity_ViewBinding implements Unbinder {
	private OtherSettingsActivity target;

	private View viewBack;
	private View viewDefaultHome;
	private View viewPersonalSettings;

	public OtherSettingsActivity_ViewBinding(OtherSettingsActivity target) {
		// With no source view given, lookups search the activity's whole window from its decor
		// view.
		this(target, target.getWindow().getDecorView());
	}

	public OtherSettingsActivity_ViewBinding(final OtherSettingsActivity target, View source) {
		this.target = target;

		View view;
		target.wstvZoomWindowWallpaperOpen = Utils.findRequiredViewAsType(source, R.id.wstvZoomWindowWallpaperOpen, "field 'wstvZoomWindowWallpaperOpen'", WithSpinnerTextView.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
		target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
		target.wsbtvUseDarkStatusBarIcon = Utils.findRequiredViewAsType(source, R.id.wsbtvUseDarkStatusBarIcon, "field 'wsbtvUseDarkStatusBarIcon'", WithSwitchButtonTextView.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
		// This view is both a field and a click target, so it is found once and then cast. The
		// error message names both uses, so a missing view points to both.
		view = Utils.findRequiredView(source, R.id.wttvDefaultHome, "field 'wttvDefaultHome' and method 'onWttvDefaultHomeClick'");
		target.wttvDefaultHome = Utils.castView(view, R.id.wttvDefaultHome, "field 'wttvDefaultHome'", WithTitleTextView.class);
		// Kept so unbind() can detach the listener; the field itself is nulled separately.
		viewDefaultHome = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onWttvDefaultHomeClick();
			}
		});
		target.wstvLockScreen = Utils.findRequiredViewAsType(source, R.id.wstvLockScreen, "field 'wstvLockScreen'", WithSpinnerTextView.class);
		// The back and personal-settings views only trigger methods and are not stored in any
		// activity field, so this class holds them itself.
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.wttvPersonalSettings, "method 'onWttvPersonalSettingsClick'");
		viewPersonalSettings = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onWttvPersonalSettingsClick();
			}
		});
	}

	@Override
	public void unbind() {
		OtherSettingsActivity target = this.target;
		// A second unbind() call lands here because target was nulled on the first call, so double
		// release fails loudly.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wstvZoomWindowWallpaperOpen = null;
		target.titleView = null;
		target.layoutHeader = null;
		target.wsbtvUseDarkStatusBarIcon = null;
		target.appBarLayout = null;
		target.wttvDefaultHome = null;
		target.wstvLockScreen = null;

		// Each listener captures the activity, so all three are cleared before the stored views
		// are dropped.
		viewDefaultHome.setOnClickListener(null);
		viewDefaultHome = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewPersonalSettings.setOnClickListener(null);
		viewPersonalSettings = null;
	}
}
