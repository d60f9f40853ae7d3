/*
 * Lets the user pick and reorder the fixed slide-up shortcuts in a list whose rows can be dragged
 * after a long press. initWidget sets up the drag manager, and setAdapter then wraps a
 * FixedSlideUpAdapter for dragging. Leaving by the back arrow or the back key saves the checked
 * items and the new order, then posts a sync event. onDestroy releases the drag manager, clears
 * the list and releases the wrapped adapter, in that order.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.LinkedHashMap;

public class BottomSlideUpSelectActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public Context mContext;
    public FixedSlideUpAdapter slideAdapter;
    /**
     * Holds the drag state. It is created in initWidget before setAdapter needs it, and released
     * in onDestroy.
     */
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    /**
     * Drag-aware wrapper around slideAdapter that the list actually shows. It is kept so onDestroy
     * can release it.
     */
    RecyclerView.Adapter mWrappedAdapter;
    int themeColor;

    /**
     * Does nothing if the adapter was never created. Otherwise it stores the selection, then the
     * order, and posts the event only after both stores are updated.
     */
    private void saveSlideUp() {
        if (null != slideAdapter) {
            // The map is a LinkedHashMap, which keeps the adapter's insertion order.
            LinkedHashMap<String, FixedSlideUpItem> applicationItem = slideAdapter.getChecked();
            LauncherCache.getInstance().setCheckedFixedSlideUpItems(applicationItem);
            FixedSlideUpManager.getInstance().setItems(slideAdapter.getChangedList());
            EventBusHelper.post(new LauncherEvent("sync_fixed_slide_up_changed", null));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_slide_up_select;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Marks the launcher for refresh as soon as the screen opens, whether or not anything is
        // changed.
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_slide_up_shortcut));
        recyclerView.setOnScrollCallback(this);
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts after a 750 ms long press, not on plain movement. The adapter is asked
        // whether each drop position is allowed.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        // The dragged row keeps full opacity, grows to 110% and does not tilt. Its lift animation
        // lasts 250 ms.
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);
        // Runs last because setAdapter wraps the adapter through the drag manager created above.
        setAdapter();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Saves before finish so the changes are stored even though the activity goes away.
        saveSlideUp();
        finish();
    }

    @Override
    public void onBackPressed() {
        saveSlideUp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null checks let onDestroy run even if initWidget never built these objects.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
        }
        // The list is detached from the wrapper before releaseAll releases the adapter chain.
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScrollDown(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {

    }

    public void setAdapter() {
        // The guard keeps a second call from wrapping a new adapter and attaching the manager
        // again.
        if (null == slideAdapter) {
            slideAdapter = new FixedSlideUpAdapter(this);
            mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(slideAdapter);
            DraggableItemAnimator animator = new DraggableItemAnimator();
            recyclerView.setAdapter(mWrappedAdapter);
            recyclerView.setItemAnimator(animator);
            // Attached only after the wrapped adapter and the animator are installed on the list.
            recyclerViewDragDropManager.attachRecyclerView(recyclerView);
        }
    }
}
