/*
 * Shows the app's About screen. initWidget colours the app bar with the theme colour and fills in
 * the title, the uninstall label, the version fields and the account field. Annotated click
 * handlers share the app, open the market page, the app details, the puzzle, open-source credits
 * or test screens, clear caches, copy a group number, uninstall, or exit the app. A hidden area
 * made of the crash-catching, leak and test layouts appears after more than five taps on the
 * version name. onResume hides that area again and onPause resets the tap count, so all the taps
 * must happen while the screen stays in front.
 */
package com.normevia.launcher.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.AppStateManager;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.image.FrescoImageLoader;

import org.jetbrains.annotations.NotNull;

public final class AboutActivity extends LauncherBasicActivity {
  /**
   * Counts taps on the version name since the last pause or reveal; it goes back to 0 when the
   * hidden layouts are shown.
   */
  private int clickVersionTimes;
  @BindView(R.id.layoutCatchException) @NotNull
  public View layoutCatchException;
  @BindView(R.id.layoutLeak) @NotNull
  public View layoutLeak;
  @BindView(R.id.layoutTEST) @NotNull
  public View layoutTEST;
  @BindView(R.id.titleView) @NotNull
  public TextView titleView;
  @BindView(R.id.appBarLayout) @NotNull
  public AppBarLayout appBarLayout;
  @BindView(R.id.wttvUninstall) @NotNull
  public WithTitleTextView wttvUninstall;
  @BindView(R.id.wttvFindOutPuzzle) @NotNull
  public WithTitleTextView wttvFindOutPuzzle;
  @BindView(R.id.wttvWeibo) @NotNull
  public WithTitleTextView wttvWeibo;
  @BindView(R.id.wttvMarket) @NotNull
  public WithTitleTextView wttvMarket;
  @BindView(R.id.wttvVersionCode) @NotNull
  public WithTitleTextView wttvVersionCode;
  @BindView(R.id.wttvVersionName) @NotNull
  public WithTitleTextView wttvVersionName;
  
  /**
   * Lets other code read or reset the tap counter that drives the hidden-layout reveal.
   */
  public final int getClickVersionTimes$Launcher_zhaoRelease() {
    return this.clickVersionTimes;
  }

  public final void setClickVersionTimes$Launcher_zhaoRelease( int clickVersionTimes) {
    this.clickVersionTimes = clickVersionTimes;
  }

  
  @NotNull public final View getLayoutCatchException() {
    View layoutCatchException = this.layoutCatchException;
    return layoutCatchException;
  }

  public final void setLayoutCatchException(@NotNull View layoutCatchException) {
    this.layoutCatchException = layoutCatchException;
  }

  @NotNull public final View getLayoutLeak() {
    View layoutLeak = this.layoutLeak;
    return layoutLeak;
  }

  public final void setLayoutLeak(@NotNull View layoutLeak) {
    this.layoutLeak = layoutLeak;
  }

  @NotNull public final View getLayoutTEST() {
    View layoutTEST = this.layoutTEST;
    return layoutTEST;
  }

  public final void setLayoutTEST(@NotNull View layoutTEST) {
    this.layoutTEST = layoutTEST;
  }

  @NotNull public final TextView getTitleView() {
    TextView titleView = this.titleView;
    return titleView;
  }

  public final void setTitleView(@NotNull TextView titleView) {
    this.titleView = titleView;
  }

  @NotNull public final AppBarLayout getAppBarLayout() {
    AppBarLayout appBarLayout = this.appBarLayout;
    return appBarLayout;
  }

  public final void setAppBarLayout(@NotNull AppBarLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
  }

  @Override
  public void initWidget() {
    super.initWidget();
    int themeColor = ThemeManager.getInstance().getThemeColor();
    appBarLayout.setBackgroundColor(themeColor);
    // The app name resource is passed as the format argument, so the title and the uninstall label
    // follow the app name.
    titleView.setText(getString(R.string.about, new Object[]{ResourceUtils.getInstance().getString(R.string.app_name)}));
    wttvUninstall.setTitle(getString(R.string.uninstall, new Object[]{ResourceUtils.getInstance().getString(R.string.app_name)}));
    // The version name and code are fixed literals rather than read from the package info, so they
    // change only when edited here.
    wttvVersionName.setContent("3.7.0");
    wttvVersionCode.setContent(String.valueOf(2017111415));
    wttvWeibo.setContent("ExampleUser");
  }
  
  @OnClick({R.id.wttvUninstall})
  public final void onWttvUninstall() {
    // Asks the system to uninstall this app's own package.
    PackageUtils.uninstallPackage(this, this.getPackageName());
  }

  @NotNull public final WithTitleTextView getWttvUninstall() {
    WithTitleTextView wttvUninstall = this.wttvUninstall;
    return wttvUninstall;
  }

  public final void setWttvUninstall(@NotNull WithTitleTextView wttvUninstall) {
    this.wttvUninstall = wttvUninstall;
  }

  @NotNull public final WithTitleTextView getWttvFindOutPuzzle() {
    WithTitleTextView wttvFindOutPuzzle = this.wttvFindOutPuzzle;
    return wttvFindOutPuzzle;
  }

  public final void setWttvFindOutPuzzle(@NotNull WithTitleTextView wttvFindOutPuzzle) {
    this.wttvFindOutPuzzle = wttvFindOutPuzzle;
  }

  @NotNull public final WithTitleTextView getWttvWeibo() {
    WithTitleTextView wttvWeibo = this.wttvWeibo;
    return wttvWeibo;
  }

  public final void setWttvWeibo(@NotNull WithTitleTextView wttvWeibo) {
    this.wttvWeibo = wttvWeibo;
  }

  @NotNull public final WithTitleTextView getWttvMarket() {
    WithTitleTextView wttvMarket = this.wttvMarket;
    return wttvMarket;
  }

  public final void setWttvMarket(@NotNull WithTitleTextView wttvMarket) {
    this.wttvMarket = wttvMarket;
  }

  @NotNull public final WithTitleTextView getWttvVersionCode() {
    WithTitleTextView wttvVersionCode = this.wttvVersionCode;
    return wttvVersionCode;
  }

  public final void setWttvVersionCode(@NotNull WithTitleTextView wttvVersionCode) {
    this.wttvVersionCode = wttvVersionCode;
  }

  @NotNull public final WithTitleTextView getWttvVersionName() {
    WithTitleTextView wttvVersionName = this.wttvVersionName;
    return wttvVersionName;
  }

  public final void setWttvVersionName(@NotNull WithTitleTextView wttvVersionName) {
    this.wttvVersionName = wttvVersionName;
  }
  
  @OnClick({R.id.btnBack})
  public final void onBackClick() {
    finish();
  }
  
  @OnClick({R.id.btnRight})
  public final void onRightClick() {
    ShareHelper.getInstance().shareApp(this);
  }
  
  @OnClick({R.id.wttv_right1})
  public final void onRight1Click() {
    ShareHelper.getInstance().shareWebpageToWechat(this, true);
  }
  
  @OnClick({R.id.wttv_right2})
  public final void onRight2Click() {
    ShareHelper.getInstance().shareWebpageDefault(this);
  }
  
  @OnClick({R.id.wttv_right3})
  public final void onRight3Click() {
    ShareHelper.getInstance().shareToWeibo(this, true);
  }
  
  @OnLongClick({R.id.wttvQQGroup})
  public final boolean onWttvQQGroupLongClick() {
    // Copies the group number string resource, then confirms with a toast.
    ClipboardUtils.copyToClipboard(ResourceUtils.getInstance().getString(R.string.qq_group_value_4_bene));
    ToastUtils.show(R.string.copy_ok);
    // Returning true consumes the long press, so no ordinary click is delivered after it.
    return true;
  }
  
  @OnClick({R.id.wttvVersionName})
  public final void onWttvVersionNameClick() {
    // Worked example: taps one to five only raise the count; the sixth makes it 6, which is
    // greater than 5, so all three layouts become visible and the count resets to 0.
    ++this.clickVersionTimes;
    if (this.clickVersionTimes > 5) {
      this.layoutCatchException.setVisibility(View.VISIBLE);
      this.layoutTEST.setVisibility(View.VISIBLE);
      this.layoutLeak.setVisibility(View.VISIBLE);
      this.clickVersionTimes = 0;
    }

  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground, including the first display, so the developer
    // layouts stay hidden until the taps are repeated.
    this.layoutCatchException.setVisibility(View.GONE);
    this.layoutTEST.setVisibility(View.GONE);
    this.layoutLeak.setVisibility(View.GONE);
  }

  @Override protected void onPause() {
    super.onPause();
    // Resetting on pause stops taps from before leaving the screen counting toward a reveal after
    // coming back.
    this.clickVersionTimes = 0;
  }
  
  @OnClick({R.id.wttvClearAllCache})
  public final void onWttvClearAllCache() {
      // The callback passed here deletes the cache directory, clears Fresco's in-memory image
      // cache, and then posts "async_reload_launchables". That order means the reload request goes
      // out only after the cached files and images are gone.
      DialogFactory.getInstance().showCancelableDialog(this, R.string.clear_all_cache, R.string.clear_all_cache_desc, (new MaterialDialog.SingleButtonCallback() {
      @Override
      public final void onClick(@NotNull MaterialDialog dialog,@NotNull  DialogAction which) {
        FileUtils.deleteByPath(LauncherSettings.getInstance().getCachePath());
        FrescoImageLoader.getInstance().clearMemoryCache();
        EventBusHelper.post(new LauncherEvent("async_reload_launchables", null));
      }
    }));
  }
  
  @OnClick({R.id.wttvForceClose})
  public final void onWttvFroceClose() {
    // Delegates the forced exit of the whole app to PackageUtils.exitApp.
    PackageUtils.exitApp();
  }
  
  @OnClick({R.id.wttvThanksOpenSource})
  public final void wttvthanksOpenSourceOnClick() {
    IntentUtils.startActivity(this, ThanksOpenSourceActivity.class);
  }
  
  @OnClick({R.id.onwttvTESTClose})
  public final void onwttvTESTClose() {
    IntentUtils.startActivity(this, TestActivity.class);
  }
  
  @OnClick({R.id.wttvFindOutPuzzle})
  public final void onWttvFindOutPuzzle() {
    IntentUtils.startActivity(this, FindOutPuzzleActivity.class);
  }
  
  @OnClick({R.id.wttvAppDetail})
  public final void onWttvAppDetailClick() {
    // 打开本应用的详情
    LaunchableInfo info = new LaunchableInfo();
    // The package and launch class are set before init() is called, because that call runs on a
    // fully filled-in info object describing this app with LauncherActivity as its entry.
    info.setLaunchClassName(LauncherActivity.class.getName());
    info.setPackageName(this.getPackageName());
    info.init();
    AppLaunchHelper.getInstance().openAppDetails(this, info);
  }
  
  @OnClick({R.id.leakcanary})
  public final void onLeakcanaryClick() {
    // The leak viewer is looked up by class name at run time. If that class cannot be loaded, the
    // exception is ignored, leak stays null, and the tap does nothing.
    Class leak = (Class)null;

    try {
      leak = Class.forName("com.squareup.leakcanary.internal.DisplayLeakActivity");
    } catch (Exception e) {
      ;
    }

    if (leak != null) {
      IntentUtils.startActivity((Context)this, leak);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the shared AppStateManager each time this screen is destroyed.
    AppStateManager.getInstance().release();
  }

  @OnClick({R.id.wttvMarket})
  public final void gotoMarket() {
    try {
      Uri uri = Uri.parse("market://details?id=com.normevia.withu");
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      // NEW_TASK opens the store page in its own task. If no app handles the market URI,
      // ActivityNotFoundException is caught and only logged.
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      Logger.error("Couldn't launch the market !");
    }
  }

  @Override
  public int getLayoutId(){
    // Supplies the layout resource that the bound views above are taken from.
    return R.layout.activity_about;
  }

}
