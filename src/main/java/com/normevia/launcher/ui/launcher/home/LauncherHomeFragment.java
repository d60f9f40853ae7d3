/*
 * Runs the launcher home screen: a grid of launchable items whose first row is a header holding a
 * window wallpaper image and five widget slots, plus an optional horizontal bottom strip.
 * initWidget builds the grid layout manager, then refresh creates a new LaunchInfoAdapter2 and
 * inflates a new header; the header's first layout pass posts "async_load_widgets", and the
 * "async_widget_load_ok" event later fills the slots through initLauncherWindowWidgets. Most later
 * changes arrive as LauncherEvent strings on the main thread, and most of them rebuild the
 * adapter, save data, or show, hide and clear widget slots. The slot keys 60000 to 60004 select
 * the container and add button in every handler, onActivityResult included. Gestures reported by
 * the list (long press, double tap, edge rubs, end of a pull-zoom) become actions chosen by
 * LauncherSettings values.
 */
package com.normevia.launcher.ui.launcher.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ViewUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.luck.picture.lib.model.PictureConfig;
import com.nshmura.snappysmoothscroller.SnapType;
import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.db.LauncherWidgetManager;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.receiver.WisdomWidgetProvider;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.transition.SharedElementTransition;
import com.normevia.launcher.ui.launcher.ILauncherInfoAdapter;
import com.normevia.launcher.ui.launcher.LaunchInfoAdapter2;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.launcher.LauncherItemViewBaseHolder;
import com.normevia.launcher.ui.launcher.group.GroupSectionedAdapter;
import com.normevia.launcher.ui.launcher.group.edit.GroupEditActivity;
import com.normevia.launcher.ui.launcher.quickapp.QuickAppFragment;
import com.normevia.launcher.ui.launcher.slideup.BottomSlideUpAdapter;
import com.normevia.launcher.widget.recyclerview.LauncherGridLayoutManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.launcher.widget.recyclerview.LauncherRecyclerView;
import com.normevia.launcher.widget.recyclerview.LauncherSnappyGridLayoutManager;
import com.normevia.launcher.widget.recyclerview.PullZoomRecyclerView;
import com.normevia.launcher.voice.WisdomProvider;
import com.normevia.withu.R;
import com.normevia.withu.event.IFlytekEvent;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherHomeFragment extends BasicFragment implements OnScrollCallback, ILauncherInfoAdapter,
        LaunchInfoAdapter2.ILauncherAdapter, LauncherRecyclerView.ILauncherRecyclerView,PullZoomRecyclerView.OnZoomCallBack {


    /**
     * Read once in initWidget, before setRecyclerView runs, and never read again; the span lookup
     * uses it to decide whether position 0 fills a whole row, so a later change of the setting has
     * no effect until the fragment view is rebuilt.
     */
    boolean isShowWindowWallpaper;
    /**
     * Bound by ButterKnife in initWidget and set to null in onDestroy, which is why scroll2Top
     * checks it before scrolling.
     */
    @BindView(R.id.appsContainer)
    LauncherRecyclerView recyclerView;

    public static LauncherHomeFragment newInstance() {
        LauncherHomeFragment fragment = new LauncherHomeFragment();
        return fragment;
    }

    @BindView(R.id.fixedRecyclerView)
    RecyclerView fixedRecyclerView;
    /**
     * Replaced by every setAdapter call, so each refresh makes a new instance, and set to null in
     * onDestroy; most event handlers check for null before asking it to reload.
     */
    public LaunchInfoAdapter2 launchInfoAdapter;
    /**
     * Created by initBottomSlideUp only when the fixed slide-up is on, and created again by every
     * "sync_load_launchables_end" event.
     */
    BottomSlideUpAdapter bottomSlideUpAdapter;
    /**
     * Replaced on every setRecyclerView call; the same instance is passed to the adapter in
     * setAdapter, so setRecyclerView has to run before setAdapter.
     */
    public GridLayoutManager gridLayoutManager;

    RecyclerView.Adapter mWrappedAdapter;
    /**
     * Inflated again by each setAdapter call; the first-run guide in initWidget waits for this
     * view's layout.
     */
    View mHeaderView;

    public LauncherRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Read once in initWidget; the value 5 makes the header show a transparent pixel in place of
     * the wallpaper and makes changeWindowWallpaper refuse with a toast.
     */
    int desktopStyle;

    public int getLayoutId() {
        return R.layout.fragment_launcher_home;
    }

    /**
     * Counts the header's global-layout passes since the last refresh; only the pass seen while it
     * is 0 posts "async_load_widgets", and refresh resets it so a newly built header asks for
     * widgets once again.
     */
    private int initTimes = 0;


    /**
     * Order matters here: views are bound first, the two settings fields are read before
     * setRecyclerView uses them, and refresh then builds the layout manager again and creates the
     * adapter and header, so mHeaderView exists by the time the first-run listener is added below.
     */
    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Hands the hosting activity to the shared WidgetManager before the header and its widget
        // slots are built.
        WidgetManager.getInstance().setActivity(getActivity());
        desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        setRecyclerView();
        refresh();
        LauncherHelper.loadLaunchables();
        initBottomSlideUp();
        // On first run the guide must wait until the header has been laid out, because the
        // Spotlight target is placed on screen coordinates.
        if (LauncherCache.getInstance().isFirstRun()) {
            mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the guide starts at most
                    // once, and isAdded skips it if the fragment was detached in the meantime.
                    mHeaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (isAdded()) {
                        initGuide();
                    }
                }
            });

        }

        return view;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    public void notifyDataSetChanged() {

    }

    /**
     * Clears cover4Buttons and removes this fragment from both of the adapter's listener lists
     * that setAdapter filled, so the adapter no longer calls back into this fragment.
     */
    @Override
    public void destory() {
        super.destory();
        cover4Buttons = null;
        if (launchInfoAdapter != null) {
            launchInfoAdapter.removeInterfaceLauncherInfoAdapter(this);
            launchInfoAdapter.removeInterfaceLauncherAdapter(this);
        }
    }

    /**
     * Sets up the bottom strip. When the side feature is disabled, the fixed slide-up setting is
     * turned on first, so the strip is then always built. Its height comes from a dp setting
     * converted to pixels; with always-show it stays visible, otherwise it starts hidden and the
     * scroll callbacks show and hide it.
     */
    private void initBottomSlideUp() {
        if (!LauncherSettings.getInstance().isSideEnabled()) {
            LauncherSettings.getInstance().setFixedSlideUp(true);
        }
        if (LauncherSettings.getInstance().isFixedSlideUp()) {
            ((RelativeLayout.LayoutParams) fixedRecyclerView.getLayoutParams()).height = DensityUtils.dipToPx(LauncherSettings.getInstance().getBottomFixedSlideUpHeight());
            if (LauncherSettings.getInstance().isBottomSlideUpAlwaysShow()) {
                fixedRecyclerView.setVisibility(View.VISIBLE);
            } else {
                fixedRecyclerView.setVisibility(View.GONE);
            }
            // A horizontal list in normal order, because the strip is a single row.
            fixedRecyclerView.setLayoutManager(new LauncherLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            fixedRecyclerView.setHasFixedSize(true);
            bottomSlideUpAdapter = new BottomSlideUpAdapter(getActivity());
            fixedRecyclerView.setAdapter(bottomSlideUpAdapter);
        } else {
            fixedRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isForceShowFullHeaderToHeaderTop() {
        return true;
    }

    @Override
    public boolean isForceShowFullHeaderToHeaderBottom() {
        return true;
    }

    /**
     * Picks a plain grid when the full-display wallpaper is disabled or the wallpaper is hidden,
     * and otherwise a snapping grid that snaps item starts with 400 ms snap and seek times and a
     * decelerating curve. Both use the column count from the settings. The callbacks are
     * registered only when the list type supports them.
     */
    private void setRecyclerView() {
        if (recyclerView != null) {
            if (LauncherSettings.getInstance().isFullDisplayWindowWallpaperDisabled() || !LauncherSettings.getInstance().isShowWindowWallpaper()) {
                gridLayoutManager = new LauncherGridLayoutManager(getActivity(), LauncherSettings.getInstance().getDesktopColumnsValue());
            } else {
                gridLayoutManager = new LauncherSnappyGridLayoutManager(getActivity(), LauncherSettings.getInstance().getDesktopColumnsValue());
                ((LauncherSnappyGridLayoutManager) gridLayoutManager).setSnapType(SnapType.START);
                ((LauncherSnappyGridLayoutManager) gridLayoutManager).setSnapDuration(400);
                ((LauncherSnappyGridLayoutManager) gridLayoutManager).setSeekDuration(400);
                ((LauncherSnappyGridLayoutManager) gridLayoutManager).setSnapInterpolator(new DecelerateInterpolator());
            }

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.getRecyclerView().setHasFixedSize(true);
            recyclerView.init();
            // With 4 columns and the wallpaper shown, position 0 (the header) gets span 4 and
            // fills its row, and every item after it gets span 1; with the wallpaper hidden, every
            // position gets span 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the window wallpaper header spans the whole row
                    return isShowWindowWallpaper && position == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });

            // Only a ScrollRecyclerView reports scroll direction, and that direction drives the
            // bottom strip through onScrollUp and onScrollDown.
            if (recyclerView.getRecyclerView() instanceof ScrollRecyclerView) {
                ((ScrollRecyclerView) recyclerView.getRecyclerView()).setOnScrollCallback(this);
            }

            if (recyclerView instanceof LauncherRecyclerView) {
                // Makes this fragment receive the window callbacks: long click, double click, edge
                // rubs, fold and unfold.
                recyclerView.setWindowWallpaperInterface(this);
            }

            // onEndZoom will run the action chosen by the zoom-open setting when a pull-zoom
            // gesture ends.
            if (recyclerView instanceof PullZoomRecyclerView) {
                ((PullZoomRecyclerView) recyclerView).setOnZoomCallBack(this);
            }

        }
    }

    public boolean mIsCacheClear;

    /**
     * The item animator and adapter are taken off the list before the field is cleared, so the
     * view no longer points at the adapter. After this, launchInfoAdapter and fixedRecyclerView
     * are null, and the handlers that check the adapter for null skip their reload.
     */
    @Override
    public void onDestroy() {


        if (recyclerView != null) {
            recyclerView.getRecyclerView().setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (mWrappedAdapter != null) {
            mWrappedAdapter = null;
        }

        launchInfoAdapter = null;
        fixedRecyclerView = null;

        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log("LauncherHomeFragment onDetach");
    }

    /**
     * Rebuilds the whole list. The header and every widget container and button field are replaced
     * by setAdapter, so the slots start empty until the new header's first layout posts
     * "async_load_widgets" again, which the reset of initTimes allows.
     */
    public void refresh() {
        Logger.log("refresh");
        initTimes = 0;
        setRecyclerView();
        setAdapter();
        notifyDataSetChanged();
    }

    /**
     * Position 0 is the header, so this scrolls back to the wallpaper.
     */
    public void scroll2Top() {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }


    /**
     * Scrolling up hides the strip and scrolling down shows it, but only when the strip is fixed
     * and not set to always show; with always-show the visibility set in initBottomSlideUp is left
     * alone.
     */
    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int draggedDistance) {
        if (LauncherSettings.getInstance().isFixedSlideUp() && !LauncherSettings.getInstance().isBottomSlideUpAlwaysShow()) {
            fixedRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int draggedDistance) {
        if (LauncherSettings.getInstance().isFixedSlideUp() && !LauncherSettings.getInstance().isBottomSlideUpAlwaysShow()) {
            fixedRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        // Image loading is paused while the list is dragged or settling and resumed once it comes
        // to rest.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ImageLoaderHolder.getImageLoader().pause();
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                ImageLoaderHolder.getImageLoader().pause();
                break;

            case RecyclerView.SCROLL_STATE_IDLE:
                ImageLoaderHolder.getImageLoader().resume();
                break;
        }

    }


    public void onActivityResult4LauncherWidgetFragment(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Writes the grouped launchables map and then the group list, both taken from AppRepository,
     * through their database managers.
     */
    private void saveData() {

        LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> launchableInfosMap = AppRepository.getInstance().getGroupedLaunchables();
        LaunchableInfoManager.getInstance().saveAppsFromMap(launchableInfosMap, true, null);
        List<GroupInfo> groupInfos = AppRepository.getInstance().getGroups();
        GroupInfoManager.getInstance().saveGroups(groupInfos, true, null);

    }

    /**
     * Runs on the main thread, so every case may touch views directly. The switch is on the
     * event's string, and unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        switch (event.getWhatHappend()) {
            // After scrolling to the header: with no adapter the whole list is rebuilt, and with
            // an adapter that has 0 items only its contents are reloaded; a non-empty adapter is
            // left as it is.
            case "sync_scroll_to_top":
                scroll2Top();
                if (launchInfoAdapter == null) {
                    refresh();
                } else {
                    if (launchInfoAdapter.getItemCount() <= 0) {
                        launchInfoAdapter.updateAdapter();
                    }
                }
                break;

            // Edit mode is judged by ivDeleteAll being visible. In that state
            // toggleWindowWidgetEdit takes the visible branch, which hides the delete button, the
            // cover and the edit text, so Back closes edit mode.
            case "sync_home_back_pressed":
                if (ivDeleteAll.getVisibility() == View.VISIBLE) {
                    toggleWindowWidgetEdit();
                }
                break;

            case "sync_home_save_datas":

                saveData();

                break;

            // Only the five containers' views are cleared here, and edit mode is closed; the
            // delete-all dialog calls WidgetManager.deleteAllWidgets before this event arrives.
            case "sync_delete_all_window_widgets_ok":

                layoutWidgetContainer0.removeAllViews();
                layoutWidgetContainer1.removeAllViews();
                layoutWidgetContainer2.removeAllViews();
                layoutWidgetContainer3.removeAllViews();
                layoutWidgetContainer4.removeAllViews();

                closeWindowWidgetEdit();

                break;

            // Keys below 60005 are the header slots. For example, key 60002 closes edit mode,
            // empties container 2 and deletes the stored widgets of type 60002. A key that is
            // 60005 or higher, or that falls below 60000, changes nothing here.
            case "sync_delete_window_widget_ok":
                if (event.getData() != null && event.getData().containsKey("witchType")) {
                    // The cast unboxes the stored object, so a value that is not an Integer throws
                    // ClassCastException.
                    int witchType = (int) event.getData().getData("witchType");
                    if (witchType < 60005) { // window widget
                        closeWindowWidgetEdit();
                        switch (witchType) {
                            case 60000:
                                layoutWidgetContainer0.removeAllViews();
                                LauncherWidgetManager.getInstance().deleteByType(60000);
                                break;
                            case 60001:
                                layoutWidgetContainer1.removeAllViews();
                                LauncherWidgetManager.getInstance().deleteByType(60001);
                                break;
                            case 60002:
                                layoutWidgetContainer2.removeAllViews();
                                LauncherWidgetManager.getInstance().deleteByType(60002);
                                break;
                            case 60003:
                                layoutWidgetContainer3.removeAllViews();
                                LauncherWidgetManager.getInstance().deleteByType(60003);
                                break;
                            case 60004:
                                layoutWidgetContainer4.removeAllViews();
                                LauncherWidgetManager.getInstance().deleteByType(60004);
                                break;
                        }
                    }
                }
                break;

            // For the picked slot the add button is hidden and the WidgetManager's current list
            // for that key is saved; a key outside 60000 to 60004 is ignored.
            case "sync_pick_widget_ok":
                if (event.getData() != null && event.getData().containsKey("witchType")) {
                    int witchType = (int) event.getData().getData("witchType");

                    switch (witchType) {
                        case 60000:
                            ivAdd0.setVisibility(View.GONE);


                            ArrayList<LauncherWidget> launcherWidget0 = WidgetManager.getInstance().getWidgetMap().get(60000);
                            LauncherWidgetManager.getInstance().saveWidgets(60000, launcherWidget0, true, null);
                            break;
                        case 60001:
                            ivAdd1.setVisibility(View.GONE);


                            ArrayList<LauncherWidget> launcherWidget1 = WidgetManager.getInstance().getWidgetMap().get(60001);
                            LauncherWidgetManager.getInstance().saveWidgets(60001, launcherWidget1, true, null);

                            break;
                        case 60002:
                            ivAdd2.setVisibility(View.GONE);


                            ArrayList<LauncherWidget> launcherWidget2 = WidgetManager.getInstance().getWidgetMap().get(60002);
                            LauncherWidgetManager.getInstance().saveWidgets(60002, launcherWidget2, true, null);
                            break;
                        case 60003:
                            ivAdd3.setVisibility(View.GONE);


                            ArrayList<LauncherWidget> launcherWidget3 = WidgetManager.getInstance().getWidgetMap().get(60003);
                            LauncherWidgetManager.getInstance().saveWidgets(60003, launcherWidget3, true, null);
                            break;
                        case 60004:
                            ivAdd4.setVisibility(View.GONE);


                            ArrayList<LauncherWidget> launcherWidget4 = WidgetManager.getInstance().getWidgetMap().get(60004);
                            LauncherWidgetManager.getInstance().saveWidgets(60004, launcherWidget4, true, null);
                            break;
                    }
                }
                break;

            // Redraws the existing adapter without reloading its data; unlike the cases below,
            // this one does not check the adapter for null.
            case "sync_refresh_desktop_items":

                launchInfoAdapter.notifyDataSetChanged();
                break;

            case "async_widget_load_ok":

                WidgetManager.getInstance();
                // Fills the header slots from the WidgetManager's widget map.
                initLauncherWindowWidgets();

                break;

            // The bottom strip adapter is built again even when the fixed slide-up is off; in that
            // case the strip stays hidden.
            case "sync_load_launchables_end":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }
                bottomSlideUpAdapter = new BottomSlideUpAdapter(getActivity());
                fixedRecyclerView.setAdapter(bottomSlideUpAdapter);

                break;
            // This case and the five after it all ask the adapter to reload its items, if an
            // adapter exists.
            case "sync_reload_launchables_end":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }

                break;

            case "sync_group_group_precreated":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }
                break;

            case "sync_update_list":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }

                break;

            case "sync_group_deleted":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }
                break;

            case "sync_group_launchable_infos_changed":

                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }
                break;

            case "sync_group_launchable_info_reverse":
                if (launchInfoAdapter != null) {
                    launchInfoAdapter.updateAdapter();
                }
                break;

            // Needs bottomSlideUpAdapter to exist, meaning it was built by initBottomSlideUp or by
            // an earlier "sync_load_launchables_end" event.
            case "sync_fixed_slide_up_changed":

                bottomSlideUpAdapter.updateAdapter(getActivity());

                break;

            // Reverses onLongClickItemView: the quick-app container is hidden and the icon view of
            // the saved holder is restored, for either of the two holder types that method
            // recognises.
            case "sync_launchableinfo_on_long_clicked_view_closed":

                getActivity().findViewById(R.id.repalceQuickApp).setVisibility(View.GONE);
                if (viewHolder != null) {
                    if (viewHolder instanceof LauncherItemViewBaseHolder) {
                        LauncherItemViewBaseHolder holder = (LauncherItemViewBaseHolder) viewHolder;
                        ViewUtils.restoreView(getActivity(), holder.appView);
                    } else if (viewHolder instanceof GroupSectionedAdapter.GroupItemViewHolder) {
                        GroupSectionedAdapter.GroupItemViewHolder holder = (GroupSectionedAdapter.GroupItemViewHolder) viewHolder;
                        ViewUtils.restoreView(getActivity(), holder.appView);
                    }
                }
                break;
        }
    }


    @Override
    public boolean onContextItemSelected(final MenuItem item) {

        return super.onContextItemSelected(item);
    }

    /**
     * Must run after setRecyclerView, because the adapter is built with the current recyclerView
     * and gridLayoutManager. The fragment is added to both adapter listener lists, and destory
     * removes it from them again.
     */
    public void setAdapter() {

        launchInfoAdapter = new LaunchInfoAdapter2(getActivity(), recyclerView, gridLayoutManager);
        launchInfoAdapter.addInterfaceLauncherAdapter(this);
        launchInfoAdapter.addInterfaceLauncherInfoAdapter(this);

        // The list is passed as the parent only so the header gets that parent's layout params;
        // attachToRoot is false because the adapter adds the header itself.
        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.layout_header, recyclerView, false);
        // A wallpaper path ending in ".gif" gets the style's solid background color behind it.
        if (ThemeManager.getInstance().getWindowWallpaperPath() != null && ThemeManager.getInstance().getWindowWallpaperPath().endsWith(".gif")) {
            mHeaderView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColorForStyle());
        }
        // This listener is never removed, so it runs on every layout of the header; the initTimes
        // check limits the widget-load request to the first pass after each refresh.
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // load the window widgets only on the first layout pass
                if (initTimes == 0) {
                    Logger.log("mHeaderView OnGlobalLayoutListener");
                    EventBusHelper.post(new LauncherEvent("async_load_widgets", null));
                }
                initTimes++;
            }
        });

        // All the header view fields are looked up from the newly inflated header, so after a
        // refresh they point at the new views and the old ones are dropped.
        RelativeLayout layoutHead = (RelativeLayout) mHeaderView.findViewById(R.id.headContainer);
        ivWindowWallpaper = (SimpleDraweeView) mHeaderView.findViewById(R.id.ivWindowWallpaper);
        layoutWidgetContainers = (RelativeLayout) mHeaderView.findViewById(R.id.layoutWidgetContainers);

        layoutWidgetContainer0 = (LinearLayout) mHeaderView.findViewById(R.id.layoutWidgetContainer0);
        layoutWidgetContainer1 = (LinearLayout) mHeaderView.findViewById(R.id.layoutWidgetContainer1);
        layoutWidgetContainer2 = (LinearLayout) mHeaderView.findViewById(R.id.layoutWidgetContainer2);
        layoutWidgetContainer3 = (LinearLayout) mHeaderView.findViewById(R.id.layoutWidgetContainer3);
        layoutWidgetContainer4 = (LinearLayout) mHeaderView.findViewById(R.id.layoutWidgetContainer4);

        cover4Buttons = (View) mHeaderView.findViewById(R.id.cover4Buttons);

        ivAdd0 = (ImageView) mHeaderView.findViewById(R.id.ivAdd0);
        ivAdd1 = (ImageView) mHeaderView.findViewById(R.id.ivAdd1);
        ivAdd2 = (ImageView) mHeaderView.findViewById(R.id.ivAdd2);
        ivAdd3 = (ImageView) mHeaderView.findViewById(R.id.ivAdd3);
        ivAdd4 = (ImageView) mHeaderView.findViewById(R.id.ivAdd4);

        ivDeleteAll = (ImageView) mHeaderView.findViewById(R.id.ivDeleteAll);
        tvEditHome = (TextView) mHeaderView.findViewById(R.id.tvEditHome);

        // One listener serves all seven controls and tells them apart by view id.
        WindowWidgetOnClickListener editOnClickListener = new WindowWidgetOnClickListener();
        ivAdd0.setOnClickListener(editOnClickListener);
        ivAdd1.setOnClickListener(editOnClickListener);
        ivAdd2.setOnClickListener(editOnClickListener);
        ivAdd3.setOnClickListener(editOnClickListener);
        ivAdd4.setOnClickListener(editOnClickListener);
        ivDeleteAll.setOnClickListener(editOnClickListener);
        tvEditHome.setOnClickListener(editOnClickListener);

        // With style 5 the header shows a transparent pixel; otherwise the saved wallpaper is
        // loaded, but only when a path is set.
        if (desktopStyle == 5) {
            ivWindowWallpaper.setImageResource(R.drawable.trans_1px);
        } else {
            String currentWindowWallpaper = ThemeManager.getInstance().getWindowWallpaperPath();
            if (!StringUtils.isEmpty(currentWindowWallpaper) && ivWindowWallpaper != null) {
                ImageLoaderHelper.getInstance().loadImage2(ivWindowWallpaper, currentWindowWallpaper);
            }

        }
        // The header height is taken from LauncherHelper's icon spacing.
        layoutHead.getLayoutParams().height = LauncherHelper.getIconSpacing(getActivity());

        // The wallpaper image is the view the pull-zoom enlarges, and layoutHead is the header
        // container the list is given.
        recyclerView.setZoomView(ivWindowWallpaper);
        recyclerView.setHeaderContainer(layoutHead);

        // The header has to be attached to the adapter before the adapter is set on the list.
        launchInfoAdapter.addHeadView(mHeaderView);

        recyclerView.setAdapter(launchInfoAdapter);

    }


    /**
     * The header views below are filled by setAdapter and are null until it first runs, which is
     * why closeWindowWidgetEdit checks each one.
     */
    SimpleDraweeView ivWindowWallpaper;
    RelativeLayout layoutWidgetContainers;

    LinearLayout layoutWidgetContainer0;
    LinearLayout layoutWidgetContainer1;
    LinearLayout layoutWidgetContainer2;
    LinearLayout layoutWidgetContainer3;
    LinearLayout layoutWidgetContainer4;

    View cover4Buttons;

    ImageView ivAdd0;
    ImageView ivAdd1;
    ImageView ivAdd2;
    ImageView ivAdd3;
    ImageView ivAdd4;

    ImageView ivDeleteAll;
    TextView tvEditHome;

    /**
     * Each add button starts a widget pick for its own slot key (ivAdd3 picks for 60003),
     * delete-all asks for confirmation before removing every widget, and the edit text toggles the
     * edit controls.
     */
    class WindowWidgetOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.ivAdd0:
                    WidgetManager.getInstance().pickWidget(getActivity(), 60000);
                    break;

                case R.id.ivAdd1:
                    WidgetManager.getInstance().pickWidget(getActivity(), 60001);
                    break;
                case R.id.ivAdd2:
                    WidgetManager.getInstance().pickWidget(getActivity(), 60002);
                    break;
                case R.id.ivAdd3:
                    WidgetManager.getInstance().pickWidget(getActivity(), 60003);
                    break;
                case R.id.ivAdd4:
                    WidgetManager.getInstance().pickWidget(getActivity(), 60004);
                    break;

                case R.id.ivDeleteAll:
                    DialogFactory.getInstance().showTextConfirmDialog(getActivity(),
                            ResourceUtils.getInstance().getString(R.string.tips),
                            ResourceUtils.getInstance().getString(R.string.is_delete_all_launcher_widget),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction action) {
                                    WidgetManager.getInstance().deleteAllWidgets();
                                }
                            });
                    break;

                case R.id.tvEditHome:
                    toggleWindowWidgetEdit();

                    // Opens the group editor for a new "Default" group with id -1 and position -1.
                    GroupInfo groupInfo = new GroupInfo(-1, "Default");
                    BundleData bundleData = new BundleData("GroupEditActivity");
                    bundleData.put("groupInfo", groupInfo);
                    bundleData.put("position", Integer.valueOf(-1));
                    IntentUtils.startActivity(getActivity(), GroupEditActivity.class, bundleData);
                    break;
            }

        }
    }

    // Restores the saved widgets into their window widget containers.
    public void initLauncherWindowWidgets() {
        // Walks every entry of the widget map. Only keys above 0 with a non-empty list are used,
        // and within them only non-null widgets with an id of 0 or more. Keys 60000 to 60004 hide
        // that slot's add button and add each widget to the matching container, so two widgets
        // under 60001 both go into container 1; any other key is skipped.
        Map<Integer, ArrayList<LauncherWidget>> launcherWidgetMap = WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(launcherWidgetMap)) {
            for (Map.Entry<Integer, ArrayList<LauncherWidget>> entry : launcherWidgetMap.entrySet()) {
                ArrayList<LauncherWidget> launcherWidgets = entry.getValue();
                int witchType = entry.getKey();
                if (witchType > 0 && !ListUtils.isEmpty(launcherWidgets)) {
                    for (LauncherWidget launcherWidget : launcherWidgets) {
                        if (launcherWidget != null && launcherWidget.getAppWidgetId() >= 0) {
                            switch (witchType) {
                                case 60000:
                                    ivAdd0.setVisibility(View.GONE);
                                    WidgetManager.getInstance().addWidget(getActivity(), layoutWidgetContainer0, witchType, launcherWidget);
                                    break;
                                case 60001:
                                    ivAdd1.setVisibility(View.GONE);
                                    WidgetManager.getInstance().addWidget(getActivity(), layoutWidgetContainer1, witchType, launcherWidget);
                                    break;
                                case 60002:
                                    ivAdd2.setVisibility(View.GONE);
                                    WidgetManager.getInstance().addWidget(getActivity(), layoutWidgetContainer2, witchType, launcherWidget);
                                    break;
                                case 60003:
                                    ivAdd3.setVisibility(View.GONE);
                                    WidgetManager.getInstance().addWidget(getActivity(), layoutWidgetContainer3, witchType, launcherWidget);
                                    break;
                                case 60004:
                                    ivAdd4.setVisibility(View.GONE);
                                    WidgetManager.getInstance().addWidget(getActivity(), layoutWidgetContainer4, witchType, launcherWidget);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void showWindowWidgetEdit() {

        Map<Integer, ArrayList<LauncherWidget>> launcherWidgetMap = WidgetManager.getInstance().getWidgetMap();
        if (MapUtils.isEmpty(launcherWidgetMap)) {
            ivAdd0.setVisibility(View.VISIBLE);
            ivAdd1.setVisibility(View.VISIBLE);
            ivAdd2.setVisibility(View.VISIBLE);
            ivAdd3.setVisibility(View.VISIBLE);
            ivAdd4.setVisibility(View.VISIBLE);
            ivDeleteAll.setVisibility(View.VISIBLE);
        } else {

            if (!ListUtils.isEmpty(launcherWidgetMap.get(60000))) {
                ivAdd0.setVisibility(View.GONE);
            } else {
                if (ivAdd0.getVisibility() != View.VISIBLE) {
                    ivAdd0.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);
                } else {
                    ivAdd0.setVisibility(View.GONE);
                }
            }

            if (!ListUtils.isEmpty(launcherWidgetMap.get(60001))) {
                ivAdd1.setVisibility(View.GONE);
            } else {
                if (ivAdd1.getVisibility() != View.VISIBLE) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);
                } else {
                    ivAdd1.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60002))) {
                ivAdd2.setVisibility(View.GONE);
            } else {
                if (ivAdd2.getVisibility() != View.VISIBLE) {
                    ivAdd2.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);
                } else {
                    ivAdd2.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60003))) {
                ivAdd3.setVisibility(View.GONE);
            } else {
                if (ivAdd3.getVisibility() != View.VISIBLE) {
                    ivAdd3.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);
                } else {
                    ivAdd3.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60004))) {
                ivAdd4.setVisibility(View.GONE);
            } else {
                if (ivAdd4.getVisibility() != View.VISIBLE) {
                    ivAdd4.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);
                } else {
                    ivAdd4.setVisibility(View.GONE);
                }
            }

            ivDeleteAll.setVisibility(View.VISIBLE);
            cover4Buttons.setVisibility(View.VISIBLE);
            tvEditHome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the edit controls. With no widgets, all eight controls follow ivDeleteAll: hidden
     * turns them all on, and visible turns them all off. With widgets, filled slots always lose
     * their add button, and empty slots flip theirs. For example, slot 60000 empty with everything
     * hidden: ivAdd0 and ivDeleteAll become visible with the cover and edit text; on the next call
     * ivAdd0 and ivDeleteAll turn off, and the cover and edit text go with them.
     */
    private void toggleWindowWidgetEdit() {

        Map<Integer, ArrayList<LauncherWidget>> launcherWidgetMap = WidgetManager.getInstance().getWidgetMap();
        if (MapUtils.isEmpty(launcherWidgetMap)) {
            if (ivDeleteAll.getVisibility() != View.VISIBLE) {

                cover4Buttons.setVisibility(View.VISIBLE);
                tvEditHome.setVisibility(View.VISIBLE);
                ivAdd0.setVisibility(View.VISIBLE);
                ivAdd1.setVisibility(View.VISIBLE);
                ivAdd2.setVisibility(View.VISIBLE);
                ivAdd3.setVisibility(View.VISIBLE);
                ivAdd4.setVisibility(View.VISIBLE);
                ivDeleteAll.setVisibility(View.VISIBLE);

            } else {

                cover4Buttons.setVisibility(View.GONE);
                tvEditHome.setVisibility(View.GONE);
                ivAdd0.setVisibility(View.GONE);
                ivAdd1.setVisibility(View.GONE);
                ivAdd2.setVisibility(View.GONE);
                ivAdd3.setVisibility(View.GONE);
                ivAdd4.setVisibility(View.GONE);
                ivDeleteAll.setVisibility(View.GONE);
            }

        } else {

            if (!ListUtils.isEmpty(launcherWidgetMap.get(60000))) {
                ivAdd0.setVisibility(View.GONE);
            } else {
                if (ivAdd0.getVisibility() != View.VISIBLE) {
                    ivAdd0.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);

                } else {
                    ivAdd0.setVisibility(View.GONE);

                }
            }

            if (!ListUtils.isEmpty(launcherWidgetMap.get(60001))) {
                ivAdd1.setVisibility(View.GONE);
            } else {
                if (ivAdd1.getVisibility() != View.VISIBLE) {
                    ivAdd1.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);

                } else {
                    ivAdd1.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60002))) {
                ivAdd2.setVisibility(View.GONE);
            } else {
                if (ivAdd2.getVisibility() != View.VISIBLE) {
                    ivAdd2.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);

                } else {
                    ivAdd2.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60003))) {
                ivAdd3.setVisibility(View.GONE);
            } else {
                if (ivAdd3.getVisibility() != View.VISIBLE) {
                    ivAdd3.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);

                } else {
                    ivAdd3.setVisibility(View.GONE);
                }
            }
            if (!ListUtils.isEmpty(launcherWidgetMap.get(60004))) {
                ivAdd4.setVisibility(View.GONE);
            } else {
                if (ivAdd4.getVisibility() != View.VISIBLE) {
                    ivAdd4.setVisibility(View.VISIBLE);
                    cover4Buttons.setVisibility(View.VISIBLE);
                    tvEditHome.setVisibility(View.VISIBLE);

                } else {
                    ivAdd4.setVisibility(View.GONE);
                }
            }

            // When the map is not empty, the last step flips the delete button and, with it, the
            // cover and edit text, so these three end in the same state even if an empty slot
            // turned them on above.
            if (ivDeleteAll.getVisibility() != View.VISIBLE) {
                ivDeleteAll.setVisibility(View.VISIBLE);

                cover4Buttons.setVisibility(View.VISIBLE);
                tvEditHome.setVisibility(View.VISIBLE);
            } else {
                ivDeleteAll.setVisibility(View.GONE);

                cover4Buttons.setVisibility(View.GONE);
                tvEditHome.setVisibility(View.GONE);

            }

        }

    }


    /**
     * Each view is checked for null because the header fields exist only after setAdapter and
     * cover4Buttons is cleared by destory.
     */
    private void closeWindowWidgetEdit() {
        if (ivAdd0 != null) {
            ivAdd0.setVisibility(View.GONE);
        }
        if (ivAdd1 != null) {
            ivAdd1.setVisibility(View.GONE);
        }
        if (ivAdd2 != null) {
            ivAdd2.setVisibility(View.GONE);
        }
        if (ivAdd3 != null) {
            ivAdd3.setVisibility(View.GONE);
        }
        if (ivAdd4 != null) {
            ivAdd4.setVisibility(View.GONE);
        }
        if (ivDeleteAll != null) {
            ivDeleteAll.setVisibility(View.GONE);
        }
        if (cover4Buttons != null) {
            cover4Buttons.setVisibility(View.GONE);
        }
        if (tvEditHome != null) {
            tvEditHome.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last long-pressed holder so the "sync_launchableinfo_on_long_clicked_view_closed"
     * event can restore its view.
     */
    RecyclerView.ViewHolder viewHolder;

    /**
     * The holder is saved even when the fragment is not attached.
     */
    @Override
    public void onLongClickItemView(RecyclerView.ViewHolder viewHolder, int adapterPosition, LaunchableInfo launchableInfo, String group, String category) {
        this.viewHolder = viewHolder;

        if (getActivity() != null && isAdded()) {

            getActivity().findViewById(R.id.repalceQuickApp).setVisibility(View.VISIBLE);

            // Gets the cached quick-app fragment for this launchable and gives it fade and
            // shared-element transitions, and this fragment fades out.
            QuickAppFragment quickAppFragment = FragmentCache.getInstance().getFragment(launchableInfo);
            quickAppFragment.setSharedElementEnterTransition(new SharedElementTransition());

            setExitTransition(new Fade());
            quickAppFragment.setEnterTransition(new Fade());
            quickAppFragment.setSharedElementReturnTransition(new SharedElementTransition());

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The shared element name depends on the holder type, "quickApp" for a plain item and
            // "quickAppFromGroup" for an item inside a group; any other holder adds no shared
            // element.
            if (viewHolder instanceof LauncherItemViewBaseHolder) {
                ft.addSharedElement(((LauncherItemViewBaseHolder) viewHolder).appIconView, "quickApp");

            } else if (viewHolder instanceof GroupSectionedAdapter.GroupItemViewHolder) {

                ft.addSharedElement(((GroupSectionedAdapter.GroupItemViewHolder) viewHolder).appIconView, "quickAppFromGroup");
            }
            // Added to the back stack, so Back removes the quick-app fragment from the container
            // again.
            ft.replace(R.id.repalceQuickApp, quickAppFragment).addToBackStack(null).commit();
        }

    }

    /**
     * Edge rubs do something only when the scratch setting is on; left and right rubs each read
     * their own action setting.
     */
    @Override
    public void onRubLeftEdge() {

        if (LauncherSettings.getInstance().isScratch()) {
            Logger.log("onRubLeftEdge");
            dispatchOnRub(true);
        }

    }

    @Override
    public void onRubRightEdge() {
        if (LauncherSettings.getInstance().isScratch()) {
            Logger.log("onRubRightEdge");

            dispatchOnRub(false);
        }
    }

    /**
     * Action value 0 opens the settings, and 1 toggles the flashlight, but only when the host is a
     * LauncherActivity; any other value is only logged.
     */
    private void dispatchOnRub(boolean isLeftEdge) {
        int what;
        if (isLeftEdge) {
            what = LauncherSettings.getInstance().getLeftScratch();
        } else {
            what = LauncherSettings.getInstance().getRightScratch();
        }
        Logger.log("what:" + what);
        switch (what) {
            case 0:
                ActivityLauncher.getInstance().openSettings(getActivity());
                break;

            case 1:
                if (getActivity() != null && getActivity() instanceof LauncherActivity) {
                    ((LauncherActivity) getActivity()).toggleFlashLight();
                }
                break;
        }
    }

    Spotlight guideView;

    @Override
    public void onWindowLongClick() {
        toggleWindowWidgetEdit();
    }

    /**
     * Shows a single spotlight circle, 80 dp in radius, at half the screen width across (540 on a
     * 1080-wide screen) and 340 down, animated over 1000 ms with an accelerating curve.
     */
    private void initGuide() {
        if (isAdded()) {
            SimpleTarget target1 = new SimpleTarget.Builder(getActivity())
                    .setPoint(LauncherHelper.getScreenWidth(getActivity()) / 2, 340.0f)
                    .setRadius(DensityUtils.dipToPx(80.0f))
                    .setTitle(ResourceUtils.getInstance().getString(R.string.guide_welcome))
                    .setDescription(ResourceUtils.getInstance().getString(R.string.guide_double_click_to_change_window_wallpaper))
                    .setOnSpotlightStartedListener(new OnTargetStateChangedListener<SimpleTarget>() {
                        @Override
                        public void onStarted(SimpleTarget target) {

                        }

                        @Override
                        public void onEnded(SimpleTarget target) {

                        }
                    })
                    .build();
            guideView = Spotlight.with(getActivity())
                    .setDuration(1000L)
                    .setAnimation(new AccelerateInterpolator(2.0f))
                    .setTargets(target1)
                    .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                        @Override
                        public void onStarted() {

                        }
                    })
                    .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                        @Override
                        public void onEnded() {

                        }
                    });
            guideView.start();

        }
    }

    /**
     * Style 5 refuses the change with a toast before the picker opens. Otherwise the picker opens
     * with the aspect from LauncherHelper, and only the first selected item's cut path is used.
     */
    private void changeWindowWallpaper() {

        if (desktopStyle == 5) {
            ToastUtils.show(getActivity(), R.string.error_qing_2_5_cannnot_change_window_wallpaper);

            return;
        }

        PictureConfig.OnSelectResultCallback callBack_result = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> localMedias) {
                Logger.log("callBack_result list:" + localMedias);
                if (desktopStyle != 5) {
                    if (!ListUtils.isEmpty(localMedias)) {
                        String uri = localMedias.get(0).getCutPath();
                        Logger.log("callBack_result:" + uri);
                        if (!StringUtils.isEmpty(uri) && FileUtils.exists(uri)) {
                            // Keeps the file name of the cut image: a cut path ending in
                            // "/crop.jpg" is copied to the wallpaper directory plus "crop.jpg".
                            String filePath = ThemeManager.getInstance().getWindowWallpaperDir() + uri.substring(uri.lastIndexOf("/") + 1);
                            Logger.log("replacePath:" + filePath);

                            // The old wallpaper file is deleted before the copy and the new path
                            // is saved after it, so a cut file with the same name as the old one
                            // is deleted and then written again.
                            FileUtils.deleteByPath(ThemeManager.getInstance().getWindowWallpaperPath());
                            FileUtils.copyFile(uri, filePath, true);
                            ThemeManager.getInstance().setWindowWallpaperPath(filePath);

                            ImageLoaderHelper.getInstance().loadImage2(ivWindowWallpaper, filePath);

                        }
                    }
                }
            }
        };
        String mediaPath = LauncherHelper.getWindowWallpaperAspect(getActivity());
        PictureConfigProvider.getInstance().createPictureConfig(1, mediaPath, true, true, true).openPhoto(getActivity(), callBack_result);

    }

    /**
     * Setting 1 changes the wallpaper, 2 opens the settings, and 3 starts launcher fragment 6; any
     * other value does nothing.
     */
    @Override
    public void onWindowDoubleClick() {
        switch (LauncherSettings.getInstance().getDesktopDoubleClick()) {


            case 1:

                changeWindowWallpaper();
                break;

            case 2:
                ActivityLauncher.getInstance().openSettings(getActivity());

                break;

            case 3:

                AppLaunchHelper.getInstance().startLauncherFragments(6, null, true);

                break;

        }
    }

    /**
     * Follows the list's fold and unfold callbacks; it starts true because the header is shown
     * when the list first appears.
     */
    public boolean isWindowWallpaperShowing = true;

    @Override
    public void onFoldWindowPaper() {
        isWindowWallpaperShowing = false;
    }

    /**
     * Unfolding hides the strip under the same condition as scrolling up.
     */
    @Override
    public void onUnfoldWindowPaper() {
        isWindowWallpaperShowing = true;
        if (LauncherSettings.getInstance().isFixedSlideUp() && !LauncherSettings.getInstance().isBottomSlideUpAlwaysShow()) {
            fixedRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The slot key read from the result intent picks the container that the WidgetManager fills;
     * key 60005 goes to onActivityResult4LauncherWidgetFragment, and any other key drops the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (WidgetManager.getInstance().getWidgetTypeFromIntent(data)) {

            case 60000:
                WidgetManager.getInstance().onActivityResult(layoutWidgetContainer0, requestCode, resultCode, data);
                break;

            case 60001:
                WidgetManager.getInstance().onActivityResult(layoutWidgetContainer1, requestCode, resultCode, data);
                break;

            case 60002:
                WidgetManager.getInstance().onActivityResult(layoutWidgetContainer2, requestCode, resultCode, data);
                break;

            case 60003:
                WidgetManager.getInstance().onActivityResult(layoutWidgetContainer3, requestCode, resultCode, data);
                break;

            case 60004:
                WidgetManager.getInstance().onActivityResult(layoutWidgetContainer4, requestCode, resultCode, data);
                break;

            case 60005:

                onActivityResult4LauncherWidgetFragment(requestCode, resultCode, data);

                break;
        }

    }


    /**
     * Resumes the image loader, because onScrollStateChanged may have paused it during a drag, and
     * tells the WidgetManager to start listening.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImageLoaderHolder.getImageLoader().resume();
        WidgetManager.getInstance().startListening();

    }


    /**
     * A null result leaves the widget alone. A result of exactly 2 lines sends both lines, and a
     * result of any other length sends two nulls to WisdomWidgetProvider.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIFlytekEvent(IFlytekEvent event) {

        String wisdom[] = WisdomProvider.getInstance().extractWisdomLines(event);

        if (wisdom != null) {

            String line1 = null;
            String line2 = null;
            if (wisdom.length == 2) {
                line1 = wisdom[0];
                line2 = wisdom[1];
            }
            WisdomWidgetProvider.updateWidget(line1, line2);
        }

    }

    @Override
    public void onStartZoom() {

    }

    /**
     * Settings 1 to 3 post an accessibility action. If no subscriber is registered for
     * LauncherAccessibilityEvent, a toast is shown and the accessibility settings open, but the
     * event is still posted. Setting 4 opens the settings, 5 starts launcher fragment 6, and any
     * other value does nothing.
     */
    @Override
    public void onEndZoom() {
        switch (LauncherSettings.getInstance().getZoomWindowWallpaperOpen()) {
            case 1:
                if (!EventBusHelper.hasSubscriber(LauncherAccessibilityEvent.class)) {
                    ToastUtils.show(R.string.error_service_accessibility);
                    LauncherAccessibilityService.gotoAccessibilityServiceSettings(getActivity());
                }
                EventBusHelper.post(new LauncherAccessibilityEvent("accessibility_action_notifications", null));
                break;
            case 2:
                if (!EventBusHelper.hasSubscriber(LauncherAccessibilityEvent.class)) {
                    ToastUtils.show(R.string.error_service_accessibility);
                    LauncherAccessibilityService.gotoAccessibilityServiceSettings(getActivity());
                }
                EventBusHelper.post(new LauncherAccessibilityEvent("accessibility_action_quick_settings", null));

                break;
            case 3:
                if (!EventBusHelper.hasSubscriber(LauncherAccessibilityEvent.class)) {
                    ToastUtils.show(R.string.error_service_accessibility);
                    LauncherAccessibilityService.gotoAccessibilityServiceSettings(getActivity());
                }

                EventBusHelper.post(new LauncherAccessibilityEvent("accessibility_action_power_dialog", null));

                break;
            case 4:
                ActivityLauncher.getInstance().openSettings(getActivity());
                break;
            case 5:
                AppLaunchHelper.getInstance().startLauncherFragments(6, null, true);
                break;

        }
    }


}
