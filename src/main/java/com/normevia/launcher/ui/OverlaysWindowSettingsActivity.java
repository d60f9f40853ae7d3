/*
 * Shows the overlay settings screen. initWidget reads each switch and number from
 * LauncherSettings, colours the header and edge swatches from ThemeManager, and attaches
 * listeners. Those listeners write changes back and show or hide the floating ball, sidebar and
 * round-corner overlays through OverlayWindowManager. A switch that turns an overlay on first
 * checks overlay permission; if it is missing, the code requests it and then sets the switch and
 * its stored flag back to off. The two edge swatches open ColorPickerActivity with a key in the
 * shared bundle. The picked colour comes back as a LauncherEvent, which onLauncherEvent stores
 * before redrawing the round corner.
 */
package com.normevia.launcher.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import overlay.permission.util.PermissionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.edittext.WithTitleEditText;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.OverlayWindowManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.DialogListeners;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverlaysWindowSettingsActivity extends LauncherBasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_overlays_window_settings;
    }

    @BindView(R.id.ivEdgeStartColor)
    ImageView ivEdgeStartColor;
    @BindView(R.id.ivEdgeEndColor)
    ImageView ivEdgeEndColor;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wttvOverlaysNotificationSettings)
    WithTitleTextView wttvOverlaysNotificationSettings;
    @BindView(R.id.wsbtvEnableOverlaysRoundCorner)
    WithSwitchButtonTextView wsbtvEnableOverlaysRoundCorner;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wsbtvEnableDrawOverlaysLighting)
    WithSwitchButtonTextView wsbtvEnableDrawOverlaysLighting;
    @BindView(R.id.wsbtvEnableOverlaysBallView)
    WithSwitchButtonTextView wsbtvEnableOverlaysBallView;
    @BindView(R.id.wsbtvEnableDrawOverlays)
    WithSwitchButtonTextView wsbtvEnableDrawOverlays;
    @BindView(R.id.wsbtvEnableDrawOverlaysNotification)
    WithSwitchButtonTextView wsbtvEnableDrawOverlaysNotification;
    @BindView(R.id.wtetOverlaysRoundCornerValue)
    WithTitleEditText wtetOverlaysRoundCornerValue;
    @BindView(R.id.wtetOverlaysLightingWidth)
    WithTitleEditText wtetOverlaysLightingWidth;

    /**
     * Theme colour read once in initWidget and used there only for the app bar background.
     */
    int themeColor;
    /**
     * One bundle serves both colour-picker launches: each click overwrites its "key" entry before
     * starting ColorPickerActivity, so the picker gets the key of whichever swatch was tapped
     * last.
     */
    Bundle bundle = new Bundle();

    @Override
    public void initWidget() {
        super.initWidget();
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.overlays_window_settings));

        // 边缘遮罩
        ivEdgeStartColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskStartColor());
        // The swatches show the stored colours; onLauncherEvent repaints them after a pick.
        ivEdgeEndColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskEndColor());

        // 悬浮球
        wsbtvEnableOverlaysBallView.setChecked(LauncherSettings.getInstance().isEnableOverlays4BallView());
        // Turning the ball on needs two checks in order: the app's accessibility service must be
        // enabled, then overlay permission must be granted. If either check fails, the switch, the
        // stored flag and the ball are all reset to off; if both pass, the ball is shown.
        wsbtvEnableOverlaysBallView.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                // The new state is stored before any check, so each failure branch below has to
                // write false again.
                LauncherSettings.getInstance().setEnableOverlays4BallView(isChecked);
                if (isChecked) {
                    // The service is named as the package name, a slash, then the service's full
                    // class name.
                    if (!AccessibilityUtils.isAccessibilityServiceEnabled(OverlaysWindowSettingsActivity.this, "com.normevia.withu/" + LauncherAccessibilityService.class.getName())) {
                        // No accessibility request is made here; the switch simply goes back to
                        // off.
                        wsbtvEnableOverlaysBallView.setChecked(false);
                        LauncherSettings.getInstance().setEnableOverlays4BallView(false);
                        OverlayWindowManager.hideFloatBall(OverlaysWindowSettingsActivity.this);
                    } else {
                        if (!PermissionUtils.hasOverlayPermission(OverlaysWindowSettingsActivity.this)) {
                            // Any exception from the permission request is ignored, so the revert
                            // below still runs.
                            try {
                                PermissionUtils.requestOverlayPermission(OverlaysWindowSettingsActivity.this);
                            } catch (Exception e) {
                            }
                            // Reverted whatever the request leads to, so after granting permission
                            // the user has to turn the switch on again.
                            wsbtvEnableOverlaysBallView.setChecked(false);
                            LauncherSettings.getInstance().setEnableOverlays4BallView(false);
                            OverlayWindowManager.hideFloatBall(OverlaysWindowSettingsActivity.this);
                        } else {
                            OverlayWindowManager.showFloatBall(OverlaysWindowSettingsActivity.this);
                        }
                    }
                } else {
                    OverlayWindowManager.hideFloatBall(OverlaysWindowSettingsActivity.this);
                }
            }
        });

        // 侧边栏
        wsbtvEnableDrawOverlays.setChecked(LauncherSettings.getInstance().isEnableDrawOverlays4Side());
        // Same steps as the ball without the accessibility check: store the state, verify overlay
        // permission, revert on failure, otherwise show the sidebar.
        wsbtvEnableDrawOverlays.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setEnableDrawOverlays4Side(isChecked);
                if (isChecked) {
                    if (!PermissionUtils.hasOverlayPermission(OverlaysWindowSettingsActivity.this)) {
                        try {
                            PermissionUtils.requestOverlayPermission(OverlaysWindowSettingsActivity.this);
                        } catch (Exception e) {
                        }
                        wsbtvEnableDrawOverlays.setChecked(false);
                        LauncherSettings.getInstance().setEnableDrawOverlays4Side(false);
                    } else {
                        OverlayWindowManager.showSidebar(OverlaysWindowSettingsActivity.this);
                    }
                } else {
                    OverlayWindowManager.hideSidebar(OverlaysWindowSettingsActivity.this);
                }
            }
        });

        // 圆角遮罩
        wsbtvEnableOverlaysRoundCorner.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(OverlaysWindowSettingsActivity.this, R.string.tips, R.string.pref_preferred_enable_overlays_round_corner_mask_desc, null);
            }
        });
        wsbtvEnableOverlaysRoundCorner.setChecked(LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask());
        // Enabling shows the overlay through showRoundCornerLighting(false) and disabling hides
        // it. Without overlay permission, the switch and the flag revert to off.
        wsbtvEnableOverlaysRoundCorner.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setEnableOverlays4RoundCornerMask(isChecked);
                if (isChecked) {
                    if (!PermissionUtils.hasOverlayPermission(OverlaysWindowSettingsActivity.this)) {
                        try {
                            PermissionUtils.requestOverlayPermission(OverlaysWindowSettingsActivity.this);
                        } catch (Exception e) {
                        }
                        wsbtvEnableOverlaysRoundCorner.setChecked(false);
                        LauncherSettings.getInstance().setEnableOverlays4RoundCornerMask(false);
                    } else {
                        OverlayWindowManager.showRoundCornerLighting(false);
                    }
                } else {
                    OverlayWindowManager.hideRoundCorner(OverlaysWindowSettingsActivity.this);
                }
            }
        });

        wtetOverlaysRoundCornerValue.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(OverlaysWindowSettingsActivity.this,
                        R.string.tips,
                        R.string.pref_preferred_overlays_round_corner_mask_value_desc,
                        null);
            }
        });
        wtetOverlaysRoundCornerValue.setText(LauncherSettings.getInstance().getOverlays4RoundCornerMaskValue() + "");
        // Numeric keyboard only, but the field can still become empty through deletion;
        // afterTextChanged handles that case.
        wtetOverlaysRoundCornerValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        wtetOverlaysRoundCornerValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
        wtetOverlaysRoundCornerValue.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stays 0 when parsing fails. An empty field or a number too large for int (for
                // example "3000000000") throws, the exception is ignored, and 0 is stored.
                int value = 0;
                try {
                    value = Integer.valueOf(s.toString());
                } catch (Exception e) {
                }
                // Only a negative result is dropped. For example, "12" stores 12 and redraws the
                // round corner at once, while clearing the field stores 0.
                if (value >= 0) {
                    LauncherSettings.getInstance().setOverlays4RoundCornerMaskValue(value);
                    OverlayWindowManager.showRoundCorner();
                }
            }
        });

        // 通知灯
        wsbtvEnableDrawOverlaysLighting.setChecked(LauncherSettings.getInstance().isEnableOverlays4EdgeLighting());
        // When turned on with permission present, a notification-access dialog is shown and the
        // listener service is also opened straight away. Confirming stores true and opens the
        // service again; declining turns the switch off. Turning the switch off only stores false
        // and hides nothing.
        wsbtvEnableDrawOverlaysLighting.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setEnableOverlays4EdgeLighting(isChecked);
                if (isChecked) {
                    if (!PermissionUtils.hasOverlayPermission(OverlaysWindowSettingsActivity.this)) {
                        try {
                            PermissionUtils.requestOverlayPermission(OverlaysWindowSettingsActivity.this);
                        } catch (Exception e) {
                        }
                        wsbtvEnableDrawOverlaysLighting.setChecked(false);
                        LauncherSettings.getInstance().setEnableOverlays4EdgeLighting(false);
                    } else {
                        DialogFactory.getInstance().requestNotificationAccess(OverlaysWindowSettingsActivity.this, new DialogListeners.OnPositiveClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                LauncherSettings.getInstance().setEnableOverlays4EdgeLighting(true);
                                ServiceManager.openNotificationListenerService(OverlaysWindowSettingsActivity.this);
                            }

                            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                                wsbtvEnableDrawOverlaysLighting.setChecked(false);
                            }
                        });
                        // Runs as soon as the dialog is requested, not after the user answers it.
                        ServiceManager.openNotificationListenerService(OverlaysWindowSettingsActivity.this);
                    }
                }
            }
        });
        wtetOverlaysLightingWidth.setText(String.valueOf(LauncherSettings.getInstance().getOverlays4EdgeLightingMaskWidth()));
        wtetOverlaysLightingWidth.setInputType(InputType.TYPE_CLASS_NUMBER);
        wtetOverlaysLightingWidth.setImeOptions(EditorInfo.IME_ACTION_DONE);
        wtetOverlaysLightingWidth.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parsing rule as the corner value: empty or out-of-range text becomes 0 and
                // is stored. The new width is shown by redrawing the round-corner overlay.
                int value = 0;
                try {
                    value = Integer.valueOf(s.toString());
                } catch (Exception e) {
                }
                if (value >= 0) {
                    LauncherSettings.getInstance().setOverlays4EdgeLightingMaskWidth(value);
                    OverlayWindowManager.showRoundCorner();
                }
            }
        });

        wsbtvEnableDrawOverlaysNotification.setChecked(LauncherSettings.getInstance().isEnableOverlays4Notification());
        // Follows the edge-lighting switch: a permission check with revert on failure, then the
        // notification-access dialog plus an immediate open of the listener service. Switching off
        // only stores false.
        wsbtvEnableDrawOverlaysNotification.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setEnableOverlays4Notification(isChecked);
                if (isChecked) {
                    if (!PermissionUtils.hasOverlayPermission(OverlaysWindowSettingsActivity.this)) {
                        try {
                            PermissionUtils.requestOverlayPermission(OverlaysWindowSettingsActivity.this);
                        } catch (Exception e) {
                        }
                        wsbtvEnableDrawOverlaysNotification.setChecked(false);
                        LauncherSettings.getInstance().setEnableOverlays4Notification(false);
                    } else {
                        DialogFactory.getInstance().requestNotificationAccess(OverlaysWindowSettingsActivity.this, new DialogListeners.OnPositiveClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                                LauncherSettings.getInstance().setEnableOverlays4Notification(true);
                                ServiceManager.openNotificationListenerService(OverlaysWindowSettingsActivity.this);
                            }

                            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                                wsbtvEnableDrawOverlaysNotification.setChecked(false);
                            }
                        });
                        ServiceManager.openNotificationListenerService(OverlaysWindowSettingsActivity.this);
                    }
                }
            }
        });

        // The info button shows a description dialog, while a tap on the row itself opens the
        // notification settings screen through wttvOverlaysNotificationSettingsOnClick.
        wttvOverlaysNotificationSettings.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(OverlaysWindowSettingsActivity.this, R.string.tips, R.string.overlays_window_notification_settings_desc, null);
            }
        });
    }

    /**
     * Returns true to the base class's event bus query; onLauncherEvent relies on events reaching
     * this screen to receive picked colours.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick(R.id.wttvOverlaysNotificationSettings)
    public void wttvOverlaysNotificationSettingsOnClick() {
        // Opens the notification overlay settings with no extras.
        IntentUtils.startActivity(this, OverlaysWindowNotifySettingsActivity.class);
    }

    @OnClick(R.id.ivEdgeStartColor)
    public void ivEdgeStartColorOnClick() {
        // The key tells onLauncherEvent which swatch the returned colour belongs to.
        bundle.putString("key", "edgeMaskStartColor");
        IntentUtils.startActivity(this, ColorPickerActivity.class, bundle);
    }

    @OnClick(R.id.ivEdgeEndColor)
    public void ivEdgeEndColorOnClick() {
        bundle.putString("key", "edgeMaskEndColor");
        IntentUtils.startActivity(this, ColorPickerActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Events with no name are ignored. Only "sync_pick_color_ok" is handled; any other name
        // falls through the switch untouched.
        if (launcherEvent == null || StringUtils.isEmpty(launcherEvent.getWhatHappend()))
            return;

        LauncherEventData data = launcherEvent.getData();
        switch (launcherEvent.getWhatHappend()) {
            case "sync_pick_color_ok":
                // Expects the picker to send back the key it was given, with the chosen colour
                // under "waitToSetColor". An empty or unrecognised key changes nothing.
                String key = (String) data.getData("key");
                int waitToSetColor = (int) data.getData("waitToSetColor");
                if (!StringUtils.isEmpty(key)) {
                    switch (key) {
                        case "edgeMaskStartColor":
                            // Stores the colour, repaints the swatch from ThemeManager's getter
                            // rather than from the raw value, then redraws the round-corner
                            // overlay so it uses the new colour.
                            ThemeManager.getInstance().setEdgeMaskStartColor(waitToSetColor);
                            ivEdgeStartColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskStartColor());
                            OverlayWindowManager.showRoundCorner();
                            break;
                        case "edgeMaskEndColor":
                            ThemeManager.getInstance().setEdgeMaskEndColor(waitToSetColor);
                            ivEdgeEndColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskEndColor());
                            OverlayWindowManager.showRoundCorner();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    public boolean isShowing = false;

    @Override
    public void onBackPressed() {
        // Plain delegation; the back arrow in the layout goes through onBackClick and finish()
        // instead.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets LauncherCache's refresh flag each time this screen is created, before any setting
        // here has changed.
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the screen as no longer showing once it stops being visible.
        isShowing = false;
    }
}
