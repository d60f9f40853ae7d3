/*
 * Shows the advanced settings menu. Each row's click opens another settings screen through
 * IntentUtils, and the back arrow or back key closes this one. onCreate colours the app bar with
 * the current theme colour and sets the title, so appBarLayout and titleView must already be bound
 * when super.onCreate returns. The key settings row branches on whether the launcher's
 * accessibility service is enabled.
 */
package com.normevia.launcher.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

public class AdvancedSettingsActivity extends LauncherBasicActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Gate consulted by both back paths. It returns true, so both paths always close the screen.
     */
    private boolean onBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    /**
     * The back arrow closes with finish(), while the system back key in onBackPressed goes through
     * the superclass. onBack gates both.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        if (onBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The colour is read on each creation, so a theme colour change shows the next time this
        // screen is created.
        int currentThemeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(currentThemeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.advanced_settings));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

    }


    @OnClick(R.id.wttvKeySettings)
    public void onWttvAccessibilityServiceSettingsClick() {
        // The service is looked up by a component string of the form package name, slash, full
        // class name of LauncherAccessibilityService.
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(this, "com.normevia.withu/" + LauncherAccessibilityService.class.getName())) {
            // When the service is off, the user is sent to the accessibility service settings
            // instead. The key settings screen opens only once the service is enabled.
            LauncherAccessibilityService.gotoAccessibilityServiceSettings(this);
        } else {
            IntentUtils.startActivity(this, AccessibilitySettingsActivity.class);
        }
    }

    @OnClick(R.id.wttvObsessionSettings)
    public void onWttvObsessionSettings() {
        IntentUtils.startActivity(this, ObsessionSettingsActivity.class);
    }

    @OnClick(R.id.wttvOtherSettings)
    public void onWttvOtherSettingsClick() {
        IntentUtils.startActivity(this, OtherSettingsActivity.class);
    }

    @OnClick(R.id.wttvScratch)
    public void onWttvScratchClick() {
        IntentUtils.startActivity(this, ScratchSettingsActivity.class);

    }

    @OnClick(R.id.wttvShortcutsSettings)
    public void onWttvShortcutsSettingsClick() {
        IntentUtils.startActivity(this, ShortcutsSettingsActivity.class);
    }

    @OnClick(R.id.wttvTinyTools)
    public void onWttvTinyToolsClick() {
        IntentUtils.startActivity(this, TinyToolsActivity.class);
    }

    @OnClick(R.id.wttvManageSlienceSpace)
    public void wttvManageSlienceSpaceClick() {
        IntentUtils.startActivity(this, ManageSilenceActivity.class);
    }

    @OnClick(R.id.wttvOverlaysWindowSettings)
    public void wttvOverlaysWindowSettingsOnClick() {
        IntentUtils.startActivity(this, OverlaysWindowSettingsActivity.class);
    }

    @OnClick(R.id.wttvSlienceSpaceSettings)
    public void wttvSlienceSpaceSettingsClick() {
        IntentUtils.startActivity(this, SilenceSettingsActivity.class);
    }
}
