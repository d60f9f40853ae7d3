/*
 * Shows a panel for one launchable item: its name and icon, its shortcut list, the quick-app
 * widgets saved for its package, buttons for market, info, permissions and uninstall, and a boom
 * menu whose first button picks a widget. The item arrives through the fragment arguments or
 * setLaunchableInfo, and initWidget inflates and binds the layout before initWithLaunchableInfo
 * fills it. Closing either pops the back stack at once or after fade-outs, and both routes clear
 * WidgetManager's quick-app package and post the same close event. Launcher events arriving on the
 * main thread can close the panel, add picked widgets or remove deleted ones.
 */
package com.normevia.launcher.ui.launcher.quickapp;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.c.a.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.scrollview.DirectionScrollView;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LauncherWidgetManager;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.collection.PermissionHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickAppFragment extends BasicFragment implements DirectionScrollView.OnScrollViewListener {
    @BindView(R.id.bmb)
    BoomMenuButton bmb;
    @BindView(R.id.rvAppShortcuts)
    RecyclerView rvAppShortcuts;
    @BindView(R.id.sdvIcon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.appTextIcon)
    TextView appTextIcon;
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.layoutQuickAppMenu)
    View layoutQuickAppMenu;
    @BindView(R.id.layoutAppWidgets)
    LinearLayout layoutAppWidgets;

    @BindView(R.id.scrollView)
    DirectionScrollView scrollView;

    @BindView(R.id.viewBlur)
    View viewBlur;

    /**
     * Root view inflated in initWidget; deleteQuickAppWidgets looks up widget views inside it by
     * id.
     */
    View layout;
    LaunchableInfo launchableInfo;
    /**
     * Assigned in onCreate; both close paths pop its back stack, and each pop sits inside a try
     * block that logs any exception.
     */
    FragmentManager fragmentManager;
    ShortcutsAdapter shortcutsAdapter;
    /**
     * Holds the last widget list read under key 60006 when a widget pick succeeds; if that key is
     * absent, the earlier value, possibly null, is saved again.
     */
    ArrayList<LauncherWidget> launcherWidgets;

    /**
     * The item is stored under "launchableInfo", the key that both setArguments and getExtra read
     * back.
     */
    public static QuickAppFragment newInstance(LaunchableInfo launchableInfo) {
        QuickAppFragment fragment = new QuickAppFragment();
        Bundle args = new Bundle();
        args.putParcelable("launchableInfo", launchableInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every bound view is used here, so it must run after ButterKnife.bind and after
     * launchableInfo is set.
     */
    private void initWithLaunchableInfo() {
        int size = DensityUtils.dipToPx(getActivity(), 60);
        String name = launchableInfo.getName();
        // A non-empty replacement name overrides the item's own name in both the label and the
        // text icon.
        if (!StringUtils.isEmpty(launchableInfo.getReplaceName())) {
            name = launchableInfo.getReplaceName();
        }
        // In text-icon mode the name is shown in place of the image view, and the image loading
        // below is skipped.
        if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
            tvAppName.setText(name);
            sdvIcon.setVisibility(View.GONE);
            appTextIcon.setVisibility(View.VISIBLE);
            appTextIcon.setText(name);
        } else {
            tvAppName.setText(name);
            appTextIcon.setVisibility(View.GONE);
            appTextIcon.setText("");
            sdvIcon.setVisibility(View.VISIBLE);
            // Icon source order: the replacement icon file if its path is non-empty and the file
            // exists; otherwise the replacement is cleared and iconPath is used, first being
            // regenerated through IconReplaceManager when it is empty or its file is missing.
            if (StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) || !FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                launchableInfo.setReplaceIcon(null);
                if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                    launchableInfo.setIconPath(IconReplaceManager.getInstance().getIconPath(launchableInfo));
                    LogHelper.debug("refreshIcon");
                    IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                }
                ImageLoaderHelper.getInstance().loadIcon(sdvIcon, size, size, launchableInfo.getIconPath(), false);
            } else {
                ImageLoaderHelper.getInstance().loadIcon(sdvIcon, size, size, launchableInfo.getReplaceIconFilePath(), false);
            }
            // When no drawable is set yet, the view is only invalidated and the case is logged.
            if (sdvIcon.getDrawable() == null) {
                LogHelper.debug("sdvIcon.getDrawable() is null");
                sdvIcon.invalidate();
            }
        }

        // An item whose group name is anything but "Default", including null, gets the
        // "quickAppFromGroup" transition name; items in "Default" get "quickApp".
        if (launchableInfo != null && (launchableInfo == null || !"Default".equals(launchableInfo.getGroupName()))) {
            sdvIcon.setTransitionName("quickAppFromGroup");
        } else {
            sdvIcon.setTransitionName("quickApp");
        }
        scrollView.setOnScrollViewListener(this);
        initQuickApps();
        initBmb();

        // A clickable root with its own listener takes taps that land on the panel itself; the
        // listener only logs them.
        layout.setClickable(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.info("layout onClick");
            }
        });

        // When the device has spare space and the navigation bar is not hidden, the scroll content
        // and the menu button are raised by the navigation bar height; otherwise both are reset to
        // zero so an earlier offset does not remain.
        if (LauncherHelper.hasSpareSpace(getActivity()) && !LauncherSettings.getInstance().isHaveHiddenNavigationBar()) {
            int navBarHeight = DeviceUtils.getNavigationBarHeight(getActivity());
            scrollView.setPadding(0, 0, 0, navBarHeight);
            ((RelativeLayout.LayoutParams) bmb.getLayoutParams()).setMargins(0, 0, 0, navBarHeight);
        } else {
            scrollView.setPadding(0, 0, 0, 0);
            ((RelativeLayout.LayoutParams) bmb.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

    }

    /**
     * Collapses an open menu, clears the quick-app package and pops the back stack with no
     * animation. Any failure is only logged, and the close event is posted afterwards even if the
     * pop failed.
     */
    public void callFinishNoAnim() {
        try {
            if (bmb.isBoomed()) {
                bmb.reboom();
            }
            WidgetManager.getInstance().clearQuickAppPackage();
            fragmentManager.popBackStack();
        } catch (Exception e) {
            LogHelper.error(e);
        }
        EventBusHelper.post(new LauncherEvent("sync_launchableinfo_on_long_clicked_view_closed", null));
    }

    /**
     * Hides the menu button and fades out four views, then closes after 400 ms; the delay is
     * longer than the 300 passed to each fade. The delayed task repeats the close steps of
     * callFinishNoAnim: clear, pop, then post the close event even on failure.
     */
    public void callSimpleFinish() {
        hiddenFab();
        ViewAnimator.getInstance().fadeOut(tvAppName, 0, 300);
        ViewAnimator.getInstance().fadeOut(layoutQuickAppMenu, 0, 300);
        ViewAnimator.getInstance().fadeOut(layoutAppWidgets, 0, 300);
        ViewAnimator.getInstance().fadeOut(rvAppShortcuts, 0, 300);
        PackageUtils.runDelayed(400, new Task() {
            @Override
            public void execute(Object... params) {
                try {
                    WidgetManager.getInstance().clearQuickAppPackage();
                    fragmentManager.popBackStack();
                } catch (Exception e) {
                    LogHelper.error(e);
                }
                EventBusHelper.post(new LauncherEvent("sync_launchableinfo_on_long_clicked_view_closed", null));
            }
        });
    }

    /**
     * Widget views are found by an id equal to the widget id; a negative id, such as the -1 used
     * when the event carries none, removes nothing.
     */
    public void deleteQuickAppWidgets(final int itemId) {
        if (itemId >= 0) {
            View appWidgetView = layout.findViewById(itemId);
            if (appWidgetView != null) {
                layoutAppWidgets.removeView(appWidgetView);
            }
        }
    }

    /**
     * Returns false and closes the panel when neither the arguments nor an earlier setArguments
     * call supplied an item.
     */
    @Override
    public boolean getExtra(Bundle savedInstanceState) {
        super.getExtra(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("launchableInfo")) {
            launchableInfo = bundle.getParcelable("launchableInfo");
        }
        if (launchableInfo == null) {
            callFinishNoAnim();
            return false;
        }
        return true;
    }

    public int getLayoutId() {
        return R.layout.fragment_quick_app;
    }

    /**
     * Collapses an open menu first, then slides the button out by its own height.
     */
    public void hiddenFab() {
        if (bmb.isBoomed()) {
            bmb.reboom();
        }
        int height = bmb.getHeight();
        ViewAnimator.getInstance().slideOut(bmb, height, true);
    }

    /**
     * Binding must come before initWithLaunchableInfo, which touches every bound view, and
     * WidgetManager needs the activity before initQuickApps loads widgets through it.
     */
    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, layout);
        WidgetManager.getInstance().setActivity(getActivity());
        initWithLaunchableInfo();
        return layout;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * 60006 is used as the pick request code here and as the widget-map key in onLauncherEvent and
     * showQuickAppWidgetsIfHaveOne; all three must keep the same value.
     */
    public void item0OnClick() {
        WidgetManager.getInstance().pickQuickAppWidget(getActivity(), 60006, launchableInfo.getPackageName());
    }

    @OnClick(R.id.ivAppInMarket)
    public void ivAppInMarketOnClick() {
        PackageUtils.openMarketDetail(getActivity(), launchableInfo.getPackageName());
    }

    @OnClick(R.id.ivAppInfo)
    public void ivAppInfoOnClick() {
        DialogFactory.getInstance().showAppInfoDialog(getActivity(), launchableInfo);
    }

    @OnClick(R.id.ivAppPermission)
    public void ivAppPermissionOnClick() {
        // Nothing happens when there is no item or its package name is empty.
        if (launchableInfo != null && !StringUtils.isEmpty(launchableInfo.getPackageName())) {
            PermissionHelper.openAppPermission(getActivity(), launchableInfo.getPackageName());
        }
    }

    @OnClick(R.id.ivAppUninstall)
    public void ivAppUninstallOnClick() {
        if (launchableInfo != null) {
            String packageName;
            // Type 1 only drops the entry. Type 2 runs pm uninstall in the background, then drops
            // the entry once the package is gone.
            switch (launchableInfo.getLaunchableType()) {
                case 1:
                    AppRepository.getInstance().removeLaunchable(launchableInfo);
                    EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
                    callSimpleFinish();
                    break;
                case 2:
                    AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {
                        @Override
                        public Object doSth(Object... params) {
                            try {
                                // A shell exception is only logged; onComplete removes the entry
                                // only if the package is gone, and closes the panel.
                                ShellUtils.execCommand("pm uninstall " + launchableInfo.getPackageName());
                            } catch (Exception e) {
                                LogHelper.error(e);
                            }
                            return super.doSth(params);
                        }

                        @Override
                        public void onComplete() {
                            if (!PackageUtils.isPackageInstalled(launchableInfo.getPackageName())) {
                                AppRepository.getInstance().removeLaunchable(launchableInfo);
                                EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                            }
                            callSimpleFinish();
                        }
                    });
                    break;
                default:
                    // Default type: an installed package is handed to
                    // PackageUtils.uninstallPackage and the panel stays open, closing later only
                    // if a "sync_app_uninstalled" event lists this item. A package that is already
                    // gone just has its entry removed, and the panel closes.
                    if (PackageUtils.isPackageInstalled(packageName = launchableInfo.getPackageName())) {
                        PackageUtils.uninstallPackage(getActivity(), packageName);
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                    } else {
                        AppRepository.getInstance().removeLaunchable(launchableInfo);
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                        callSimpleFinish();
                    }
                    break;

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to WidgetManager together with the widget container, so
        // results of the widget pick started in item0OnClick are handled there.
        WidgetManager.getInstance().onActivityResult(layoutAppWidgets, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the host activity's support fragment manager, so popBackStack removes this panel
        // from the activity's back stack.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        switch (launcherEvent.getWhatHappend()) {
            case "sync_home_back_pressed":
                callFinishNoAnim();
                break;
            case "sync_app_uninstalled":
                // contains relies on LaunchableInfo.equals to match this panel's item against the
                // listed apps.
                ArrayList<LaunchableInfo> apps = launcherEvent.getData().getData("apps");
                if (apps.contains(launchableInfo)) {
                    callSimpleFinish();
                }
                break;
            case "sync_pick_widget_ok":
                // Saves the widget list held under key 60006 with a true flag and then shows the
                // widget area if any saved widget belongs to this package.
                Map<Integer, ArrayList<LauncherWidget>> widgets = WidgetManager.getInstance().getWidgetMap();
                if (!MapUtils.isEmpty(widgets)) {
                    if (widgets.containsKey(60006)) {
                        launcherWidgets = widgets.get(60006);
                    }
                }
                LauncherWidgetManager.getInstance().saveWidgets(60006, launcherWidgets, true, null);

                showQuickAppWidgetsIfHaveOne();
                break;
            case "sync_delete_quick_app_widget_ok":
                // Stays -1 unless the event data carries "widgetId", in which case
                // deleteQuickAppWidgets removes nothing.
                int itemId = -1;
                if (launcherEvent.getData() != null && launcherEvent.getData().containsKey("widgetId")) {
                    itemId = (Integer) launcherEvent.getData().getData("widgetId");
                }
                deleteQuickAppWidgets(itemId);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The activity is set again on each resume before WidgetManager.startListening is called.
        super.onResume();
        WidgetManager.getInstance().setActivity(getActivity());
        WidgetManager.getInstance().startListening();
    }

    @Override
    public void onScrollChanged(DirectionScrollView who, int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollDown(DirectionScrollView who, int yDelta) {
        // Scrolling down hides the menu button and scrolling up in onScrollUp shows it again; the
        // other scroll callbacks do nothing.
        hiddenFab();
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollUp(DirectionScrollView who, int yDelta) {
        showFab();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading the item here makes it available as soon as newInstance attaches the arguments,
        // before getExtra runs.
        if (bundle != null && bundle.containsKey("launchableInfo")) {
            launchableInfo = bundle.getParcelable("launchableInfo");
        }
        if (launchableInfo == null) {
            callFinishNoAnim();
        }
    }

    /**
     * Runs the whole view setup again for the new item, so the views must already be bound.
     */
    public void setLaunchableInfo(LaunchableInfo launchableInfo) {
        this.launchableInfo = launchableInfo;
        initWithLaunchableInfo();
    }

    /**
     * Collapses an open menu first, then slides the button back in by its own height.
     */
    public void showFab() {
        if (bmb.isBoomed()) {
            bmb.reboom();
        }
        int height = bmb.getHeight();
        ViewAnimator.getInstance().slideIn(bmb, height, null);
    }

    /**
     * Checks whether any widget stored under key 60006 has this item's package name. onNext casts
     * its argument to Boolean, matching the true or false that doSth returns. A match makes the
     * widget area visible, and no result ever hides it. An empty package name skips the check.
     */
    public void showQuickAppWidgetsIfHaveOne() {
        String pkgName = launchableInfo.getPackageName();
        if (!StringUtils.isEmpty(pkgName)) {
            AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {
                @Override
                public Object doSth(Object... vars) {
                    ArrayList<LauncherWidget> widgets = new ArrayList<LauncherWidget>();
                    Map<Integer, ArrayList<LauncherWidget>> map = WidgetManager.getInstance().getWidgetMap();
                    if (!MapUtils.isEmpty(map) && map.containsKey(60006)) {
                        widgets = map.get(60006);
                    }
                    if (!ListUtils.isEmpty(widgets)) {
                        for (LauncherWidget widget : widgets) {
                            if (pkgName.equals(widget.getPackageName())) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onNext(Object object) {
                    super.onNext(object);
                    boolean show = (Boolean) object;
                    if (show) {
                        layoutAppWidgets.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
    }

    @OnTouch(R.id.viewBlur)
    public boolean viewBlurTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            callSimpleFinish();
        }
        return true;
    }

    @OnClick(R.id.viewDismiss)
    public void viewDismissOnClick(View v) {
        callSimpleFinish();
    }

    /**
     * Sets up the menu with the DOT_2_1 piece layout and adds one builder per piece. Index 0 is
     * add-widget and index 1 is add-favorite, and any further piece index gets no builder. Only
     * index 0 has a click action, which starts the widget pick; the other listener callbacks are
     * empty.
     */
    private void initBmb() {
        bmb.setNormalColor(ResourceUtils.getInstance().getColor(R.color.app_bg1));
        bmb.setHighlightedColor(ResourceUtils.getInstance().getColor(R.color.app_bg2));
        bmb.setButtonEnum(ButtonEnum.TextOutsideCircle);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_2_1);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_2_1);
        bmb.setButtonInclinedMargin(DensityUtils.dipToPx(getActivity(), 20));
        bmb.setAutoHide(true);
        int padding = DensityUtils.dipToPx(getActivity(), 12);
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            switch (i) {
                case 0:
                    TextOutsideCircleButton.Builder builder = new TextOutsideCircleButton.Builder()
                            .imagePadding(new Rect(padding, padding, padding, padding))
                            .normalImageRes(R.drawable.ic_quickapp_widget)
                            .normalText(ResourceUtils.getInstance().getString(R.string.quickapp_add_widget));
                    bmb.addBuilder(builder);
                    break;
                case 1:
                    builder = new TextOutsideCircleButton.Builder()
                            .imagePadding(new Rect(padding, padding, padding, padding))
                            .normalImageRes(R.drawable.ic_quickapp_favorites)
                            .normalText(ResourceUtils.getInstance().getString(R.string.quickapp_add_fav));
                    bmb.addBuilder(builder);
                    break;
            }
        }

        bmb.setOnBoomListener(new OnBoomListener() {

            @Override
            public void onBackgroundClick() {
            }

            @Override
            public void onBoomDidHide() {
            }

            @Override
            public void onBoomDidShow() {
            }

            @Override
            public void onBoomWillHide() {
            }

            @Override
            public void onBoomWillShow() {
            }

            @Override
            public void onClicked(int index, BoomButton boomButton) {
                switch (index) {
                    case 0:
                        item0OnClick();
                        break;
                }
            }
        });
    }

    /**
     * The shortcut list, with its divider decoration and vertical layout, is set up only when the
     * item has shortcuts. Widget views for the package are loaded into the container in every
     * case.
     */
    private void initQuickApps() {
        tvAppName.setVisibility(View.VISIBLE);
        layoutQuickAppMenu.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(launchableInfo.getShortcutInfoList())) {
            rvAppShortcuts.setVisibility(View.VISIBLE);
            rvAppShortcuts.addItemDecoration(new b_2.a_2(getActivity())
                    .a(ResourceUtils.getInstance().getColor(R.color.transparent_black8))
                    .c(R.dimen.divider_height)
                    .b(R.dimen.divider_height_margin0, R.dimen.divider_height_margin0)
                    .b());
            rvAppShortcuts.setLayoutManager(new LauncherLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            shortcutsAdapter = new ShortcutsAdapter(getActivity(), launchableInfo.getShortcutInfoList());
            rvAppShortcuts.setAdapter(shortcutsAdapter);
        }
        WidgetManager.getInstance().loadQuickAppWidgets(layoutAppWidgets, launchableInfo.getPackageName());
    }


}
