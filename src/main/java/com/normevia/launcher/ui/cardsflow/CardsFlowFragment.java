/*
 * Shows a scrollable column of launcher widget cards under a header that switches between date and
 * weather, with a search bar, an overflow menu and a floating button for adding widgets.
 * newInstance stores a tag in the arguments; onCreate reads it back, and the tag decides how
 * initByTag lays out the views and how close, search and scroll-down behave. initWidget binds the
 * views, then fills the container from WidgetManager's widget map under key 60007. EventBus events
 * received on the main thread load, manage, edit, save and remove cards, and scroll callbacks show
 * or hide the button and the blur overlay.
 */
package com.normevia.launcher.ui.cardsflow;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mmin18.widget.RealtimeBlurView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.widget.scrollview.DirectionScrollView;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LauncherWidgetManager;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.ui.AboutActivity;
import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.launcher.ui.launcher.slideup.SlideUpUtils;
import com.normevia.launcher.ui.launcherwidget.LauncherWidgetSidleUpAdapter;
import com.normevia.launcher.widget.draglayout.DragLinearLayout;
import com.normevia.launcher.widget.draglayout.MoveLinearLayout;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.IFlytekEvent;
import com.normevia.withu.understand2.DateTimeHandler;
import com.normevia.withu.ui.BasicFragment;
import com.normevia.withu.voiceassist.WeatherUpdater;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardsFlowFragment extends BasicFragment implements DirectionScrollView.OnScrollViewListener {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ivOverflow)
    ImageView ivOverflow;
    @BindView(R.id.etSearchbar)
    View etSearchbar;
    @BindView(R.id.tvLine0)
    TextView tvLine0;
    @BindView(R.id.tvLine1)
    TextView tvLine1;
    @BindView(R.id.layoutDate)
    View layoutDate;
    @BindView(R.id.viewBlur)
    RealtimeBlurView viewBlur;
    @BindView(R.id.layoutSearchBar)
    View layoutSearchBar;
    /**
     * Bound to the ivSearchBarIcon id, which is also the id ibSearchClick handles.
     */
    @BindView(R.id.ivSearchBarIcon)
    ImageView ibSearch;
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.scrollView)
    DirectionScrollView scrollView;
    @BindView(R.id.viewContainer)
    DragLinearLayout viewContainer;
    @BindView(R.id.layoutContainer)
    View layoutContainer;

    /**
     * Last list read from the widget map under key 60007; the save event writes whatever list this
     * holds.
     */
    ArrayList<LauncherWidget> launcherWidgets;

    /**
     * Read from the arguments in onCreate and null when they are missing; code compares it with
     * "bottom" and "LauncherFragmentsActivity".
     */
    String tag;
    RecyclerView.Adapter mWrappedAdapter;
    /**
     * The widget management popup that is open now, if any; a new request dismisses it before
     * showing the next one.
     */
    android.support.v7.widget.PopupMenu popupMenuManageCardsFlowItem;
    RecyclerViewDragDropManager recyclerViewDragDropManager;
    LauncherWidgetSidleUpAdapter launcherWidgetSidleUpAdapter;
    /**
     * Read once in initWidget, before initByTag passes it on.
     */
    boolean isShowWindowWallpaper;

    long lastReceiveTime = 0;

    public String listStatus = "normal";

    /**
     * Each click flips the header: with no tag or tag "date" it tries to show weather and sets tag
     * "weather"; otherwise it shows the date and sets tag "date". With no cached weather the text
     * and the tag stay as they are, so the next click tries weather again.
     */
    @OnClick(R.id.layoutDate)
    public void layoutDateOnClick() {
        if (layoutDate.getTag() == null || "date".equals(layoutDate.getTag())) {
            // 天气信息，长按进入天气详情
            ArrayList<WeatherInfo> weatherInfos = WeatherUpdater.getInstance().getCachedWeather();
            // The first entry is taken as today and must not be null; the second, if present, is
            // tomorrow.
            if (!CollectionUtils.isEmpty(weatherInfos) && weatherInfos.get(0) != null) {
                WeatherInfo today = weatherInfos.get(0);
                WeatherInfo tomorrow = null;
                try {
                    tomorrow = weatherInfos.get(1);
                } catch (Exception e) {
                }
                this.tvLine0.setText(
                        ResourceUtils.getInstance().getFormattedString(
                                R.string.weather_other_info_in_date_time_layout_line_0,
                                today.getWeather(),
                                today.getTemp()));
                if (tomorrow != null) {
                    this.tvLine1.setText(
                            ResourceUtils.getInstance().getFormattedString(
                                    R.string.weather_other_info_in_date_time_layout_line_1,
                                    tomorrow.getWeather(),
                                    tomorrow.getTempRange(),
                                    tomorrow.getWind()));
                } else {
                    this.tvLine1.setText(
                            ResourceUtils.getInstance().getFormattedString(
                                    R.string.weather_other_info_in_date_time_layout_line_1_other,
                                    today.getAirQuality(),
                                    today.getAirData(),
                                    today.getWind()));
                }
                // 长按进入天气详情页
                layoutDate.setTag("weather");
                // The long press opens the weather page only while weather is shown; both other
                // branches remove this listener.
                layoutDate.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // 天气信息
                        AppLaunchHelper.getInstance().startComponentWithFallback(getActivity(),
                                CardsFlowFragment.this.layoutDate,
                                LauncherWeatherActivity.class,
                                true);
                        return true;
                    }
                });
            } else {
                layoutDate.setOnLongClickListener(null);
            }
        } else {
            layoutDate.setOnLongClickListener(null);
            // If no date info is available, the lines keep the weather text, yet the tag still
            // becomes "date", so the next click shows weather again.
            DateTimeHandler.DateInfo dateInfo = DateTimeHandler.getInstance().getCurrentDateInfo();
            if (dateInfo != null) {
                setDateTime(dateInfo);
            }
            layoutDate.setTag("date");
        }
    }

    /**
     * All layout differences between tags are delegated to SlideUpUtils, which gets the bound
     * views and the wallpaper flag.
     */
    private void initByTag() {
        SlideUpUtils.getInstance().initByTag(getActivity(), tag, viewBlur, scrollView, viewContainer, layoutSearchBar,
                layoutContainer, ibSearch, isShowWindowWallpaper);
    }

    /**
     * Adds a card for each non-null widget stored under key 60007, but only while the container
     * holds at most one child. A later call, for example on async_widget_load_ok after cards were
     * already added, therefore adds no duplicates.
     */
    private void initWidgetsFromDB() {
        Map<Integer, ArrayList<LauncherWidget>> widgetMap = WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(widgetMap) && widgetMap.containsKey(60007)
                && !CollectionUtils.isEmpty(widgetMap.get(60007))) {
            if (viewContainer.getChildCount() <= 1) {
                launcherWidgets = widgetMap.get(60007);
                if (!CollectionUtils.isEmpty(launcherWidgets)) {
                    for (int i = 0; i < launcherWidgets.size(); i++) {
                        if (launcherWidgets.get(i) != null) {
                            WidgetManager.getInstance().addWidget(getActivity(), viewContainer,
                                    60007, launcherWidgets.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag goes into a BundleData under "data", the key onCreate reads it back from.
     */
    public static CardsFlowFragment newInstance(String tag) {
        Bundle args = new Bundle();
        BundleData bundleData = new BundleData("CardsFlowFragment");
        bundleData.put("tag", tag);
        args.putParcelable("data", bundleData);
        CardsFlowFragment fragment = new CardsFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setDateTime(DateTimeHandler.DateInfo dateInfo) {
        if (dateInfo != null) {
            this.tvLine0.setText(ResourceUtils.getInstance().getFormattedString(
                    R.string.datetime_display,
                    dateInfo.getMonth(),
                    dateInfo.getDay(),
                    dateInfo.getLunar()));
            this.tvLine1.setText(dateInfo.getWeekday());
        }
    }

    /**
     * A "bottom" fragment asks to collapse the slide-up panel; any other tag, null included, posts
     * the return-home event.
     */
    @OnClick(R.id.ibClose)
    public void closeFragment() {
        if ("bottom".equals(tag)) {
            EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
        } else {
            EventBusHelper.post(new LauncherEvent("sync_home_to_home", null));
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * The button's current height is the slide distance; before layout it is 0, so the animation
     * would not move it.
     */
    public void showFab() {
        int h = fab.getHeight();
        ViewAnimator.getInstance().slideIn(fab, h, null);
    }

    public void hiddenFab() {
        int h = fab.getHeight();
        ViewAnimator.getInstance().slideOut(fab, h, true);
    }

    /**
     * Any upward scroll brings the button back, whatever the tag.
     */
    @Override
    public void onScrollUp(DirectionScrollView scrollView, int newY) {
        showFab();
    }

    @Override
    public void onScrollDown(DirectionScrollView scrollView, int newY) {
        // Hides the button and shows the blur unless the tag is "bottom" with the fixed slide-up
        // setting off. For example, tag "bottom" and not fixed leaves both untouched.
        if (!"bottom".equals(tag) || LauncherSettings.getInstance().isFixedSlideUp()) {
            if (viewBlur.getVisibility() != View.VISIBLE) {
                viewBlur.setVisibility(View.VISIBLE);
            }
            hiddenFab();
        }
    }

    @Override
    public void onScrollChanged(DirectionScrollView scrollView, int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {
        // The blur hides again only when the top is reached, so it covers the header while the
        // content is scrolled.
        if (viewBlur.getVisibility() != View.GONE) {
            viewBlur.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the close button; nothing in this class shows it again.
     */
    @OnLongClick(R.id.ibClose)
    public boolean ibCloseOnLongClick() {
        ibClose.setVisibility(View.GONE);
        return true;
    }

    @OnClick(R.id.ivSearchBarIcon)
    public void ibSearchClick() {
        // A null tag is switched on as "" and takes the default branch.
        switch (tag == null ? "" : tag) {
            // Finishes the hosting activity when the fragment lives inside
            // LauncherFragmentsActivity.
            case "LauncherFragmentsActivity":
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case "bottom":
                EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: WidgetManager gets the activity before widgets are added, the wallpaper flag
     * is read before initByTag uses it, and binding must come before initByTag and
     * initWidgetsFromDB, which use the bound views.
     */
    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WidgetManager.getInstance().setActivity(getActivity());
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initByTag();
        initWidgetsFromDB();
        scrollView.setOnScrollViewListener(this);
        return view;
    }

    public int getLayoutId() {
        return R.layout.fragment_cards_flow;
    }

    /**
     * 搜索框
     */
    @OnClick(R.id.etSearchbar)
    public void searchBarOnClick() {
        // Opens the fragments activity with showType 6, animated from the search bar.
        BundleData bundleData = new BundleData("LauncherFragmentsActivity");
        bundleData.put("showType", 6);
        IntentUtils.startActivity(getContext(), LauncherFragmentsActivity.class, bundleData, etSearchbar,
                R.anim.task_open_enter, R.anim.no_anim);
    }

    /**
     * Handles overflow menu items: known ids open their screens, and then any non-zero id is still
     * passed to onOptionsItemSelected, whose result is returned. A null item or id 0 returns
     * false.
     */
    class PopupEventListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean result = false;
            if (item != null) {
                int id = item.getItemId();
                if (id != 0) {
                    switch (id) {
                        case R.id.action_settings:
                            IntentUtils.startActivity(getActivity(), SettingsActivity.class);
                            break;
                        case R.id.action_about:
                            IntentUtils.startActivity(getActivity(), AboutActivity.class);
                            break;
                        case R.id.action_manage_apps:
                            IntentUtils.startActivity(getActivity(), ManageAppsActivity.class);
                            break;
                        case R.id.action_system_settings:
                            AppLaunchHelper.getInstance().openSettings(getActivity());
                            break;
                        default:
                            break;
                    }
                    result = onOptionsItemSelected(item);
                }
            }
            return result;
        }
    }

    /**
     * Builds a new popup on each call from menu_in_cards_flow_fragment, anchored at the given
     * view.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupEventListener());
        popup.getMenuInflater().inflate(R.menu.menu_in_cards_flow_fragment, popup.getMenu());
        popup.show();
    }

    @OnClick(R.id.ivOverflow)
    public void onClickSettingsButton(View v) {
        showPopup(ivOverflow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments, a missing "data" entry or a non-string tag raise an exception that is
        // swallowed, leaving tag null.
        try {
            BundleData bundleData = getArguments().getParcelable("data");
            tag = (String) bundleData.get("tag");
        } catch (Exception e) {
        }
        LogHelper.debug("onCreate CardsFlowFragment tag:" + tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to bound views; ibSearch and ibClose get their click listeners
        // removed first.
        popupMenuManageCardsFlowItem = null;
        fab = null;
        tvLine0 = null;
        tvLine1 = null;
        ibSearch.setOnClickListener(null);
        ibSearch = null;
        ibClose.setOnClickListener(null);
        ibClose = null;
        layoutDate = null;
        viewBlur = null;
        ivOverflow = null;
        fab = null;
        etSearchbar = null;
        layoutSearchBar = null;
        scrollView = null;
        viewContainer = null;
        layoutContainer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming starts widget updates and refreshes the date and time held by DateTimeHandler.
        WidgetManager.getInstance().startListening();
        DateTimeHandler.getInstance().refreshDateTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        LogHelper.debug("CardsFlowFragment tag:" + tag);
        // Forwards every result with the card container, so WidgetManager can act on the cards
        // inside it.
        WidgetManager.getInstance().onActivityResult(viewContainer,
                requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so the view changes below are allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        int appWidgetId = -1;
        LauncherEventData data = launcherEvent.getData();
        switch (launcherEvent.getWhatHappend()) {
            case "sync_pick_widget_ok":
                break;
            case "async_widget_load_ok":
                WidgetManager.getInstance();
                initWidgetsFromDB();
                break;
            case "sync_long_click_widget":
                break;
            case "sync_manage_cards_flow_widget":
                // This event must carry appWidgetId as an int and the view to show the popup at.
                appWidgetId = (int) data.getData("appWidgetId");
                View showAtView = (View) data.getData("showAtView");
                // Dismisses any open management popup, so at most one stays on screen.
                if (this.popupMenuManageCardsFlowItem != null) {
                    this.popupMenuManageCardsFlowItem.dismiss();
                }
                this.popupMenuManageCardsFlowItem = showCardsFlowPopupMenu(showAtView, viewContainer, appWidgetId, null);
                break;
            case "sync_cards_flow_widget_edit_ok":
                // Ends editing: scrolling turned off by the edit menu item is turned back on, and
                // the anchor text returns from "done" to "manage".
                appWidgetId = (int) data.getData("appWidgetId");
                TextView tvShowAt = (TextView) data.getData("showAtView");
                scrollView.setScrollable(true);
                tvShowAt.setText(ResourceUtils.getInstance().getString(R.string.manage));
                break;
            case "sync_slide_up_expanded":
                break;
            case "sync_home_save_datas":
                // Reloads the list from the map before saving; when the map lacks key 60007, the
                // list loaded earlier is saved.
                Map<Integer, ArrayList<LauncherWidget>> widgetMap = WidgetManager.getInstance().getWidgetMap();
                if (!MapUtils.isEmpty(widgetMap) && widgetMap.containsKey(60007)) {
                    launcherWidgets = widgetMap.get(60007);
                }
                LauncherWidgetManager.getInstance().saveWidgets(
                        60007, launcherWidgets, true, null);
                break;
            case "sync_delete_cards_flow_widget_ok":
                // widgetId is optional; without it the id stays -1 and deleteQuickAppWidgets does
                // nothing.
                if (data != null && data.containsKey("widgetId"))
                    appWidgetId = (int) data.getData("widgetId");
                deleteQuickAppWidgets(appWidgetId);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the per-widget menu and returns it, or returns null without showing anything when the
     * anchor or container is null. Delete asks for confirmation before WidgetManager deletes the
     * widget. Edit lets the card resize, stops scrolling and relabels the anchor, which must be a
     * TextView, to "done" until sync_cards_flow_widget_edit_ok undoes this.
     */
    public android.support.v7.widget.PopupMenu showCardsFlowPopupMenu(final View viewShowAt,
                                                                     final ViewGroup container,
                                                                     final int appWidgetId,
                                                                     final Task task) {
        android.support.v7.widget.PopupMenu popupMenu = null;
        if (viewShowAt != null && container != null) {
            popupMenu = new android.support.v7.widget.PopupMenu(getActivity(), viewShowAt);
            Menu rootMenu = popupMenu.getMenu();
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.menu_widget_in_cards_flow, rootMenu);
            popupMenu.setOnMenuItemClickListener(new android.support.v7.widget.PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean result = false;
                    LogHelper.info("onMenuItemClick");
                    if (item != null) {
                        switch (item.getItemId()) {
                            case R.id.menu_widget_in_cards_flow_delete:
                                DialogFactory.getInstance().showTextConfirmDialog(
                                        getActivity(),
                                        ResourceUtils.getInstance().getString(R.string.tips),
                                        ResourceUtils.getInstance().getString(R.string.is_delete_launcher_widget),
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                WidgetManager.getInstance()
                                                        .deleteWidget(60007,
                                                                appWidgetId);
                                            }
                                        });
                                result = true;
                                break;
                            case R.id.menu_widget_in_cards_flow_edit:
                                MoveLinearLayout moveLinearLayout = null;
                                // The container is cast to DragLinearLayout; a failed cast or
                                // lookup is swallowed, leaving the card's size locked while
                                // scrolling is still turned off.
                                try {
                                    moveLinearLayout = ((DragLinearLayout) container)
                                            .findMoveLinearLayout(appWidgetId);
                                } catch (Exception e) {
                                }
                                if (moveLinearLayout != null) {
                                    moveLinearLayout.setFixedSize(false);
                                }
                                scrollView.setScrollable(false);
                                TextView tvShowAt = (TextView) viewShowAt;
                                tvShowAt.setText(ResourceUtils.getInstance().getString(R.string.done));
                                result = true;
                                break;
                        }
                    }
                    return result;
                }
            });
            popupMenu.show();
        }
        return popupMenu;
    }

    /**
     * Removes the card view for a non-negative widget id from the container; an id with no
     * matching card changes nothing.
     */
    public void deleteQuickAppWidgets(int appWidgetId) {
        if (appWidgetId >= 0) {
            DragLinearLayout dragLinearLayout = viewContainer;
            MoveLinearLayout moveLinearLayout = dragLinearLayout.findMoveLinearLayout(appWidgetId);
            if (moveLinearLayout != null) {
                viewContainer.removeView(moveLinearLayout);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIFlytek(IFlytekEvent event) {
        // Events with no type are ignored; of the types, only "datetime" changes anything.
        if (event == null || StringUtils.isEmpty(event.getType())) {
            return;
        }
        switch (event.getType()) {
            case "datetime":
                // Updates the header only when the bundle carries a "datetime" entry.
                if (event.getBundleData() != null && event.getBundleData().containsKey("datetime")) {
                    setDateTime((DateTimeHandler.DateInfo) event.getBundleData().get("datetime"));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.fab)
    public void onFabClick() {
        // Starts widget picking for the same key 60007 that the cards are loaded from and saved
        // under.
        WidgetManager.getInstance().pickWidget(getActivity(), 60007);
    }
}
