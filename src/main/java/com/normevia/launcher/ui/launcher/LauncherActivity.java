/*
 * Runs the launcher home screen: a paged home area, optional left and right side drawers of
 * launchable entries, and a bottom slide-up panel whose content fragment depends on where the
 * bottom strip was touched. Most setup waits until storage permission is granted in onCreate,
 * which then calls initWidgetDo and init; initWindow supplies the desktopStyle and
 * isShowWindowWallpaper values that this setup reads. The wallpaper is drawn one of several ways
 * chosen by desktopStyle, and style 1 blurs it and saves the blurred image to disk for reuse. The
 * activity talks to its fragments through string-keyed LauncherEvent posts on EventBus, both
 * posting and subscribing in onLauncherEvent.
 */
package com.normevia.launcher.ui.launcher;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import blur.image.builder.BlurBuilder;

import butterknife.BindView;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cesards.cropimageview.CropImageView;
import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.evtaza.app.callback.Task;
import com.evtaza.service.ServiceUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ColorUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.SystemBarUtils;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.FlashlightManager;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.ShortcutInstaller;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.OverlayWindowManager;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.commons.SlideTransformer;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.ui.TempActivity;
import com.normevia.launcher.ui.launcher.home.HomeFragmentStatePagerAdapter;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.withu.R;
import com.normevia.withu.core.common.DialogListeners;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.ui.AssistantBaseActivity;
import com.normevia.withu.voiceassist.WeatherCommands;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.overlay.check.PermissionUtils;

public class LauncherActivity extends AssistantBaseActivity implements View.OnClickListener {

    @BindView(R.id.drawerLayout)
    FantasyDrawerLayout drawerLayout;
    @BindView(R.id.leftSideBar)
    SideBar leftSideBar;
    @BindView(R.id.rightSideBar)
    SideBar rightSideBar;

    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.dragView)
    View dragView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutFragmentBackground)
    RelativeLayout layoutFragmentBackground;
    @BindView(R.id.fragmentReplace)
    View fragmentReplace;
    @BindView(R.id.ivBgFragment)
    CropImageView ivBgFragment;
    @BindView(R.id.filterLayout)
    ImageView filterLayout;

    @BindView(R.id.ivWallpaper)
    CropImageView ivWallpaper;
    @BindView(R.id.ivWallpaperCover)
    ImageView ivWallpaperCover;
    @BindView(R.id.statusBarTemp)
    View statusBarTemp;

    HomeFragmentStatePagerAdapter homePagerAdapter;

    /**
     * Counts ACTION_UP touches on the bottom strip across any span of time; the fifth one resets
     * it to 0 and turns on group mode.
     */
    private int clickTimes;

    /**
     * Set in initWidgetDo and split into thirds by onToggleSlideUpViewTouch. While it is still 0,
     * no range matches a touch, so dragType keeps its old value.
     */
    private int windowWidth;
    /**
     * Selects which fragment the bottom panel shows. It is passed to FragmentCache.replaceFragment
     * when the panel starts dragging, and it is sent with the collapse event.
     */
    private int dragType = 0;

    int desktopStyle;
    /**
     * Time of the last back key-up that started a double-press window. A second press within 2000
     * ms of it posts a scroll-to-top.
     */
    private long firstTime;
    boolean isFlashLight;
    /**
     * Holds the last position given by onPageScrolled, and is reported as oldPosition when a page
     * is selected. It starts at 1, the usual home page when a left page exists.
     */
    private int startScrollPositionInViewPager = 1;
    int ivWallpaperLoadTimes = 0, ivGrouBlurLoadTimes = 0;
    /**
     * Counts resumes. The weather refresh fires when the count is a multiple of 5, so on resumes
     * 0, 5, 10 and so on.
     */
    int weatherRequestTime = 0;
    boolean isShowWindowWallpaper;
    /**
     * Set only by the panel state listener, on EXPANDED (true) and COLLAPSED (false). While the
     * panel is dragging it keeps its old value, unlike the isSlidingUpPanelLayoutExpanded()
     * method, which reads the live state.
     */
    boolean isSlidingUpPanelLayoutExpanded;
    AnimatorSet groupInAnimatorSet, groupOutAnimatorSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bene_home;
    }

    @Override
    public void initWindow() {
        // Cached once per window setup. Changing the style or window-wallpaper setting only takes
        // effect the next time this runs.
        desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        ThemeManager.getInstance().applyTheme();
        ThemeManager.getInstance().getThemeColor();
        SystemBarUtils.setWindowStyle(this, false, false,
                ThemeManager.getInstance().getLeftSideBackgroundColor(),
                ThemeManager.getInstance().getSideBackgroundColor(), LauncherSettings.getInstance().isDarkStatusBarIcon());
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    /**
     * Without external storage access the activity finishes rather than staying open half set up.
     */
    @Override
    public void groupExternalStorageOnPermissionDenied() {
        super.groupExternalStorageOnPermissionDenied();
        finish();
    }

    /**
     * Builds the whole UI once storage permission is granted. Overlay windows appear only when
     * their setting is on and overlay permission is held.
     */
    public void initWidgetDo() {
        if (LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask() && PermissionUtils.isGranted(this)) {
            OverlayWindowManager.showRoundCornerLighting(false);
        }

        if (LauncherSettings.getInstance().isEnableOverlays4BallView() && PermissionUtils.isGranted(this)) {
            OverlayWindowManager.showFloatBall(this);
        }

        // Resets the load counters so that each rebuild counts blur passes from zero.
        ivWallpaperLoadTimes = 0;
        ivGrouBlurLoadTimes = 0;

        // With the window wallpaper shown, the pager runs under the status bar. Otherwise a spacer
        // of status-bar height is painted in the left side colour, and the pager is pushed down by
        // the same height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        if (isShowWindowWallpaper) {
            statusBarTemp.setVisibility(View.GONE);
            lp.setMargins(0, 0, 0, 0);
        } else {
            statusBarTemp.getLayoutParams().height = DeviceUtils.getStatusBarHeight(LauncherActivity.this);
            int statusBarColor = ThemeManager.getInstance().getLeftSideBackgroundColor();
            statusBarTemp.setBackgroundColor(statusBarColor);
            statusBarTemp.setVisibility(View.VISIBLE);
            lp.setMargins(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        }
        setBackgroundAndCreateGroupFramework();

        windowWidth = LauncherHelper.getScreenWidth(this);
        // Desktop style 1 with a theme colour of 0 turns off the panel parallax, so the blurred
        // background does not shift while the panel slides.
        if (desktopStyle == 1 && ThemeManager.getInstance().getThemeColor() == 0) {
            slidingUpPanelLayout.setParallaxOffset(0);
        }

        // The navigation bar's height is reserved at the bottom only when the device reports spare
        // space and the bar has not been hidden. Otherwise the panel reaches the screen edge.
        if (LauncherHelper.hasSpareSpace(this) && !LauncherSettings.getInstance().isHaveHiddenNavigationBar()) {
            slidingUpPanelLayout.setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(this));
        } else {
            slidingUpPanelLayout.setPadding(0, 0, 0, 0);
        }

        slidingUpPanelLayout.setTouchEnabled(true);
        Logger.log("slidingUpPanelLayout setTouchEnabled true");
        // 监听该view的状态情况
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Logger.log("onPanelStateChanged " + newState);
                // On collapse, the flag, group mode, background alpha and touch are all reset, and
                // dragType is broadcast. This activity also receives sync_slide_up_collapsed, but
                // the flag is already false by then, so collapseSlidingUpPanelLayout does nothing
                // and no loop forms.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    isSlidingUpPanelLayoutExpanded = false;
                    AppRepository.getInstance().setGroupMode(false);
                    layoutFragmentBackground.setAlpha(0);
                    slidingUpPanelLayout.setTouchEnabled(true);

                    final LauncherEventData launcherEventData = new LauncherEventData();
                    launcherEventData.putData("dragType", dragType);
                    EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", launcherEventData));
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    // The fragment is swapped in only when the drag starts from the collapsed
                    // side. Content is then in place as soon as the panel moves, and dragging down
                    // from the expanded state does not reload it.
                    if (!isSlidingUpPanelLayoutExpanded) {
                        layoutFragmentBackground.setAlpha(1.0f);
                        FragmentCache.getInstance().replaceFragment(getSupportFragmentManager(),
                                R.id.fragmentReplace, dragType, "bottom");
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // Touch is disabled once the panel is expanded, so gestures inside the panel
                    // content cannot drag it down. From here it collapses through the fade click,
                    // the back key, a new intent or a collapse event.
                    isSlidingUpPanelLayoutExpanded = true;
                    slidingUpPanelLayout.setTouchEnabled(false);
                    Logger.log("slidingUpPanelLayout setTouchEnabled false");

                    EventBusHelper.post(new LauncherEvent("sync_slide_up_expanded", null));
                }
            }
        });

        slidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("FadeOnClick");
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Fragments come first because scrollToHome needs the adapter. Side bars and the panel
        // height come next, and loading launchables is started last.
        initFragments();
        initSide();
        initBottomSlideUp(); // 设置上拉面板
        LauncherHelper.loadLaunchables();

        // Runs once after the first layout, removing itself before doing anything. The dialog
        // appears only when a window wallpaper file exists, the regular wallpaper file is missing,
        // and the activity is showing.
        ivWallpaper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivWallpaper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String windowWallpaperPath = ThemeManager.getInstance().getWindowWallpaperPath();
                String backgroundPath = ThemeManager.getInstance().getWallpaperPath();
                if (StringUtils.isEmpty(windowWallpaperPath) || !FileUtils.exists(windowWallpaperPath)) {
                    return;
                }
                if (isShowing() && (StringUtils.isEmpty(backgroundPath) || !FileUtils.exists(backgroundPath))) {
                    DialogFactory.getInstance().showConfirmDialog(LauncherActivity.this,
                            R.string.tips, R.string.none_wallpaper_goto_set, new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    PictureConfig.OnSelectResultCallback callBack = new PictureConfig.OnSelectResultCallback() {
                                        @Override
                                        public void onSelectSuccess(List<LocalMedia> list) {
                                            Logger.log("callBack_result list:" + list);
                                            if (!CollectionUtils.isEmpty(list)) {
                                                String url = list.get(0).getCutPath();
                                                Logger.log("callBack_result:" + url);
                                                // The new name is the wallpaper directory, then the
                                                // current millis, then the picked file's name. For
                                                // example, a cut path ending in /photo.jpg at millis
                                                // 12345 gives the wallpaper directory plus
                                                // 12345photo.jpg.
                                                String replacePath = ThemeManager.getInstance().getWallpaperDir() + DateUtils.getCurrentTimeMillis() + url.substring(url.lastIndexOf("/") + 1);
                                                Logger.log("replacePath:" + replacePath);
                                                // The old wallpaper file is deleted before the copy,
                                                // and the new path is stored. Widgets are then told
                                                // to reload so they pick up the change.
                                                FileUtils.deleteByPath(ThemeManager.getInstance().getWallpaperPath());
                                                FileUtils.copyFile(url, replacePath, true);
                                                ThemeManager.getInstance().setWallpaper(replacePath);
                                                EventBusHelper.post(new LauncherEvent("async_load_widgets", null));
                                            }
                                        }
                                    };
                                    PictureConfigProvider.getInstance().createPictureConfig(1, "9:16", true, true, true).openPhoto(LauncherActivity.this, callBack);
                                }
                            });
                }
            }
        });
    }

    /**
     * Each permission prompt sits in its own try block, so an exception from the first does not
     * stop the second.
     */
    private void init() {
        try {
            DialogFactory.getInstance().requestNotificationAccess((Context) this, (DialogListeners.OnPositiveClickListener) null);
        } catch (Exception e) {
        }

        try {
            DialogFactory.getInstance().requestAccessibilityAccess(this, null);
        } catch (Exception e) {
        }
    }

    private void initFragments() {
        // Keeps up to three pages on each side of the current one alive, so swiping between home
        // pages does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        homePagerAdapter = new HomeFragmentStatePagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(homePagerAdapter);
        // The page-change listener is added after this jump, so the initial move to the home page
        // posts no selection event.
        scrollToHome();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                startScrollPositionInViewPager = position;
            }

            @Override
            public void onPageSelected(int position) {
                final LauncherEventData launcherEventData = new LauncherEventData();
                launcherEventData.putData("oldPosition", startScrollPositionInViewPager);
                launcherEventData.putData("position", position);
                EventBusHelper.post(new LauncherEvent("sync_home_view_pager_selected", launcherEventData));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The home page is index 0 when the adapter has only right-hand pages, and index 1 when a left
     * page comes before it. The null check covers events that arrive before initFragments has run,
     * which happens when permission is still pending.
     */
    private void scrollToHome() {
        if (homePagerAdapter != null) {
            if (homePagerAdapter.isOnlyRight()) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(1, true);
            }
        }
    }

    private void initSide() {
        // When side bars are disabled, both drawers are locked closed and no menu entries are
        // built.
        if (!LauncherSettings.getInstance().isSideEnabled()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            leftSideBar.setTransformer(getSlideTransformer(true));
            rightSideBar.setTransformer(getSlideTransformer(false));

            initSideMenu(true);
            initSideMenu(false);

            // 左侧Slide为空时，将其设为默认项
            SlideItem slideItem = ActivityLauncher.getInstance().getDefaultSlideItem();
            // The default entry is added when a bar ended up empty, or appended when slide items
            // have not been saved yet. The same SlideItem instance is used on both sides.
            if (leftSideBar.getChildCount() == 0) {
                addSideTextView(true, leftSideBar, slideItem);
                leftSideBar.setVisibility(View.VISIBLE);
            } else if (!ActivityLauncher.getInstance().isSlideItemSaved()) {
                addSideTextView(true, leftSideBar, slideItem);
                leftSideBar.setVisibility(View.VISIBLE);
            }

            if (rightSideBar.getChildCount() == 0) {
                addSideTextView(false, rightSideBar, slideItem);
                rightSideBar.setVisibility(View.VISIBLE);
            } else if (!ActivityLauncher.getInstance().isSlideItemSaved()) {
                addSideTextView(false, rightSideBar, slideItem);
                rightSideBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds one bar from the cached checked items in insertion order, skipping disabled entries
     * and entries without launchable info. If the map is non-empty but every entry is skipped, the
     * bar is left empty, and initSide then adds the default entry.
     */
    private void initSideMenu(boolean leftSide) {
        LinkedHashMap<String, SlideItem> sideBars = LauncherCache.getInstance().getCheckedSlideItems(leftSide);
        SideBar bar = leftSide ? leftSideBar : rightSideBar;
        bar.removeAllViews();
        if (MapUtils.isEmpty(sideBars)) {
            bar.setVisibility(View.GONE);
        } else {
            for (Map.Entry<String, SlideItem> entrySet : sideBars.entrySet()) {
                SlideItem slideItem = entrySet.getValue();
                if (slideItem != null && slideItem.isEnabled()) {
                    if (slideItem.getLaunchableInfoLite() != null) {
                        addSideTextView(leftSide, bar, slideItem);
                    }
                }
            }
        }
    }

    private void initBottomSlideUp() {
        // Turning off side bars also forces a fixed slide-up and saves that setting.
        if (!LauncherSettings.getInstance().isSideEnabled()) {
            LauncherSettings.getInstance().setFixedSlideUp(true);
        }
        // A fixed slide-up gets a panel height of 0, so there is no visible peek strip and the
        // panel opens only through code. Otherwise the configured height is converted from dip to
        // pixels.
        if (LauncherSettings.getInstance().isFixedSlideUp()) {
            slidingUpPanelLayout.setPanelHeight(0); // you can use any height
        } else {
            int dragHeight = DensityUtils.dipToPx(this, LauncherSettings.getInstance().getBottomSlideUpHeight());
            slidingUpPanelLayout.setPanelHeight(dragHeight); // you can use any height
        }
    }

    public void collapseSlidingUpPanelLayout() {
        // Both the flag and the live state must agree, so a panel that is still dragging upward is
        // left alone.
        if (isSlidingUpPanelLayoutExpanded && slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    public void expandBottomPager(int dragType) {
        // dragType is stored before expanding because the state listener reads it when it installs
        // the panel fragment.
        this.dragType = dragType;
        slidingUpPanelLayout.setTouchEnabled(true);
        Logger.log("slidingUpPanelLayout setTouchEnabled true");
        expandSlidingUpPanelLayout();
    }

    public void expandSlidingUpPanelLayout() {
        if (!isSlidingUpPanelLayoutExpanded && slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Fast path: a saved blurred image exists, so it is shown directly and drawing cache is turned
     * off. Slow path: the raw wallpaper is loaded into source with drawing cache on, both views
     * are blurred, and after 3 seconds source's rendered cache is saved on a background task to
     * blurWallpaperPath. The next call then takes the fast path.
     */
    private void blur(final ImageView source, final ImageView target, boolean cache) {
        //使用最快的方式获取缓存好的背景
        final String blurWallpaperPath = ThemeManager.getInstance().getBlurWallpaperPath();
        if (!StringUtils.isEmpty(blurWallpaperPath) && FileUtils.exists(blurWallpaperPath)) {
            source.setDrawingCacheEnabled(false);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(blurWallpaperPath)).toString(), source);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(blurWallpaperPath)).toString(), target);
        } else {
            source.setDrawingCacheEnabled(true);
            String wallpaperPath = ThemeManager.getInstance().getWallpaperPath();
            ImageLoader.getInstance().displayImage("file://" + wallpaperPath, source, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }

                @Override
                public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                    // source gets a lighter blur with no overlay colour. target is blurred with a
                    // different sampling value and overlay colour.
                    BlurBuilder
                            .from(LauncherActivity.this)
                            .radius(25).sampling(12)
                            .prepare()
                            .overlayColor(0).source(bitmap)
                            .into(source);
                    if (target != null) {
                        BlurBuilder
                                .from(LauncherActivity.this)
                                .radius(25)
                                .sampling(15)
                                .prepare()
                                .overlayColor(500)
                                .source(bitmap)
                                .into(target);
                    }

                    // 延迟保存模糊后的壁纸，以便下次直接读取
                    PackageUtils.runDelayed(3000L, new Task() {
                        @Override
                        public void execute(Object... objects) {
                            AsyncTaskHelper.execute(LauncherActivity.this, new AsyncTaskHelper.TaskCallback() {
                                @Override
                                public Object doSth(Object... args) {
                                    try {
                                        // Reads the cached rendering of source, which is why
                                        // drawing cache was enabled on this path before loading.
                                        Bitmap bitmap = source.getDrawingCache();
                                        Logger.log("saveBlur:" + bitmap);
                                        ImageUtils.saveBitmapAndScan(bitmap, new File(blurWallpaperPath), false);
                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }
                                    return null;
                                }
                            });
                        }
                    });

                    ivWallpaperLoadTimes++;
                }
            });
        }
    }

    /**
     * Each entry is tagged with its SlideItem, and this activity is its click listener. onClick
     * then hands the view to ActivityLauncher.launch, which can find the item through the tag.
     */
    private void addSideTextView(boolean leftSide, SideBar bar, final SlideItem slideItem) {
        TextView textView = new TextView(this);
        textView.setTextAppearance(this, R.style.MenuText);
        textView.setText(slideItem.getLaunchableInfoLite().getName());
        textView.setLines(1);
        textView.setTag(slideItem);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ResourceUtils.getInstance().getDimension(R.dimen.side_item_height));
        int padding = DensityUtils.dipToPx(this, 10f);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(this);

        ColorStateList colorStateList;
        if (leftSide) {
            // Builds a state list from the side's text colour and that colour darkened by 0.45.
            // The darkened value fills the two middle slots. The same list tints both the text and
            // the side-specific background.
            int colorTemp = ColorUtils.darken(ThemeManager.getInstance().getLeftSideTextColor(), 0.45f);
            colorStateList = ColorUtils.createColorStateList(ThemeManager.getInstance().getLeftSideTextColor(), colorTemp, colorTemp, ThemeManager.getInstance().getLeftSideTextColor());
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.bg_sidebar_left), colorStateList));
        } else {
            int colorTemp = ColorUtils.darken(ThemeManager.getInstance().getRightSideTextColor(), 0.45f);
            colorStateList = ColorUtils.createColorStateList(ThemeManager.getInstance().getRightSideTextColor(), colorTemp, colorTemp, ThemeManager.getInstance().getRightSideTextColor());
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            textView.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.bg_sidebar_right), colorStateList));
        }
        // This 15 dp horizontal padding replaces the 10 dp set earlier.
        textView.setPadding(DensityUtils.dipToPx(this, 15f), 0, DensityUtils.dipToPx(this, 15f), 0);
        textView.setTextColor(colorStateList);
        bar.addView(textView);
    }

    /**
     * Empty, so the default back behaviour never finishes the launcher. Back is handled in onKeyUp
     * instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.getInstance().launch(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears fragments cached by an earlier instance before the new pager and panel create
        // theirs.
        FragmentCache.getInstance().release();
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // UI setup runs only on a grant. On a denial neither initWidgetDo nor init
                        // runs here.
                        if (granted) {
                            Logger.log("granted:" + granted);
                            initWidgetDo();
                            init();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WidgetManager.getInstance().release();
        FragmentCache.getInstance().release();
    }

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        // When the window is not active, every key goes to the default handling. When it is
        // active, back is consumed and every other key is passed on.
        boolean handled = true;
        if (!getWindow().isActive()) {
            handled = super.onKeyUp(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onZhaoBackPressed();
                    // Example: a back press at 10000 ms with firstTime 0 differs by more than 2000
                    // ms, so 10000 is stored. A press at 11500 ms differs by 1500 ms and posts
                    // scroll-to-top. firstTime is not updated on that branch, so a press at 11900
                    // ms posts it again.
                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {
                        firstTime = secondTime;
                    } else {
                        // 连续按两次，直接回到顶部
                        EventBusHelper.post(new LauncherEvent("sync_scroll_to_top", null));
                    }
                    break;
                default:
                    handled = super.onKeyUp(keyCode, event);
                    break;
            }
        }
        return handled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Delivered on the main thread. Event names not listed here are ignored.
        switch (launcherEvent.getWhatHappend()) {
            case "sync_home_to_home":
                scrollToHome();
                break;
            case "async_wallpaper_changed":
                setBackgroundAndCreateGroupFramework();
                break;
            case "sync_slide_up_collapsed":
                collapseSlidingUpPanelLayout();
                break;
            case "sync_expand_slide_up":
                // Expands only when the data carries slideUpWhich. That value is cast to Integer
                // and becomes the new dragType.
                if (launcherEvent.getData() != null && launcherEvent.getData().containsKey("slideUpWhich")) {
                    expandBottomPager((Integer) launcherEvent.getData().getData("slideUpWhich"));
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("onNewIntent");
        // A new intent collapses the panel. The first one with Can2Top off only re-arms the flag;
        // later ones jump to the home page and post scroll-to-top.
        collapseSlidingUpPanelLayout();

        if (!LauncherSettings.getInstance().isCan2Top()) {
            LauncherSettings.getInstance().setCan2Top(true);
        } else {
            scrollToHome();
            EventBusHelper.post(new LauncherEvent("sync_scroll_to_top", null));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Asks for launchables to be reloaded after state restore.
        EventBusHelper.post(new LauncherEvent("async_load_launchables", null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a refresh is pending, TempActivity is started and the weather and service checks
        // are skipped for this resume.
        if (LauncherCache.getInstance().isNeedRefreshLauncher()) {
            IntentUtils.startActivity(LauncherActivity.this, TempActivity.class);
        } else {
            if (WidgetManager.getInstance().hasWeatherWidget() && weatherRequestTime % 5 == 0) {
                WeatherCommands.requestUpdate("weather");
            }
            weatherRequestTime++;

            if (!ServiceUtils.isServiceRunning(this, LauncherService.class.getName())) {
                ServiceManager.startServiceLauncher(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Asks fragments to persist their data whenever the activity saves state.
        EventBusHelper.post(new LauncherEvent("sync_home_save_datas", null));
    }

    public boolean isSlidingUpPanelLayoutExpanded() {
        // Reads the live panel state, so it is true only when the panel is fully expanded. It
        // returns false before views are bound.
        return slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shortcut request codes go to ShortcutInstaller. The two widget request codes are routed
        // by the widget type taken from the result intent, and each type uses a different fragment
        // lookup. Types not listed are dropped.
        switch (requestCode) {
            case 2001:
            case 2002:
            case 2003:
                ShortcutInstaller.getInstance().onActivityResult(LauncherActivity.this, requestCode, resultCode, data);
                break;
            case 13896:
            case 25717:
                switch (WidgetManager.getInstance().getWidgetTypeFromIntent(data)) {
                    case 60000:
                    case 60001:
                    case 60002:
                    case 60003:
                    case 60004:
                        if (FragmentCache.getInstance().getFragment("home") != null) {
                            FragmentCache.getInstance().getFragment("home").onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case 60005:
                        if (FragmentCache.getInstance().findFragment("home") != null) {
                            FragmentCache.getInstance().findFragment("home").onActivityResult(requestCode, resultCode, data);
                        }
                        if (FragmentCache.getInstance().findFragment("bottom") != null) {
                            FragmentCache.getInstance().findFragment("bottom").onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case 60006:
                        if (FragmentCache.getInstance().getCurrentFragment() != null) {
                            FragmentCache.getInstance().getCurrentFragment().onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                    case 60007:
                        if (FragmentCache.getInstance().getVisibleFragment("home") != null) {
                            FragmentCache.getInstance().getVisibleFragment("home").onActivityResult(requestCode, resultCode, data);
                        }
                        if (FragmentCache.getInstance().getVisibleFragment("bottom") != null) {
                            FragmentCache.getInstance().getVisibleFragment("bottom").onActivityResult(requestCode, resultCode, data);
                        }
                        break;
                }
                break;
        }
    }

    public void onZhaoBackPressed() {
        // Collapses only when the expanded flag is set, but broadcasts the back press in every
        // case.
        if (isSlidingUpPanelLayoutExpanded) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        EventBusHelper.post(new LauncherEvent("sync_home_back_pressed", null));
    }

    /**
     * 点击底部Slide
     */
    @OnTouch(value = R.id.slideUpView)
    public boolean onToggleSlideUpViewTouch(View v, MotionEvent event) {
        // ACTION_DOWN picks dragType by which third of the screen width was touched. With
        // windowWidth 1080 the bounds are 360 and 720, so x=100 gives left, x=500 middle and x=900
        // right. An x at or beyond 1080 matches nothing and keeps the previous dragType.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if ((event.getX() >= 0 && event.getX() < windowWidth / 3)) {
                    dragType = LauncherSettings.getInstance().getBottomSlide("left");
                } else if (event.getX() >= windowWidth / 3 && event.getX() < windowWidth / 3 * 2) {
                    dragType = LauncherSettings.getInstance().getBottomSlide("middle");
                } else if (event.getX() >= windowWidth / 3 * 2 && event.getX() < windowWidth) {
                    dragType = LauncherSettings.getInstance().getBottomSlide("right");
                }
                slidingUpPanelLayout.setTouchEnabled(true);
                Logger.log("slidingUpPanelLayout setTouchEnabled true");
                EventBusHelper.post(new LauncherEvent("sync_idea_hidden_content_detail", null));
                break;
            case MotionEvent.ACTION_UP:
                // On release, touch is made to match the panel state, and the release is counted
                // toward the five-tap hidden-group trigger.
                toggleSlidingUpPanelLayoutTouchEnable();
                clickTimes++;
                if (clickTimes >= 5) {
                    clickTimes = 0;
                    AppRepository.getInstance().setGroupMode(true);
                    EventBusHelper.post(new LauncherEvent("sync_notify_show_hidden_group", null));
                }
                break;
        }
        // Every event is consumed, so this view also receives the ACTION_UP that follows its
        // ACTION_DOWN.
        return true;
    }

    /**
     * 根据上拉面板的状态切换是否允许触摸
     */
    private void toggleSlidingUpPanelLayoutTouchEnable() {
        // Any state other than COLLAPSED or EXPANDED, such as dragging, leaves the touch setting
        // as it is.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingUpPanelLayout.setTouchEnabled(true);
            Logger.log("slidingUpPanelLayout setTouchEnabled true");
        } else if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            // 展开时，不允许触摸
            slidingUpPanelLayout.setTouchEnabled(false);
            Logger.log("slidingUpPanelLayout setTouchEnabled false");
        }
    }

    /**
     * 设置壁纸或者单窗口背景
     */
    protected void setBackgroundAndCreateGroupFramework() {
        // A failure while preparing the default wallpaper is ignored, and the current wallpaper
        // path is still used.
        try {
            ThemeManager.getInstance().initDefaultWallpaper(this);
        } catch (Exception e) {
        }

        String wallpaperPath = ThemeManager.getInstance().getWallpaperPath();
        String fileExtension = FileUtils.getFileExtension(wallpaperPath);
        // GIF wallpapers are shown uncropped. Other extensions leave the current crop type
        // unchanged.
        if ("gif".equalsIgnoreCase(fileExtension)) {
            ivWallpaper.setCropType(CropImageView.CropType.NONE);
        }
        // Styles 0 and 4 show the plain wallpaper with theme-coloured backgrounds. Style 1 blurs
        // it. Styles 2 and 3 also show the wallpaper behind the panel, and style 2 adds a fixed
        // drawable filter. Style 5 adds a theme-tinted cover image. Any other value leaves the
        // views unchanged. The panel background is set only when the slide-up is not fixed.
        switch (desktopStyle) {
            case 0:
            case 4:
                ivWallpaperCover.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivWallpaper);
                int themeColor = ThemeManager.getInstance().getThemeColor();
                if (!LauncherSettings.getInstance().isFixedSlideUp()) {
                    ivBgFragment.setBackgroundColor(themeColor);
                }
                filterLayout.setBackground(null);
                viewPager.setBackgroundColor(themeColor);
                break;
            case 1:
                ivWallpaperCover.setVisibility(View.GONE);
                // The blur needs a wallpaper file, so an empty path shows an error instead.
                if (StringUtils.isEmpty(wallpaperPath)) {
                    ToastUtils.show(this, R.string.error_wallpaper_not_exist);
                } else {
                    blur(ivWallpaper, ivBgFragment, true);
                }
                break;
            case 2:
                ivWallpaperCover.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivWallpaper);
                if (!LauncherSettings.getInstance().isFixedSlideUp()) {
                    ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivBgFragment);
                }
                ImageLoader.getInstance().displayImage("drawable://2131230919", filterLayout);
                viewPager.setBackgroundColor(ThemeManager.getInstance().getBackgroundColorForStyle());
                break;
            case 3:
                ivWallpaperCover.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivWallpaper);
                if (!LauncherSettings.getInstance().isFixedSlideUp()) {
                    ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivBgFragment);
                }
                filterLayout.setBackground(null);
                break;
            case 5:
                // 设置LOGO覆盖图icon
                RelativeLayout.LayoutParams layoutParamsTemp = (RelativeLayout.LayoutParams) ivWallpaperCover.getLayoutParams();
                // The cover image is placed below the top icon spacing and tinted with the theme
                // colour in all four states.
                int topSpace = LauncherHelper.getIconSpacing(this);
                layoutParamsTemp.setMargins(0, topSpace, 0, 0);
                ivWallpaperCover.setVisibility(View.VISIBLE);
                ColorStateList colorStateList = ColorUtils.createColorStateList(ThemeManager.getInstance().getThemeColor(),
                        ThemeManager.getInstance().getThemeColor(), ThemeManager.getInstance().getThemeColor(),
                        ThemeManager.getInstance().getThemeColor());
                final Drawable coverDrawableTinted = DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.bg_launcher4), colorStateList);
                ivWallpaperCover.setImageDrawable(coverDrawableTinted);

                ImageLoader.getInstance().displayImage("file://" + wallpaperPath, ivWallpaper);
                int themeColorTemp = ThemeManager.getInstance().getThemeColor();
                if (!LauncherSettings.getInstance().isFixedSlideUp()) {
                    ivBgFragment.setBackgroundColor(themeColorTemp);
                }
                filterLayout.setBackground(null);
                break;
        }
    }

    public void toggleFlashLight() {
        FlashlightManager.getInstance().toggleFlashlight();
    }

    /**
     * Only logs the received value.
     */
    @Override
    public void updateDisplay(double signalEMA) {
        Logger.log("signalEMA:" + signalEMA);
    }

    private SlideTransformer getSlideTransformer(final boolean left) {
        // The left bar gets a positive offset of 33 dip and the right bar a negative one, so the
        // two slide in mirror image.
        return new SlideTransformer(DensityUtils.dipToPx(this, left ? 33.0F : -33.0F)) {

            @Override
            public void apply(ViewGroup container, View view, float position, float positionOffset, boolean leftPage) {
                super.apply(container, view, position, positionOffset, leftPage);
            }
        };
    }
}
