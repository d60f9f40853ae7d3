/*
 * Shows the launchable list through ManageSilenceAdapter wrapped by a RecyclerViewDragDropManager,
 * so rows can be reordered with a long press, and themes the app bar. initWidget builds and tunes
 * the drag manager. setAdapter, run from onCreate after the base onCreate, wraps the adapter with
 * that manager and attaches the list. Leaving by the back view or the back key first passes the
 * adapter's list to AppRepository and LaunchableInfoManager. Launcher events on the main thread,
 * returning to the screen and the list coming to rest all trigger a full redraw.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageSilenceActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wttvStopedApps)
    WithTitleTextView wttvStopedApps;
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    public Context mContext;
    public ManageSilenceAdapter manageSilenceAdapter;
    public LinearLayoutManager linearLayoutManager;
    RecyclerView.Adapter mWrappedAdapter;
    @BindView(R.id.titleView)
    TextView titleView;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    /**
     * Picker callback that reads only the first selected item and logs its crop path when one is
     * set.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                Logger.log("getCutPath:" + localMedia.getCutPath());
            }
        }
    };
    public boolean isShowing = false;

    private void onBack() {
        ArrayList<LaunchableInfo> launchableInfos = this.manageSilenceAdapter.getLaunchableInfos();
        // An empty list is not saved, so the repository and the stored order stay untouched.
        if (!CollectionUtils.isEmpty(launchableInfos)) {
            // The in-memory repository gets the new list first, then LaunchableInfoManager writes
            // it.
            AppRepository.getInstance().resetLaunchables(launchableInfos);
            LaunchableInfoManager.getInstance().saveApps(launchableInfos, true, null);
        }
    }

    private boolean supportsViewElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_silence;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int colorId = ThemeManager.getInstance().getThemeColor();
        // The theme color is applied here and again in refresh, so the bar follows a theme change
        // on each refresh.
        appBarLayout.setBackgroundColor(colorId);

        String silenceTitle = ResourceUtils.getInstance().getString(R.string.manage_silence_space);
        titleView.setText(silenceTitle);
        wttvStopedApps.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon opens a confirm dialog showing all_apps_desc, with no callback.
                DialogFactory.getInstance().showConfirmDialog(ManageSilenceActivity.this,
                        R.string.tips, R.string.all_apps_desc, null);
            }
        });
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);

        // 拖拽管理器
        final RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        this.recyclerViewDragDropManager = dragDropManager;
        // Drags start only from a long press, not from moving a finger, so ordinary scrolling is
        // left alone.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);
        // With this on, the manager asks the adapter before each drop.
        dragDropManager.setCheckCanDropEnabled(true);

        // A long press needs 750 ms. The lifted row keeps full opacity, grows to 1.1 times its
        // size and does not tilt, with a 250 ms start animation.
        dragDropManager.setLongPressTimeout(750);
        dragDropManager.setDragStartItemAnimationDuration(250);
        dragDropManager.setDraggingItemAlpha(1.0f);
        dragDropManager.setDraggingItemScale(1.1f);
        dragDropManager.setDraggingItemRotation(0f);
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
        onBack();
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the drag manager from initWidget and the bound recyclerView, so both must exist
        // once the base onCreate returns.
        setAdapter();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: release the drag manager, detach the animator and adapter from the list,
        // then release the wrapper chain with WrapperAdapterUtils.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (this.recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (this.mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        manageSilenceAdapter = null;
        recyclerViewDragDropManager = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (event != null) {
            String whatHappend = event.getWhatHappend();
            if (StringUtils.isEmpty(whatHappend)) {
                return;
            }
            LauncherEventData eventData = event.getData();
            switch (whatHappend) {
                case "sync_update_list":
                    if (eventData != null) {
                        // Expects an Integer under autoMatchCount; it is unboxed to fill the
                        // match_count format string.
                        int autoMatchCount = (Integer) eventData.getData("autoMatchCount");
                        ToastUtils.show(String.format(getResources().getString(R.string.match_count), autoMatchCount));
                    }
                    if (manageSilenceAdapter != null) {
                        manageSilenceAdapter.notifyDataSetChanged();
                    }
                    break;
                case "sync_reload_launchables_end":// 重载启动项的结束事件
                    ToastUtils.show(getResources().getString(R.string.reload_apps_ok));
                    if (manageSilenceAdapter != null) {
                        manageSilenceAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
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

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until setAdapter runs and after onDestroy, hence the checks here and
        // in the other refresh paths.
        if (manageSilenceAdapter != null) {
            manageSilenceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int distanceY) {
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滑动结束
            // The whole list is redrawn once scrolling stops, not row by row while it moves.
            if (manageSilenceAdapter != null) {
                manageSilenceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int distanceY) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * Redraws the list when the adapter exists and reapplies the current theme color to the app
     * bar.
     */
    public void refresh() {
        if (manageSilenceAdapter != null) {
            manageSilenceAdapter.notifyDataSetChanged();
        }
        int colorId = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(colorId);
    }

    public void scroll2Top() {
        // Returns silently once onDestroy has cleared the list.
        if (recyclerView == null || recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }

    public void setAdapter() {
        this.manageSilenceAdapter = new ManageSilenceAdapter(this);
        // The RecyclerView is given the wrapped adapter, not ManageSilenceAdapter itself, so the
        // drag manager sits between them and can handle drags.
        this.mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageSilenceAdapter);
        final DraggableItemAnimator animator = new DraggableItemAnimator();
        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);
        // Attaching hooks the manager's touch handling into the list.
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    @OnClick(R.id.wttvStopedApps)
    public void wttvStopedAppsClick() {
        IntentUtils.start(this, StopedAppsActivity.class);
    }

}
