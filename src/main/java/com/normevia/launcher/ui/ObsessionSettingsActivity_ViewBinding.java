/*
 * Binds the obsession-settings activity to its layout with ButterKnife. The constructor looks up
 * the app bar, four switch rows and the title view, stores them in the activity's fields, and
 * wires the back view to onBackClick through a debouncing listener. unbind() reverses this: it
 * nulls those fields, detaches the click listener and forgets the back view, so the activity's
 * widgets stop being referenced.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class ObsessionSettingsActivity_ViewBinding implements Unbinder {
	private ObsessionSettingsActivity target;

	private View viewBack;

	public ObsessionSettingsActivity_ViewBinding(ObsessionSettingsActivity target) {
		// With no source view given, lookups search the activity's whole window from its decor
		// view.
		this(target, target.getWindow().getDecorView());
	}

	public ObsessionSettingsActivity_ViewBinding(final ObsessionSettingsActivity target, View source) {
		this.target = target;

		View view;
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
		target.wsbtvFullDisplayWindowWallpaper = Utils.findRequiredViewAsType(source, R.id.wsbtvFullDisplayWindowWallpaper, "field 'wsbtvFullDisplayWindowWallpaper'", WithSwitchButtonTextView.class);
		target.wsbtvVibrationDisabled = Utils.findRequiredViewAsType(source, R.id.wsbtvVibrationDisabled, "field 'wsbtvVibrationDisabled'", WithSwitchButtonTextView.class);
		target.wsbtvUseAppNameAsIcon = Utils.findRequiredViewAsType(source, R.id.wsbtvUseAppNameAsIcon, "field 'wsbtvUseAppNameAsIcon'", WithSwitchButtonTextView.class);
		target.wsbtvTransDesktopStyleTransNavigationBar = Utils.findRequiredViewAsType(source, R.id.wsbtvTransDesktopStyleTransNavigationBar, "field 'wsbtvTransDesktopStyleTransNavigationBar'", WithSwitchButtonTextView.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
		// The back view only triggers a method and fills no field, so it is kept in viewBack;
		// unbind() needs it to remove the listener.
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		viewBack = view;
		// DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls
		// onBackClick once rather than several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick();
			}
		});
	}

	@Override
	public void unbind() {
		ObsessionSettingsActivity target = this.target;
		// A second unbind() call lands here because target was nulled on the first call, so double
		// release fails loudly instead of silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.appBarLayout = null;
		target.wsbtvFullDisplayWindowWallpaper = null;
		target.wsbtvVibrationDisabled = null;
		target.wsbtvUseAppNameAsIcon = null;
		target.wsbtvTransDesktopStyleTransNavigationBar = null;
		target.titleView = null;

		// Clearing the listener drops the anonymous class's captured reference to the activity.
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
