/*
 * Shows every launchable entry from the app repository as a list row with an on/off switch for its
 * overlay notification flag, and saves the edited list when the screen stops.
 * OverlaysWindowNotifySettingsAdapter builds the rows and flips the flag straight on the shared
 * LaunchableInfo objects. This activity wraps that adapter for drag-and-drop, rebinds rows on
 * resume, when scrolling stops and on launcher events, and hands the adapter's list back to the
 * repository in onStop. The floating button posts a reload request on the event bus, and
 * onLauncherEvent reacts to the reload-end and list-update events. Scrolling down slides the
 * button menu out and scrolling up slides it back in.
 */
package com.normevia.launcher.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverlaysWindowNotifySettingsActivity extends LauncherBasicActivity implements OnScrollCallback {
    public View mClearButton;
    public Context mContext;

    public LinearLayoutManager linearLayoutManager;

    public OverlaysWindowNotifySettingsAdapter manageAppNotifyAdapter;

    public boolean mIsCacheClear;

    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;

    public EditText mSearchEditText;

    public List<LaunchableInfo> mShareableActivityInfos;

    @BindView(R.id.fabMenu)
    FloatingActionsMenu fabMenu;

    @BindView(R.id.fab0)
    FloatingActionButton fab0;

    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    /**
     * Drag-and-drop wrapper around manageAppNotifyAdapter; this, not the plain adapter, is what
     * the RecyclerView holds, and onDestroy releases it.
     */
    RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    AppItemShadowDecorator headersDecor;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleView)
    TextView titleView;

    /**
     * Reads only the first selected media item and logs its crop path when that path is non-empty,
     * so it expects a result list with at least one entry.
     */
    private PictureConfig.OnSelectResultCallback resultCallback=new PictureConfig.OnSelectResultCallback() {
    @Override
    public void onSelectSuccess(List<LocalMedia> resultList) {
        LocalMedia media = resultList.get(0);
        if (!StringUtils.isEmpty(media.getCutPath())) {
            Logger.debug("getCutPath:" + media.getCutPath());
        }
    }
};
    /**
     * Cleared in onStop; nothing in this class sets it back to true.
     */
    public boolean isShowing = false;

    /**
     * True on API 21 (Lollipop) and later.
     */
    private boolean supportsViewElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @OnClick(R.id.btnClear)
    public void clearSearch() {
        mSearchEditText.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_overlays_window_notify_settings;
    }

    /**
     * Picks a launch animation for the row at position. With no view holder it uses the custom
     * enter animation. With clip reveal on, it reveals from the icon's box, or from the whole row
     * when the icon has no drawable. With transitions off, it scales up from the whole row. With
     * transitions on, it uses the custom animation only if custom transitions are enabled, and
     * otherwise returns null.
     */
    public ActivityOptions getOpts(int position) {
        ActivityOptions opts = null;
        OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder holder = getViewHolder(position);
        if (holder == null) {
            opts = ActivityOptions.makeCustomAnimation(this, R.anim.task_open_enter, R.anim.no_anim);
        } else {
            View v = holder.itemContainer;
            Drawable icon = holder.appIconView.getDrawable();
            if (FeatureFlags.clipRevealEnabled) {
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                if (icon != null) {
                    Rect bounds = icon.getBounds();
                    // Centres the reveal box horizontally under the icon: a row 300 px wide with a
                    // 48 px icon gives x = (300 - 48) / 2 = 126, starting at the row's top
                    // padding.
                    opts = ActivityOptions.makeClipRevealAnimation(v, (w - bounds.width()) / 2, v.getPaddingTop(), bounds.width(), bounds.height());
                } else {
                    opts = ActivityOptions.makeClipRevealAnimation(v, 0, 0, w, h);
                }
            } else if (!FeatureFlags.transitionEnabled) {
                opts = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            } else {
                if (FeatureFlags.customTransitionEnabled) {
                    opts = ActivityOptions.makeCustomAnimation(this, R.anim.task_open_enter, R.anim.no_anim);
                }
            }
        }
        return opts;
    }

    /**
     * Maps an adapter position to a child view relative to the first visible item. For example,
     * first visible 10 and position 12 give child index 2. Returns null for positions above the
     * first visible item.
     */
    public OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder getViewHolder(int position) {
        OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder holder = null;
        int firstLine = linearLayoutManager.findFirstVisibleItemPosition();
        if (position - firstLine >= 0) {
            View v = recyclerView.getChildAt(position - firstLine);
            if (recyclerView.getChildViewHolder(v) != null)
                holder = (OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder) recyclerView.getChildViewHolder(v);
        }
        return holder;
    }

    /**
     * Collapses the menu first, then slides it out by the menu's current height.
     */
    public void hiddenFab() {
        fabMenu.collapse();
        int height = fabMenu.getHeight() ;
        ViewAnimator.getInstance().slideOut(fabMenu, height, true);
    }

    /**
     * Tints the app bar with the theme colour, sets up the list's layout manager, context menu and
     * scroll callback, and creates the drag manager that setAdapter needs.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        int appthemeColor = ThemeManager.getInstance().getThemeColor();

        appBarLayout.setBackgroundColor(appthemeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.overlays_window_notification_settings));
        mSearchEditText = (EditText) findViewById(R.id.editText1);
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registered so that context menus raised inside the list, such as from a row's overflow
        // button, go through onCreateContextMenu.
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag can begin only from a 750 ms long press, not from moving a finger. Drop targets
        // are checked through the adapter's onCheckCanDrop. The lifted row stays opaque and
        // unrotated, scaled to 110%.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout((int) (750));
        recyclerViewDragDropManager.setDragStartItemAnimationDuration((int) (250));
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);
        // Application context, so holding it does not keep this activity alive.
        mContext = getApplicationContext();
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
            }

            @Override
            public void onMenuCollapsed() {
            }
        });
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * setAdapter dereferences recyclerView and recyclerViewDragDropManager, so both must already
     * be set when super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLaunchableActivityPackageNameHashMap = new HashMap();
        this.mShareableActivityInfos = new ArrayList();
        setAdapter();
        refresh();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);


    }

    /**
     * Releases the drag manager, then detaches the animator and adapter from the list, and only
     * then releases the wrapper chain. Fields are nulled so later calls such as scroll2Top see
     * null and return.
     */
    @Override
    protected void onDestroy() {
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        manageAppNotifyAdapter = null;
        recyclerViewDragDropManager = null;
        super.onDestroy();
    }

    /**
     * Collapses the menu and asks for a launchables reload over the event bus. This screen only
     * reacts later, when onLauncherEvent receives "sync_reload_launchables_end".
     */
    @OnClick(R.id.fab0)
    public void onFab0Click() {
        fabMenu.collapse();
        EventBusHelper.post(new LauncherEvent("async_reload_launchables", null));
    }

    /**
     * Delivered on the main thread, so adapter updates here run on the UI thread. Events that are
     * null or have an empty tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) return;
        LauncherEventData eventData = event.getData();
        switch (event.getWhatHappend()) {
            case "sync_reload_launchables_end":
                ToastUtils.show(getResources().getString(R.string.reload_apps_ok));
                if (manageAppNotifyAdapter != null) {
                    manageAppNotifyAdapter.notifyDataSetChanged();
                }
                break;
            case "sync_update_list":
                if (eventData != null) {
                    // Unboxes the value stored under "autoMatchCount", so any event with data must
                    // carry an Integer under that key.
                    int autoMatchCount = (Integer) eventData.getData("autoMatchCount");
                    ToastUtils.show(String.format(getResources().getString(R.string.match_count), autoMatchCount));
                }
                if (manageAppNotifyAdapter != null) {
                    manageAppNotifyAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


    }

    /**
     * Each time the screen returns, the search text and its focus are cleared and all rows are
     * rebound, so flags changed while the screen was away show up.
     */
    @Override
    protected void onResume() {
        super.onResume();

        this.mIsCacheClear = false;
        this.mSearchEditText.setText("");
        this.mSearchEditText.clearFocus();
        if (manageAppNotifyAdapter != null) {
            manageAppNotifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {
        hiddenFab();
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView's idle state, so rows are rebound once scrolling stops.
        switch (newState) {
            case 0:
                if (manageAppNotifyAdapter != null) {

                    manageAppNotifyAdapter.notifyDataSetChanged();
                }
        }
    }
    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {
        showFab();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {

    }

    /**
     * Writes the adapter's list, in its current row order and with any flags toggled here, back
     * into the repository, then saves it through LaunchableInfoManager. Nothing is written when
     * the list is empty.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.isShowing = false;

        ArrayList<LaunchableInfo> manageAppNotifyItems = manageAppNotifyAdapter.getLaunchableInfos();
        if (!CollectionUtils.isEmpty(manageAppNotifyItems)) {

            AppRepository.getInstance().resetLaunchables(manageAppNotifyItems);
            LaunchableInfoManager.getInstance().saveApps(manageAppNotifyItems, true, null);

        }
    }
    /**
     * Rebinds every row and applies the current theme colour to the app bar again.
     */
    public void refresh() {
        if (manageAppNotifyAdapter != null) {
            manageAppNotifyAdapter.notifyDataSetChanged();
        }

        int appthemeColor = ThemeManager.getInstance().getThemeColor();

        appBarLayout.setBackgroundColor(appthemeColor);
    }

    public void scroll2Top() {
        // recyclerView is null after onDestroy, so this becomes a no-op then.
        if (recyclerView == null) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The adapter copies the repository's launchables when it is built, so a fresh call here
     * re-reads them. The drag manager wraps the adapter, the list gets the wrapper and the drag
     * animator, and then the manager attaches to the list.
     */
    public void setAdapter() {
        this.manageAppNotifyAdapter = new OverlaysWindowNotifySettingsAdapter(this);

        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageAppNotifyAdapter);

        final com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Slides the menu back in by its current height.
     */
    public void showFab() {
        int height = (int) fabMenu.getHeight();
        ViewAnimator.getInstance().slideIn(fabMenu, height, null);
    }

}
