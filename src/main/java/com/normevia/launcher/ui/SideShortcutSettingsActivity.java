/*
 * Lets the user choose and reorder the shortcut items for the left or the right side panel, one
 * side at a time, switched by the btnLeft and btnRight tabs. A SideAdapter lists the items and is
 * wrapped by RecyclerViewDragDropManager so that a long press starts a drag to reorder them. When
 * the user leaves a side, that side's checked items are written to
 * LauncherCache.setCheckedSlideItems, with true for left and false for right. Which side is active
 * is kept only in the two buttons' tags, "checked" or "unchecked".
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SideShortcutSettingsActivity extends LauncherBasicActivity implements OnScrollCallback {
    /**
     * The drag-enabled wrapper around sideAdapter. The RecyclerView holds this wrapper rather than
     * sideAdapter, and onDestroy releases it.
     */
    RecyclerView.Adapter mWrappedAdapter;
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    public Context mContext;
    public InputMethodManager mInputMethodManager;
    public boolean mShouldOrderByRecents;
    public boolean mShouldOrderByUsages;
    public PackageManager mPm;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    public LinearLayoutManager linearLayoutManager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    AppItemShadowDecorator headersDecor = null;

    public SideAdapter sideAdapter;

    /**
     * Theme colour read in initWidget and used to tint the unselected tab's drawable on every tab
     * switch.
     */
    int themeColor;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;

    private boolean supportsViewElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 保存修改
     */
    private void saveBeforeLeave() {
        //保存之前的选择
        if ("checked".equals(btnLeft.getTag())) {
            // If neither button is tagged "checked", nothing is saved. setAdapter tags left as
            // checked, and each tab handler sets one tag checked and the other unchecked, so after
            // onCreate exactly one side is marked.
            saveLeft();
        } else if ("checked".equals(btnRight.getTag())) {
            saveRight();
        }
    }


    /**
     * Stores the adapter's currently checked items as the left side's selection; does nothing
     * while no adapter exists.
     */
    private void saveLeft() {
        if (sideAdapter != null) {
            LinkedHashMap<String, SlideItem> map = sideAdapter.getChecked();
            LauncherCache.getInstance().setCheckedSlideItems(true, map);
        }
    }

    /**
     * Same as saveLeft, but stores the items for the right side by passing false.
     */
    private void saveRight() {
        if (sideAdapter != null) {
            LinkedHashMap<String, SlideItem> map = sideAdapter.getChecked();
            LauncherCache.getInstance().setCheckedSlideItems(false, map);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_side_shortcut_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_side_shortcut));
        // The right tab starts with the tinted unselected drawable, which matches setAdapter(true)
        // making the left side active in onCreate.
        btnRight.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_tab_right_unselected), ColorStateList.valueOf(themeColor)));
        btnRight.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color0));

        linearLayoutManager = new LauncherLinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);
        // Drags start only after a 750 ms long press, never on plain movement, so ordinary
        // scrolling still works. With setCheckCanDropEnabled, the manager asks the adapter whether
        // each drop position is allowed.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // The dragged item stays fully opaque, grows by 10 percent (scale 1.1) and is not rotated.
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);
        this.mContext = getApplicationContext();
        this.mInputMethodManager = (InputMethodManager) this.getSystemService(
                INPUT_METHOD_SERVICE);
    }

    @Override
    public void initWindow() {
        super.initWindow();

    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick({R.id.back})
    public void onBackClick() {
        // Saving comes before finish, so the active side's selection is stored while the adapter
        // still exists.
        saveBeforeLeave();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saving runs after the default back handling. sideAdapter is still set at this point
        // because onDestroy has not run yet.
        saveBeforeLeave();
    }

    @OnClick(R.id.btnLeft)
    public void onBtnLeftClick() {
        // Does nothing if left is already active. Otherwise it restyles both tabs, flips the tags,
        // saves the right side's checks from the adapter that is still loaded, and only then
        // switches the adapter to left. Swapping the last two steps would store the left list
        // under the right side.
        Logger.log("onBtnLeftClick");
        if (!"checked".equals(btnLeft.getTag())) {
            btnRight.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_tab_right_unselected), ColorStateList.valueOf(themeColor)));
            btnRight.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color0));
            btnLeft.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.transparent));
            btnLeft.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color2));
            btnLeft.setTag("checked");
            btnRight.setTag("unchecked");
            saveRight();
            updateAdapter(true);
        }
    }

    @OnClick(R.id.btnRight)
    public void onBtnRightClick() {
        // Mirror of onBtnLeftClick: the left side is saved from the still-loaded adapter before
        // the right side is loaded.
        Logger.log("onBtnRightClick");
        if (!"checked".equals(btnRight.getTag())) {
            btnLeft.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_tab_left_unselected), ColorStateList.valueOf(themeColor)));
            btnLeft.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color0));
            btnRight.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.transparent));
            btnRight.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color2));
            btnRight.setTag("checked");
            btnLeft.setTag("unchecked");
            saveLeft();
            updateAdapter(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts on the left side. setAdapter uses recyclerViewDragDropManager and the bound
        // views, so initWidget and the view binding must have run by the time super.onCreate
        // returns.
        setAdapter(true);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // The drag manager is released first, then the RecyclerView drops its animator and
        // adapter, and only then is the wrapper released.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (recyclerView != null) {
            // The recycler view lets go of its animator and the wrapped adapter before that
            // adapter is passed to WrapperAdapterUtils.releaseAll.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        sideAdapter = null;
        recyclerViewDragDropManager = null;
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        // Events without a name are ignored, and names matching neither case pass through the
        // switch with no effect.
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        LauncherEventData d = event.getData();
        switch (event.getWhatHappend()) {
            case "sync_reload_launchables_end":
                //此为重新加载完成事件
                ToastUtils.show(getResources().getString(R.string.reload_apps_ok));
                if (sideAdapter != null) {
                    sideAdapter.notifyDataSetChanged();
                }
                break;
            case "sync_update_list":
                if (d != null) {
                    // The event data must hold an Integer under "autoMatchCount", because the cast
                    // and unboxing depend on it. The value is passed to String.format with the
                    // match_count string.
                    int pos = (Integer) d.getData("autoMatchCount");
                    ToastUtils.show(String.format(getResources().getString(R.string.match_count), pos));
                }
                if (sideAdapter != null) {
                    sideAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every visible row each time the activity comes back to the foreground.
        if (sideAdapter != null) {
            sideAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the active side here as well, because the process may be killed after this point
        // without a back press or onDestroy.
        saveBeforeLeave();
    }


    public void refresh() {
        if (sideAdapter != null) {
            sideAdapter.notifyDataSetChanged();
        }
        // Reads the theme colour again instead of using themeColor, so a theme changed since
        // initWidget is applied.
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
    }

    public void scroll2Top() {
        //滚动到顶部
        //noinspection ConstantConditions
        if (recyclerView != null && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setAdapter(boolean left) {

        // Builds a SideAdapter for the given side and wraps it for drag support. The wrapper and
        // the animator are installed on the RecyclerView before the drag manager is attached.
        sideAdapter = new SideAdapter(SideShortcutSettingsActivity.this, left);

        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(sideAdapter);  // wrap for dragging

        com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        recyclerView.setAdapter(mWrappedAdapter);                      // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);

        // complete initialization for dragging
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);

        // Marks left as the active tab; onCreate relies on this for the initial state.
        btnLeft.setTag("checked");
        btnRight.setTag("unchecked");
    }


    public void updateAdapter(boolean left) {
        // A new adapter is built only when none exists; otherwise the existing one switches sides
        // itself.
        if (sideAdapter == null) {
            setAdapter(left);
            return;
        }
        sideAdapter.updateAdapter(left);
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        // 0 is RecyclerView's idle scroll state, so rows are rebound once scrolling stops.
        if (newState == 0) {
            if (sideAdapter != null) {
                sideAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public boolean isShowing = false;

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }


    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia media = resultList.get(0);
            if (!StringUtils.isEmpty(media.getCutPath())) {
                Logger.log("getCutPath:" + media.getCutPath());
            }
        }
    };
}
