/*
 * Lists applications through StopedAppsAdapter and runs "pm enable" for each ApplicationInfo that
 * the adapter reports as checked. onCreate builds the adapter, wraps it with the drag-drop manager
 * configured in initWidget and attaches both to the recycler view. refresh, onResume and each
 * return to scroll idle rebind every row through notifyDataSetChanged. tvRight1 toggles select-all
 * and select-none on the adapter, and tvRight starts pmEnable, which shows a progress dialog, runs
 * the shell commands in a background task and, when commands were run, posts
 * "async_reload_launchables". onDestroy releases the drag-drop manager, the recycler view's
 * adapter and the wrapped adapter in turn.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.dialog.ProgressDialog;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StopedAppsActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.tvRight)
    TextView tvRight; // 解隐藏
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    /**
     * The drag-drop wrapper around stopedAppsAdapter; the recycler view holds this wrapper rather
     * than stopedAppsAdapter, and onDestroy passes it to WrapperAdapterUtils.releaseAll.
     */
    RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;


    @BindView(R.id.tvRight1)
    TextView tvRight1; // 全选
    @BindView(R.id.titleView)
    TextView titleView;

    public LinearLayoutManager linearLayoutManager;
    public StopedAppsAdapter stopedAppsAdapter;
    /**
     * Created on the first pmEnable and reused by later calls.
     */
    ProgressDialog progressDialog;

    private PictureConfig.OnSelectResultCallback resultCallback =
            new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> resultList) {
                    LocalMedia localMedia = resultList.get(0);
                    if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                        Logger.log("getCutPath:" + localMedia.getCutPath());
                    }
                }
            };

    public boolean isShowing = false;
    public Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoped_apps;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.all_apps));
        tvRight1.setText(R.string.select_all);
        tvRight.setText(R.string.enable);

        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);

        // A drag starts only after a 750 ms long press, never on a plain move, and
        // setCheckCanDropEnabled turns on the adapter's can-drop check. The dragged row keeps full
        // opacity, is scaled to 110% and is not rotated, and the pick-up animation lasts 250 ms.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);
    }

    @Override
    public void initWindow() {
        super.initWindow();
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
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Rebinds all rows and reapplies the current theme color to the app bar; the null check lets
     * it run before setAdapter has built an adapter.
     */
    public void refresh() {
        if (stopedAppsAdapter != null) {
            stopedAppsAdapter.notifyDataSetChanged();
        }
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
    }

    /**
     * 返回的时候执行的方法
     */
    private void onBack() {
    }

    @OnClick({R.id.back})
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
        // setAdapter dereferences recyclerViewDragDropManager and recyclerView, so both must
        // already be set when this line runs; refresh then has an adapter to notify.
        setAdapter();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume redraws every row from the adapter's current data.
        if (stopedAppsAdapter != null) {
            stopedAppsAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // A null event, or one with an empty name, returns at once.
        if (launcherEvent == null || StringUtils.isEmpty(launcherEvent.getWhatHappend()))
            return;
        launcherEvent.getData();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the drag-drop manager is released first, then the animator and adapter
        // are detached from the recycler view, then the wrapper chain goes to
        // WrapperAdapterUtils.releaseAll. Each step is null-checked, so a partly built activity
        // can still be destroyed.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        stopedAppsAdapter = null;
        recyclerViewDragDropManager = null;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }


    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int state) {
        // Only the idle state triggers a full rebind, so rows are redrawn once after scrolling
        // settles instead of on every scroll step.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (stopedAppsAdapter != null) {
                stopedAppsAdapter.notifyDataSetChanged();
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
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int distance) {
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int distance) {
    }


    private boolean supportsViewElevation() {
        // True on API level 21 and above, where views support elevation.
        return Build.VERSION.SDK_INT >= 21;
    }


    public void scroll2Top() {
        // Returns without scrolling once onDestroy has set recyclerView to null; otherwise it
        // smoothly scrolls back to the first row.
        if (recyclerView == null)
            return;
        if (null != recyclerView) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setAdapter() {
        // Each call builds a new StopedAppsAdapter, and the recycler view receives the drag-drop
        // wrapper around it rather than the adapter itself. attachRecyclerView comes last, after
        // the wrapped adapter and the DraggableItemAnimator are installed.
        stopedAppsAdapter = new StopedAppsAdapter(this);
        wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(stopedAppsAdapter);
        com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }


    @OnClick({R.id.tvRight})
    public void tvRightClick() {
        pmEnable();
    }

    @OnClick({R.id.tvRight1})
    public void tvRight1Click() {
        // The tag records the last action taken. With a null tag or "selectNone", a click selects
        // all, sets the label to select_none and the tag to "selectAll"; with "selectAll", it
        // selects none and flips both back. So the first click on a fresh screen always selects
        // all.
        if (tvRight1.getTag() == null || "selectNone".equals(tvRight1.getTag())) {
            if (stopedAppsAdapter != null) {
                stopedAppsAdapter.selectAll();
            }
            tvRight1.setText(R.string.select_none);
            tvRight1.setTag("selectAll");
        } else {
            if (stopedAppsAdapter != null) {
                stopedAppsAdapter.selectNone();
            }
            tvRight1.setText(R.string.select_all);
            tvRight1.setTag("selectNone");
        }
    }

    public void updateTvRight() {
        // Both header buttons show only while at least one app is checked; stopedAppsAdapter must
        // be set before this is called, since it is used without a null check.
        if (CollectionUtils.isEmpty(stopedAppsAdapter.getApplicationInfosChecked())) {
            tvRight.setVisibility(View.GONE);
            tvRight1.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight1.setVisibility(View.VISIBLE);
        }
    }

    private void pmEnable() {
        // An existing dialog is dismissed and shown again rather than a second one being made;
        // otherwise DialogFactory supplies one, which is kept for reuse.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        } else {
            progressDialog = DialogFactory.getInstance().showProgressDialog(this, ResourceUtils.getInstance().getString(R.string.wait_a_moment));
        }
        if (null != stopedAppsAdapter) {
            // Both buttons are hidden before the task starts, so neither can be pressed while
            // commands run; onNext does not show them again.
            tvRight.setVisibility(View.GONE);
            tvRight1.setVisibility(View.GONE);
            AsyncTaskHelper.execute(this, new AsyncTaskHelper.TaskCallback() {
                @Override
                public Object doSth(Object... params) {
                    if (params == null) {
                        return null;
                    }
                    String result = "";
                    // Read inside the background task, so the list used is whatever the adapter
                    // holds as checked when the task runs.
                    ArrayList<ApplicationInfo> applicationInfosChecked = stopedAppsAdapter.getApplicationInfosChecked();
                    if (CollectionUtils.isEmpty(applicationInfosChecked)) {
                        result = "empty";
                    } else {
                        for (ApplicationInfo applicationInfo : applicationInfosChecked) {
                            // Null entries and empty package names are skipped; for example, two
                            // checked apps where one has an empty name run one command.
                            if (applicationInfo == null || StringUtils.isEmpty(applicationInfo.packageName)) {
                                continue;
                            }
                            String cmdStr = "pm enable " + applicationInfo.packageName;
                            Logger.log("cmdStr:" + cmdStr);
                            // A failing command is logged and the loop goes on to the next
                            // package, and the result is still "over".
                            try {
                                ShellUtils.execCommand(cmdStr);
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                        }
                        result = "over";
                    }

                    return result;
                }

                @Override
                public void onNext(Object o) {

                    // The result picks the ending: "over" posts the reload event and closes the
                    // dialog, while "empty" only closes the dialog.
                    switch ((String) o) {
                        case "over": {
                            // 全部启用后刷新应用列表
                            EventBusHelper.post(new LauncherEvent("async_reload_launchables", null));
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                        }
                        break;
                        case "empty": {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                        break;
                    }

                }
            });
        }
    }

}
