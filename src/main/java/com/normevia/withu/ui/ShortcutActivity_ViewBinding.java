/*
 * Connects ShortcutActivity's layout views to its fields and click methods, and undoes that on
 * unbind. The one-argument constructor uses the window's decor view as the root for lookups. The
 * two-argument one finds each required view, casts it into the target's field and installs a
 * debouncing listener that calls the matching method. Each clickable view is also kept in a
 * private field so that unbind can detach its listener later. ibAngleMode gets only a field, and
 * ibSettings gets only a listener.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class ShortcutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private ShortcutActivity target;
    /**
     * These views hold listeners and are kept only so unbind can clear them.
     */
    private View llBGClick;
    private View ibAPPClick;
    private View ibWeatherClick;
    private View ibFlashLightClick;
    private View ibLockScreenClick;
    private View ibQRCodeClick;
    private View ibSettingsClick;

    public ShortcutActivity_ViewBinding(ShortcutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShortcutActivity_ViewBinding(final ShortcutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent, so the bound layout
        // must contain each of these ids.
        view = Utils.findRequiredView(source, ResourceIds.Id.llBG, "field 'llBG' and method 'finish'");
        target.llBG = Utils.castView(view, ResourceIds.Id.llBG, "field 'llBG'", LinearLayout.class);
        llBGClick = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.ibAPP, "field 'ibAPP' and method 'toAssistant'");
        target.ibAPP = Utils.castView(view, ResourceIds.Id.ibAPP, "field 'ibAPP'", ImageButton.class);
        ibAPPClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAssistant();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.ibWeather, "field 'ibWeather' and method 'toWeather'");
        target.ibWeather = Utils.castView(view, ResourceIds.Id.ibWeather, "field 'ibWeather'", ImageButton.class);
        ibWeatherClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWeather();
            }
        });
        // ibAngleMode is bound as a field only and gets no listener here.
        target.ibAngleMode = Utils.findRequiredViewAsType(source, ResourceIds.Id.ibAngleMode, "field 'ibAngleMode'", ImageButton.class);
        view = Utils.findRequiredView(source, ResourceIds.Id.ibFlashLight, "field 'ibFlashLight' and method 'flashlight'");
        target.ibFlashLight = Utils.castView(view, ResourceIds.Id.ibFlashLight, "field 'ibFlashLight'", ImageButton.class);
        ibFlashLightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flashlight();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.ibLockScreen, "field 'ibLockScreen' and method 'lockScreen'");
        target.ibLockScreen = Utils.castView(view, ResourceIds.Id.ibLockScreen, "field 'ibLockScreen'", ImageButton.class);
        ibLockScreenClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockScreen();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.ibQRCode, "field 'ibQRCode' and method 'qrCode'");
        target.ibQRCode = Utils.castView(view, ResourceIds.Id.ibQRCode, "field 'ibQRCode'", ImageButton.class);
        ibQRCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrCode();
            }
        });
        // ibSettings is given a listener but no field on the target, so unbind only detaches its
        // listener.
        view = Utils.findRequiredView(source, ResourceIds.Id.ibSettings, "method 'toSettings'");
        ibSettingsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSettings();
            }
        });
    }

    @Override
    public void unbind() {
        ShortcutActivity target = this.target;
        // Throws on any call after the first, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the target's view references so the activity no longer holds the views.
        target.llBG = null;
        target.ibAPP = null;
        target.ibWeather = null;
        target.ibAngleMode = null;
        target.ibFlashLight = null;
        target.ibLockScreen = null;
        target.ibQRCode = null;

        // Removes each listener so the views stop calling back into the activity.
        llBGClick.setOnClickListener(null);
        llBGClick = null;
        ibAPPClick.setOnClickListener(null);
        ibAPPClick = null;
        ibWeatherClick.setOnClickListener(null);
        ibWeatherClick = null;
        ibFlashLightClick.setOnClickListener(null);
        ibFlashLightClick = null;
        ibLockScreenClick.setOnClickListener(null);
        ibLockScreenClick = null;
        ibQRCodeClick.setOnClickListener(null);
        ibQRCodeClick = null;
        ibSettingsClick.setOnClickListener(null);
        ibSettingsClick = null;
    }
}
