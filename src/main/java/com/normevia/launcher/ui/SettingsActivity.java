/*
 * Shows the main settings screen, whose rows each open a more specific settings activity through
 * IntentUtils. onCreate colors the app bar from ThemeManager and formats the app name into the
 * about row's title. On first run, initWidget waits for layout, scrolls to the bottom and, a
 * second later, initGuide starts a Spotlight circle around the how-to-use row; the first-run flag
 * in LauncherCache is cleared only when that spotlight ends. The feedback row posts a status
 * through the shared WeiboManager, which onDestroy releases.
 */
package com.normevia.launcher.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithTitleTextView;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.tencent.stat.StatService;
import com.normevia.launcher.app.WeiboManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

public class SettingsActivity extends LauncherBasicActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.ibRight)
    ImageButton ibRight;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.wttvAbout)
    WithTitleTextView wttvAbout;

    @BindView(R.id.wttvHowToUse)
    WithTitleTextView wttvHowToUse;

    @BindView(R.id.wttvDesktopSettings)
    WithTitleTextView wttvDesktopSettings;

    @BindView(R.id.wttvManageApps)
    WithTitleTextView wttvManageApps;

    @BindView(R.id.wttvManageThemes)
    WithTitleTextView wttvManageThemes;

    /**
     * Set only in initGuide, so it stays null unless the first-run guide has been started.
     */
    Spotlight guideView;

    @OnClick(R.id.ibRight)
    public void ibRightOnClick() {
        // Passes a null callback, so the dialog only shows the tips title and the settings
        // description text.
        DialogFactory.getInstance().showConfirmDialog(SettingsActivity.this, R.string.tips, R.string.action_settings_desc, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

        // getString with an extra argument fills the app name into the about string's format
        // placeholder.
        wttvAbout.setTitle(getString(R.string.about, ResourceUtils.getInstance().getString(R.string.app_name)));
    }

    private boolean onBack() {
        // Always returns true, so both back paths below close the screen; returning false would
        // keep the activity open on both paths.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        {
            if (onBack()) finish();
        }
    }

    @Override
    public void onBackPressed() {
        {
            if (onBack()) super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Shows the right-hand info button with its icon; tapping it opens the description dialog
        // in ibRightOnClick.
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setImageResource(R.drawable.ic_info_gray);

        // Show the guide once the layout is done, so the target's screen position is known
        if (LauncherCache.getInstance().isFirstRun()) {
            // Removes itself on the first layout pass. Global layout callbacks fire repeatedly, so
            // without the removal the scroll and the delayed guide would run again on each pass.
            wttvHowToUse.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    wttvHowToUse.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Scrolls to the bottom before the guide measures anything, so the position it
                    // reads is where the row rests after scrolling.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                    // Waits one second after scrolling before initGuide reads the row's screen
                    // position.
                    PackageUtils.runDelayed(1000L, new Task() {
                        @Override
                        public void execute(Object... params) {
                            initGuide();
                        }
                    });
                }
            });
        }
    }

    private void initGuide() {
        int[] location = new int[2];
        // location[1] is the top edge of the row in screen pixels; location[0] is not used because
        // the circle's x is fixed.
        wttvHowToUse.getLocationOnScreen(location);

        // Places the circle 50dp from the left and 22dp below the row's top, with a 40dp radius.
        // For example, if the row's top is at 900px and 22dp converts to 44px, the centre's y is
        // 944.
        SimpleTarget howToUseTarget = new SimpleTarget.Builder(this)
                .setPoint(DensityUtils.dipToPx(50.0F), location[1] + DensityUtils.dipToPx(22.0F))
                .setRadius(DensityUtils.dipToPx(40.0F))
                .setTitle(ResourceUtils.getInstance().getString(R.string.guide_how_to_use_title))
                .setDescription(ResourceUtils.getInstance().getString(R.string.guide_how_to_use))
                .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                    @Override
                    public void onStarted(SimpleTarget target) {

                    }

                    @Override
                    public void onEnded(SimpleTarget target) {

                    }
                })
                .build();


        // Animates over 1000 ms with an accelerating interpolator and a single target.
        guideView = Spotlight.with(this)
                .setDuration(1000L)
                .setAnimation(new AccelerateInterpolator(2f))
                .setTargets(howToUseTarget)
                .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                    @Override
                    public void onStarted() {

                    }
                })
                .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                    @Override
                    public void onEnded() {
                        // The first-run flag is cleared only here, so leaving before the spotlight
                        // ends shows the guide again the next time initWidget runs.
                        LauncherCache.getInstance().setFirstRun(false);
                    }
                });

        guideView.start();
    }

    @OnClick(R.id.wttvHowToUse)
    public void onWttvHowToUse() {
        // Each row handler from here on starts its screen by passing only the target class to
        // IntentUtils.
        IntentUtils.startActivity(SettingsActivity.this, HowToUseActivity.class);
    }

    @OnClick(R.id.wttvIconPacks)
    public void onWttvIconPacks() {
        IntentUtils.startActivity(SettingsActivity.this, IconPacksActivity.class);
    }


    @OnClick(R.id.wttvDesktopSettings)
    public void onWttvDesktopSettingsClick() {
        IntentUtils.startActivity(SettingsActivity.this, DesktopSettingsActivity.class);
    }

    @OnClick(R.id.wttvSlide)
    public void onWttvSlideClick() {
        IntentUtils.startActivity(SettingsActivity.this, SideSettingsActivity.class);
    }

    @OnClick(R.id.wttvBottomSlideUp)
    public void onWttvBottomSlideClick() {
        IntentUtils.startActivity(SettingsActivity.this, BottomSlideUpSettingsActivity.class);
    }

    @OnClick(R.id.wttvAdvancedSettings)
    public void wttvAdvancedSettingsOnClick() {
        IntentUtils.startActivity(SettingsActivity.this, AdvancedSettingsActivity.class);
    }

    @OnClick(R.id.wttvManageApps)
    public void onWttvManageAppsClick() {
        IntentUtils.startActivity(SettingsActivity.this, ManageAppsActivity.class);
    }


    @OnClick(R.id.wttvAbout)
    public void onWttvAbout() {
        IntentUtils.startActivity(SettingsActivity.this, AboutActivity.class);
    }

    @OnClick(R.id.wttvFeedback)
    public void onWttvFeedback() {
        try {
            // Posts a fixed status through the shared WeiboManager; the listener only logs the
            // server reply or the error.
            WeiboManager.getInstance().getWeibo().sendStatus("@ExampleDev ", null, new RequestListener() {
                @Override
                public void onComplete(String s) {
                    Logger.info(s);
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    Logger.error(e);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown directly by getWeibo or sendStatus are reported as a StatService
            // custom event carrying their message, so the click does not crash.
            StatService.trackCustomEvent(SettingsActivity.this, "Weibo feedback error", e == null ? "" : e.getMessage());
        }
    }

    @OnClick(R.id.wttvDonate)
    public void onWttvDonate() {
        IntentUtils.startActivity(SettingsActivity.this, DonateActivity.class);
    }

    @OnClick(R.id.wttvAppNotify)
    public void onWttvAppNotifyClick() {
        IntentUtils.startActivity(SettingsActivity.this, ManageAppNotifyActivity.class);
    }

    @OnClick(R.id.wttvGroupsSettings)
    public void onWttvManageGroupsClick() {
        IntentUtils.startActivity(SettingsActivity.this, GroupsSettingsActivity.class);
    }

    @OnClick(R.id.wttvManageGroups)
    public void wttvManageGroupsClick() {
        IntentUtils.startActivity(SettingsActivity.this, ManageGroupsActivity.class);
    }

    @OnClick(R.id.wttvManageThemes)
    public void onWttvManageThemesClick() {
        IntentUtils.startActivity(SettingsActivity.this, ManageThemesActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the singleton WeiboManager that the feedback row uses, after the base class has
        // handled destruction.
        WeiboManager.getInstance().release();
    }
}
