/*
 * Shows the launcher's groups in a list whose rows can be reordered by long-press drag, and writes
 * the result back when the screen is left. initWidget configures the list and a drag-drop manager,
 * and setAdapter needs both to exist before it wraps a ManageGroupsAdapter for dragging and
 * attaches it. A row's context menu pins its group to the top or renames it, using the position
 * the adapter recorded. Leaving through the back view or the back key saves the adapter's groups
 * to AppRepository and GroupInfoManager and posts a sync event. A group-precreated event rebinds
 * the rows.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分组管理界面
 */

public class ManageGroupsActivity extends LauncherBasicActivity implements OnScrollCallback  {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    AppItemShadowDecorator headersDecor;
    public LinearLayoutManager linearLayoutManager;
    RecyclerView.Adapter mWrappedAdapter;
    public ManageGroupsAdapter manageGroupsAdapter;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    @BindView(R.id.titleView)
    TextView titleView;
    public boolean isShowing = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_groups;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The app bar takes the current theme color here, and again in refresh.
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.manage_groups));
        linearLayoutManager = new LauncherLinearLayoutManager(ManageGroupsActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registers the list for context menus, which onCreateContextMenu below fills.
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);


        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only after a 750 ms long press and never from movement alone. Each drop
        // position is checked through the adapter's onCheckCanDrop.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
       recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // The dragged row stays fully opaque and unrotated, enlarged by 5%.
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.05f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);


        // Returning false leaves every touch to the list and the drag manager.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }

    @Override
    public void initWindow() {
        super.initWindow();


    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Saves before finish, because onBackPressed is not called on this path.
        onBack();
        finish();
    }


    @Override
    public void onBackPressed() {
        // Saves before the default back handling finishes the activity.
        onBack();
        super.onBackPressed();
    }

    private void onBack() {
        List<GroupInfo> appsInGroups = manageGroupsAdapter.getGroupInfos();
        // An empty or null group list saves nothing and posts no event.
        if (!CollectionUtils.isNullOrEmpty(appsInGroups)) {
            AppRepository.getInstance().setGroups(appsInGroups);
            GroupInfoManager.getInstance().saveGroups(appsInGroups, true, null);
            // Posted after the repository has been given the new list.
            EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.menu_manage_groups, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        // The item and its position come from what the adapter recorded when the row's menu was
        // opened.
        GroupInfo groupInfo = manageGroupsAdapter.getOperatePositonItem();
        int operatePositon = manageGroupsAdapter.getOperatePositon();
        switch (item.getItemId()) {
            case R.id.groupmenu_pin_to_top:
                List<GroupInfo> groupInfos = manageGroupsAdapter.getGroupInfos();
                // Moves the group to index 0 of the adapter's list, then redraws every row because
                // the positions before it shift.
                AppRepository.getInstance().moveGroup(groupInfos, groupInfo, 0);
                manageGroupsAdapter.notifyDataSetChanged();
                break;
            case R.id.groupmenu_rename:
                rename(operatePositon, groupInfo);
                break;
            default:
                // Unhandled items return false so normal menu processing continues.
                handled = false;
                break;
        }
        return handled;
    }

    private void rename(final int operatePositon, final GroupInfo groupInfo) {
        // The dialog cannot be cancelled and does not close on its own; input type 1 is the plain
        // text class.
        new MaterialDialog.Builder(this)
                .title(R.string.rename)
                .cancelable(false)
                .autoDismiss(false)
                .inputType(1)
                .input(ResourceUtils.getInstance().getString(R.string.input_here), groupInfo.getGroupName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        // Empty input leaves the dialog open, since it is dismissed only once a
                        // name is given.
                        if (input == null ||StringUtils.isEmpty(input.toString())) {
                        } else {
                            dialog.dismiss();
                            String content = input.toString();
                            // LauncherHelper applies the rename, and then all rows are rebound.
                            LauncherHelper.renameGroup(ManageGroupsActivity.this, groupInfo, operatePositon, content);
                            manageGroupsAdapter.notifyDataSetChanged();
                        }
                    }


                }).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setAdapter uses recyclerView and recyclerViewDragDropManager, so it runs only after
        // super.onCreate.
        setAdapter();
        refresh();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int n) {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int n) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    protected void onDestroy() {
        // The drag manager is released first, then the list's animator and adapter are detached,
        // then the wrapped adapters are released; the references are dropped last.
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
        manageGroupsAdapter = null;
        recyclerViewDragDropManager = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (manageGroupsAdapter != null) {
            // Rebinds on resume so the rows show the current group data.
            manageGroupsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    public void refresh() {
        if (manageGroupsAdapter != null) {
            manageGroupsAdapter.notifyDataSetChanged();
        }
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        // Events arrive on the main thread, so the adapter can be notified directly. Null or
        // unnamed events are ignored.
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        event.getData();
        switch (event.getWhatHappend()) {
            case "sync_group_group_precreated":
                // The null check is needed because onDestroy clears the adapter.
                if(manageGroupsAdapter!=null) {
                    manageGroupsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void setAdapter() {
        manageGroupsAdapter = new ManageGroupsAdapter(this);
        // The wrapped adapter is the one the list must use, and onDestroy releases it.
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageGroupsAdapter);      // wrap for dragging

        DraggableItemAnimator animator = new DraggableItemAnimator();
        recyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        // Attached only after the wrapped adapter and the animator are set on the list.
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);


    }


}
