/*
 * Edits one launcher group: its name, its lock and visibility, and the order of its items.
 * onCreate reads the GroupInfo and its position from the arguments. initWidget then builds the
 * views and the drag-sortable grid. After that, updateView and updateStatus set the cover, the
 * status text and the three bottom buttons from the group's lock flag, visibility and item count.
 * Button clicks change the shared groupInfo, save it through AppRepository and redraw through
 * toggleCover. EventBus events posted elsewhere refresh the adapters and rerun updateView, and a
 * changed name is applied in onStop through LauncherHelper.renameGroup.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.LogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.launcher.widget.recyclerview.LauncherSnappyGridLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupEditFragment extends BasicFragment {

    RecyclerView rvGroup;

    View layoutEmpty;

    EditText etGroupName;

    View groupView;

    /**
     * Filled by GroupEditFragment_ViewBinding when initWidget calls ButterKnife.bind, as are
     * blurCover and layoutBottomRecyclerView; the other view fields are looked up by hand with
     * findViewById.
     */
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;

    GroupItemEditAdapter groupLaunchInfoAdapter;

    BottomEditAdapter bottomEditAdapter;

    @BindView(R.id.blurCover)
    SimpleDraweeView blurCover;

    @BindView(R.id.layoutBottomRecyclerView)
    View layoutBottomRecyclerView;

    View bottomLayout;
    ImageButton btnHidden;
    ImageButton btnDelete;
    ImageButton btnLock;
    ImageButton ibNewGroup;
    ImageButton ibMore;

    /**
     * Holds whichever password dialog was shown last; each set-password, cover-unlock or
     * lock-button prompt replaces it.
     */
    MaterialDialog passwordGroupDialog;

    /**
     * Assigned only in onCreate; null counts as a new, unnamed group for isNewGroupItem and makes
     * setRecyclerView finish the activity.
     */
    GroupInfo groupInfo = null;

    RelativeLayout rlCover;

    ShimmerTextView tvStatus;

    Shimmer shimmer;

    private String oldGroupName;

    private GroupOnClick groupOnClick;

    /**
     * Taken from the "position" argument; -1 disables the name field, and the value is passed on
     * to renameGroup and sortGroup.
     */
    private int positionInGroup;

    private void initRecyclerView() {
        setRecyclerView();
        updateView();
    }

    private boolean isNewGroupItem() {
        return groupInfo == null;
    }

    public static GroupEditFragment newInstance(BundleData bundleData) {
        Bundle args = new Bundle();
        args.putParcelable("data", bundleData);
        GroupEditFragment fragment = new GroupEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the empty placeholder with the plain group icon when the group has no name or
     * AppRepository returns no launchables for it, and hides the placeholder otherwise; the icon
     * is left unchanged in the non-empty case.
     */
    private void refreshLayoutEmpty() {

        if (groupInfo != null && groupInfo.getGroupName() != null) {
            List list = AppRepository.getInstance().getLaunchablesByGroup(groupInfo.getGroupName());
            if (CollectionUtils.isEmpty(list)) {
                layoutEmpty.setVisibility(View.VISIBLE);
                ibNewGroup.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_group_200));
            } else {
                layoutEmpty.setVisibility(View.GONE);
            }
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            ibNewGroup.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_group_200));
        }
    }

    private void setRecyclerView() {

        if (groupInfo != null) {
            String groupName = groupInfo.getGroupName();
            groupLaunchInfoAdapter = new GroupItemEditAdapter(getActivity(), groupName, rvGroup);

            // The column count comes from LauncherSettings, and a scroll snaps to the start of a
            // row over 400 ms with a decelerating curve.
            SnappyGridLayoutManager layoutManager = new LauncherSnappyGridLayoutManager(getActivity(), LauncherSettings.getInstance().getGroupItemPerLineColumn());
            layoutManager.setSnapType(SnapType.START);
            layoutManager.setSnapDuration(400);
            layoutManager.setSeekDuration(400);
            layoutManager.setSnapInterpolator(new DecelerateInterpolator());
            rvGroup.setLayoutManager(layoutManager);
            rvGroup.setHasFixedSize(true);

            // The context menu is registered on the activity, so long-press menu callbacks for
            // this grid arrive in LauncherActivity, not in this fragment.
            if (getActivity() instanceof LauncherActivity) {
                // context menu for Overlay's Group
                ((LauncherActivity) getActivity()).registerForContextMenu(rvGroup);
            }

            //drag
            RecyclerViewDragDropManager dragSortRecyclerViewTouchManager = new RecyclerViewDragDropManager();
            // A drag starts only after a 750 ms long press, never on a plain move, and the lifted
            // item is drawn at full opacity, 1.1 times larger and unrotated.
            dragSortRecyclerViewTouchManager.setInitiateOnLongPress(true);
            dragSortRecyclerViewTouchManager.setInitiateOnMove(false);
            dragSortRecyclerViewTouchManager.setCheckCanDropEnabled(true);
            dragSortRecyclerViewTouchManager.setLongPressTimeout(750);
            dragSortRecyclerViewTouchManager.setDragStartItemAnimationDuration(250);
            dragSortRecyclerViewTouchManager.setDraggingItemAlpha(1.0f);
            dragSortRecyclerViewTouchManager.setDraggingItemScale(1.1f);
            dragSortRecyclerViewTouchManager.setDraggingItemRotation(0.0f);
            RecyclerView.Adapter draggableItemAdapter = dragSortRecyclerViewTouchManager.createWrappedAdapter(groupLaunchInfoAdapter);

            //swipe
            com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator swipeItemAnimator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

            // rvGroup gets the manager's wrapping adapter rather than groupLaunchInfoAdapter
            // itself, so drag handling sits between the RecyclerView and the item adapter.
            rvGroup.setAdapter(draggableItemAdapter);
            rvGroup.setItemAnimator(swipeItemAnimator);

            dragSortRecyclerViewTouchManager.attachRecyclerView(rvGroup);

        } else {
            // Without a group there is nothing to edit, so the user sees an error and the hosting
            // activity is closed.
            ToastUtils.show(R.string.error_in_edit_group);
            getActivity().finish();
        }
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_group_edit, container, false);
        ButterKnife.bind(this, rootView);

        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        btnHidden = (ImageButton) rootView.findViewById(R.id.btnHidden);
        btnDelete = (ImageButton) rootView.findViewById(R.id.btnDelete);
        btnLock = (ImageButton) rootView.findViewById(R.id.btnLock);


        ibNewGroup = (ImageButton) rootView.findViewById(R.id.ibNewGroup);

        RelativeLayout.LayoutParams ibNewGroupLayoutParams = (RelativeLayout.LayoutParams) ibNewGroup.getLayoutParams();
        // For example, on a 1080 px wide screen at density 3: (1080 - 165 - 240) / 2 = 337 after
        // integer division, and the top margin becomes 337 - 144 - 120 = 73 px.
        int ibNewGroupBarHeight = (LauncherHelper.getScreenWidth(getActivity()) - DensityUtils.dipToPx(getActivity(), 55.0F) - DensityUtils.dipToPx(getActivity(), 80.0F)) / 2;
        ibNewGroupLayoutParams.topMargin = ibNewGroupBarHeight - DensityUtils.dipToPx(getActivity(), 48.0F) - DensityUtils.dipToPx(getActivity(), 80.0F) / 2;

        etGroupName = (EditText) rootView.findViewById(R.id.etGroupName);
        ibMore = (ImageButton) rootView.findViewById(R.id.ibMore);
        // This override does not call super, so opening the sort menu leaves the keyboard as it
        // is.
        ibMore.setOnClickListener(new GroupOnClick(etGroupName) {
            @Override
            public void onClick(View v) {
                showPopupMenu(ibMore);
            }
        });

        rlCover = (RelativeLayout) rootView.findViewById(R.id.rlCover);
        tvStatus = (ShimmerTextView) rootView.findViewById(R.id.tvStatus);
        // change wallpaper background of theme selected.
        String wallPaperPath = ThemeManager.getInstance().getWallpaperPath();
        // The cached theme wallpaper goes into blurCover first; a blurred wallpaper file, when its
        // path is set and the file exists, is then loaded over it, and otherwise the theme color
        // fills the background.
        ImageLoaderHolder.getImageLoader().displayCached(blurCover, wallPaperPath);

        // blurred wallpaper of the selected theme, or the theme color if there is none
        String blurWallpaperPath = ThemeManager.getInstance().getBlurWallpaperPath();
        if (!StringUtils.isEmpty(blurWallpaperPath) && FileUtils.exists(blurWallpaperPath)) {
            ImageLoader.getInstance().displayImage("file://" + blurWallpaperPath, blurCover);
        } else {
            blurCover.setBackgroundColor(ThemeManager.getInstance().getThemeColor());
        }

        //animator
        shimmer = new Shimmer();
        // For desktop styles 0 and 4 the lock cover takes the theme's dark color; any other style
        // keeps the layout's own background.
        if (LauncherSettings.getInstance().getDesktopStyle() == 0
                || LauncherSettings.getInstance().getDesktopStyle() == 4) {
            rlCover.setBackgroundColor(ThemeManager.getInstance().getThemeDarkColor());
        }

        groupView = rootView.findViewById(R.id.groupView);
        layoutEmpty = rootView.findViewById(R.id.layoutEmpty);

        // One shared listener hides the keyboard when the user taps the group area or the grid
        // outside the name field.
        groupOnClick = new GroupOnClick(etGroupName);
        groupView.setOnClickListener(groupOnClick);
        rvGroup = (RecyclerView) rootView.findViewById(R.id.rvGroup);
        rvGroup.setOnClickListener(groupOnClick);

        // This must come after every findViewById above, because updateView and updateStatus touch
        // layoutEmpty, ibNewGroup, rlCover, tvStatus and all three buttons.
        initRecyclerView();

        // The name is read-only for groups of type 1, for position -1 and for the group named
        // "Default".
        if (groupInfo != null && (1 == groupInfo.getGroupType()
                || -1 == positionInGroup
                || "Default".equals(groupInfo.getGroupName()))) {
            etGroupName.setEnabled(false);
            etGroupName.setClickable(false);
        }

        bottomRecyclerView.setLayoutManager(new LauncherLinearLayoutManager(getContext(), 0, false));
        bottomEditAdapter = new BottomEditAdapter(getActivity(), groupInfo);
        bottomRecyclerView.setAdapter(bottomEditAdapter);
        // The "Default" group hides both bottom areas and shows the localized home label; onStop
        // treats that label as "no rename".
        if (groupInfo != null && "Default".equals(groupInfo.getGroupName())) {
            layoutBottomRecyclerView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            etGroupName.setText(R.string.group_home);
        }
        // When the device shows a navigation bar, the bottom list is lifted by the bar's height so
        // that it is not drawn underneath it.
        if (LauncherHelper.hasSpareSpace(getActivity()) && !LauncherSettings.getInstance().isHaveHiddenNavigationBar()) {   //有导航栏情况下
            ((RelativeLayout.LayoutParams) layoutBottomRecyclerView.getLayoutParams()).setMargins(0, 0, 0, DeviceUtils.getNavigationBarHeight(getActivity()));
        } else {
            ((RelativeLayout.LayoutParams) layoutBottomRecyclerView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        return rootView;
    }


    /**
     * Locking relies on one password shared by all groups and stored in LauncherSettings. If this
     * group is locked and no password exists yet, the user must set one before the status is
     * redrawn; otherwise updateStatus runs at once. For example, locking the first group ever
     * opens the non-cancelable set-password dialog.
     */
    private void toggleCover(final GroupInfo groupInfo, View rlCover, ShimmerTextView tvStatus, Shimmer shimmer, ImageButton deleteBtn, ImageButton lockBtn, ImageButton hiddenBtn) {

        if (groupInfo.isLock()
                && StringUtils.isEmpty(LauncherSettings.getInstance().getLockGroupPassword())) {

            passwordGroupDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.set_group_password)
                    .cancelable(false).autoDismiss(false)
                    .inputType(130)
                    .input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            // An empty answer clears the lock flag on the in-memory group and
                            // resets the lock button, the shimmer and the delete button; a
                            // non-empty answer is stored as the shared password and the status is
                            // redrawn.
                            if (input == null || StringUtils.isEmpty(input.toString())) {
                                groupInfo.setLock(false);
                                lockBtn.setImageResource(R.drawable.ic_unlock);
                                lockBtn.setTag("unlocked");
                                shimmer.cancel();

                                deleteBtn.setEnabled(true);
                            } else {
                                dialog.dismiss();
                                LauncherSettings.getInstance().setLockGroupPassword(input.toString());
                                updateStatus();
                            }
                        }
                    }).show();
        } else {
            updateStatus();
        }
    }

    /**
     * Picks one of three button layouts. An empty group shows only the delete button. An unlocked,
     * visible group is editable with no cover. A group that is locked or hidden shows the cover, a
     * status line and a disabled delete button.
     */
    private void updateStatus() {
        if (groupInfo != null) {
            String groupName = groupInfo.getGroupName();
            List launchables = AppRepository.getInstance().getLaunchablesByGroup(groupName);
            if (launchables == null || launchables.size() <= 0) {
                ///把最低一个辅助按钮隐藏
                btnHidden.setVisibility(View.GONE);
                //底部按钮区域显示出来
                bottomLayout.setVisibility(View.VISIBLE);
                //让删除按钮释放出来，设为group删除功能
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setImageResource(R.drawable.ic_group_delete);
                btnDelete.setTag("delete");
                //把锁按钮消失
                btnLock.setVisibility(View.GONE);
            } else if (!groupInfo.isLock() && groupInfo.isVisible()) {
                groupInfo.setEditable(true);
                rlCover.setVisibility(View.GONE);
                if (shimmer != null) {
                    shimmer.cancel();
                }
                btnDelete.setEnabled(true);

                //第三个小按钮显示
                btnHidden.setVisibility(View.VISIBLE);
                btnHidden.setImageResource(R.drawable.ic_eye_open);
                btnHidden.setTag("visible");

                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setImageResource(R.drawable.ic_group_delete);
                btnDelete.setTag("group");

                //第二个按钮
                btnLock.setImageResource(R.drawable.ic_unlock);
                btnLock.setTag("unlocked");
                btnLock.setVisibility(View.VISIBLE);
            } else {
                // If the user has already unlocked the cover by tapping it, editable is true and
                // the cover stays hidden.
                if (!groupInfo.isEditable()) {
                    rlCover.setVisibility(View.VISIBLE);
                }
                if (groupInfo.isVisible() == false && groupInfo.isLock()) {
                    tvStatus.setText(R.string.group_status_locked_and_invisible);
                    //隐藏显示
                    btnLock.setVisibility(View.VISIBLE);
                    btnLock.setImageResource(R.drawable.ic_lock);
                    btnLock.setTag("locked");
                    //显示状态
                    btnHidden.setVisibility(View.VISIBLE);
                    btnHidden.setImageResource(R.drawable.ic_eye_close);
                    btnHidden.setTag("invisible");
                } else if (groupInfo.isLock() && groupInfo.isVisible()) {
                    tvStatus.setText(R.string.group_status_locked);
                    //隐藏显示
                    btnLock.setVisibility(View.VISIBLE);
                    btnLock.setImageResource(R.drawable.ic_lock);
                    btnLock.setTag("locked");
                    //显示状态
                    btnHidden.setVisibility(View.VISIBLE);
                    btnHidden.setImageResource(R.drawable.ic_eye_open);
                    btnHidden.setTag("visible");
                } else if (groupInfo.isLock() == false && groupInfo.isVisible() == false) {
                    tvStatus.setText(R.string.group_status_invisible);
                    //隐藏显示
                    btnLock.setVisibility(View.VISIBLE);
                    btnLock.setImageResource(R.drawable.ic_unlock);
                    btnLock.setTag("unlocked");
                    //显示状态
                    btnHidden.setVisibility(View.VISIBLE);
                    btnHidden.setImageResource(R.drawable.ic_eye_close);
                    btnHidden.setTag("invisible");
                }


                shimmer.start(tvStatus);

                //删除按钮
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setImageResource(R.drawable.ic_group_delete);
                btnDelete.setTag("group");
                // Delete stays disabled until the cover is dismissed by a tap and, for locked
                // groups, the correct password.
                btnDelete.setEnabled(false);

                //隐藏时的其它按钮
                LauncherEventData launchableChangeData = new LauncherEventData();
                launchableChangeData.putData("witch", "indicator");
                // Other listeners learn through this event that the group is now in its covered
                // state.
                EventBusHelper.post(new LauncherEvent("sync_group_toggle_bottom_recycler_view", launchableChangeData));
            }
        }
    }

    /**
     * Rebuilds the whole editing state and reattaches every button listener. It runs from
     * initWidget, from updateAdapter and after group events, so repeated calls simply replace the
     * listeners.
     */
    private void updateView() {

        // The placeholder is hidden first so that only the branches below decide whether it shows.
        layoutEmpty.setVisibility(View.GONE);

        if (isNewGroupItem()) {
            LogHelper.debug("new group item");

            if (groupInfo != null) {
                groupInfo.setEditable(true);
            }
            rlCover.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
            ibNewGroup.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_circle_add_200));

        } else {

            refreshLayoutEmpty();

            // Tapping the group icon of an existing group hides the keyboard and asks, through
            // EventBus, for the bottom list to be toggled.
            ibNewGroup.setOnClickListener(new GroupOnClick(etGroupName) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    EventBusHelper.post(new LauncherEvent("sync_group_toggle_bottom_recycler_view", null));
                }
            });
        }

        if (groupInfo != null) {
            etGroupName.setText(groupInfo.getGroupName());
            // Passing the fields as arguments lets toggleCover redraw after the dialog input
            // without reading the view fields again.
            toggleCover(groupInfo, rlCover, tvStatus, shimmer, btnDelete, btnLock, btnHidden);
        } else {
            etGroupName.setText("");
            btnHidden.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnLock.setVisibility(View.GONE);
        }


        // On a locked group a tap asks for the shared password. A wrong entry leaves the dialog
        // open, because autoDismiss is off, while the correct one makes the group editable and
        // removes the cover. An unlocked group is uncovered at once.
        rlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null && groupInfo.isLock()) {
                    passwordGroupDialog = new MaterialDialog.Builder(getActivity())
                            .title(R.string.set_group_password)
                            .cancelable(true).autoDismiss(false)
                            .inputType(130)
                            .input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (input == null || !input.toString().equals(LauncherSettings.getInstance().getLockGroupPassword())) {

                                    } else {
                                        dialog.dismiss();
                                        groupInfo.setEditable(true);
                                        //手势解除背景色设置
                                        rlCover.setVisibility(View.GONE);
                                        btnDelete.setEnabled(true);
                                    }
                                }
                            }).show();
                } else {
                    groupInfo.setEditable(true);
                    //手势解除背景色设置
                    rlCover.setVisibility(View.GONE);
                    btnDelete.setEnabled(true);
                }
            }
        });

        //删除当前Group
        btnDelete.setOnClickListener(new GroupOnClick(etGroupName) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                LauncherHelper.deleteGroup(getActivity(), groupInfo);
            }
        });
        //显示隐藏
        btnHidden.setOnClickListener(new GroupOnClick(etGroupName) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if ("invisible".equals(btnHidden.getTag())) {
                    groupInfo.setVisible(true);
                } else {
                    groupInfo.setVisible(false);
                }
                groupInfo.setEditable(false);
                rlCover.setVisibility(View.VISIBLE);

                AppRepository.getInstance().saveGroup(groupInfo);
                toggleCover(groupInfo, rlCover, tvStatus, shimmer, btnDelete, btnLock, btnHidden);


                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
            }
        });
        //锁
        btnLock.setOnClickListener(new GroupOnClick(etGroupName) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if ("locked".equals(btnLock.getTag())) {
                    passwordGroupDialog = new MaterialDialog.Builder(getActivity())
                            .title(R.string.set_group_password)
                            .cancelable(true).autoDismiss(false)
                            .inputType(130)
                            .input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (input == null || !input.toString().equals(LauncherSettings.getInstance().getLockGroupPassword())) {

                                    } else {
                                        dialog.dismiss();
                                        groupInfo.setLock(false);

                                        AppRepository.getInstance().saveGroup(groupInfo);
                                        toggleCover(groupInfo, rlCover, tvStatus, shimmer, btnDelete, btnLock, btnHidden);
                                    }
                                }
                            }).show();
                } else {
                    groupInfo.setLock(true);
                    AppRepository.getInstance().saveGroup(groupInfo);
                }

                toggleCover(groupInfo, rlCover, tvStatus, shimmer, btnDelete, btnLock, btnHidden);

                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
            }
        });
        // This also draws the buttons while toggleCover's set-password dialog is still open, since
        // in that case toggleCover does not reach updateStatus itself.
        updateStatus();
    }

    /**
     * @see LauncherEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        switch (launcherEvent.getWhatHappend()) {
            case "sync_group_launchable_infos_changed":
                if (groupLaunchInfoAdapter != null) {
                    groupLaunchInfoAdapter.notifyDataSetChanged();
                }
                updateView();
                break;
            case "sync_group_launchable_info_reverse":
                if (bottomEditAdapter != null) {
                    bottomEditAdapter.notifyDataSetChanged();
                }
                //底部布局把把辅助按钮给显示 锁，状态
                updateView();
                break;
            case "sync_group_deleted":
                if (bottomEditAdapter != null) {
                    bottomEditAdapter.notifyDataSetChanged();
                }
                break;
            case "sync_group_item_changed":
                if (groupLaunchInfoAdapter != null) {
                    groupLaunchInfoAdapter.notifyDataSetChanged();
                }
                if (bottomEditAdapter != null) {
                    bottomEditAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (groupInfo != null) {
            String newGroupName;
            if (etGroupName.getText() == null) {
                newGroupName = "";
            } else {
                newGroupName = etGroupName.getText().toString();
            }

            if (StringUtils.isEmpty(newGroupName)
                    || "Default".equals(newGroupName)
                    || ResourceUtils.getInstance().getString(R.string.group_home).equals(newGroupName)
                    || newGroupName.equals(groupInfo.getGroupName())) {
                EventBusHelper.post(new LauncherEvent("sync_refresh_desktop_items", null));
            } else {
                LogHelper.info("onStop newGroupName:" + newGroupName);
                LauncherHelper.renameGroup(getActivity(), groupInfo, positionInGroup, newGroupName);
            }
        }
    }

    /**
     * Returns null for a null anchor and otherwise the shown menu. Sorting by usage reports the
     * click as handled, but sorting by alphabet falls through to return false after it has sorted.
     */
    public PopupMenu showPopupMenu(final View v) {
        if (v == null) {
            return null;
        }

        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(R.menu.menu_manage_group_item_edit, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item == null) {
                    return false;
                }

                switch (item.getItemId()) {
                    case R.id.menu_group_edit_sort_by_usages_quantity:
                        LauncherHelper.sortGroup(getActivity(), positionInGroup, groupInfo, "sort_by_usages_quantity");
                        return true;
                    case R.id.menu_group_edit_order_by_alphabet:
                        LauncherHelper.sortGroup(getActivity(), positionInGroup, groupInfo, "order_by_alphabet");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        popup.show();
        return popup;
    }


    /**
     * The grid adapter exists only if setRecyclerView saw a non-null group, so groupInfo is set
     * whenever the adapter is reloaded here by group name.
     */
    public void updateAdapter() {
        updateView();
        if (groupLaunchInfoAdapter != null) {
            String groupName = groupInfo.getGroupName();
            groupLaunchInfoAdapter.updateAdapter(groupName);
        }
    }

    /**
     * Base listener that hides the keyboard for the name field; most subclasses call super first
     * and then do their own work.
     */
    class GroupOnClick implements View.OnClickListener {

        EditText etGroupName;

        public GroupOnClick(EditText etGroupName) {
            this.etGroupName = etGroupName;
        }

        @Override
        public void onClick(View v) {
            InputMethodUtils.hideKeyboardWithContext(getActivity(), etGroupName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey("data")) {
            BundleData bundleData = args.getParcelable("data");
            if (bundleData != null && bundleData.containsKey("groupInfo")) {
                groupInfo = (GroupInfo) bundleData.getObject("groupInfo");
                // The "position" entry must be present whenever "groupInfo" is, because casting a
                // null object to int throws NullPointerException.
                positionInGroup = (int) bundleData.getObject("position");

                if (groupInfo != null) {
                    oldGroupName = groupInfo.getGroupName();
                    LogHelper.info("onCreate oldGroupName:" + oldGroupName);
                } else {
                    ToastUtils.show(R.string.error_in_edit_group);
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }
}
