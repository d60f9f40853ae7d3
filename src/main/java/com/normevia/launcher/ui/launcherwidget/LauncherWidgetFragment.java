/*
 * Shows the slide-up widget list stored under key 60005 in WidgetManager's widget map as rows in
 * viewContainer, and lets the user add, reorder, resize or delete those widgets. The tag passed to
 * newInstance decides the top spacing in initByTag and what the close button does. The overflow
 * menu switches listStatus to sort, edit or delete and shows an icon on each row. Tapping that
 * icon goes through onIvDargViewClick, which maps the row back to a list index before acting, and
 * the check button returns to normal and rebuilds the rows. LauncherEvents from the event bus
 * refresh the cached list, rebuild rows, or save the list and leave the current mode.
 */
package com.normevia.launcher.ui.launcherwidget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LauncherWidgetManager;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherWidgetFragment extends BasicFragment {
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.ibMore)
    ImageButton ibMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ibAllRight)
    ImageButton ibAllRight;
    @BindView(R.id.viewContainer)
    LinearLayout viewContainer;
    @BindView(R.id.layoutContainer)
    View layoutContainer;

    /**
     * Cached list for key 60005, re-read from WidgetManager's map by most handlers. It can hold
     * null entries, which get no row, so row positions and list indexes differ once a null comes
     * before a widget. When the map lacks the key, the previous value is kept.
     */
    ArrayList<LauncherWidget> launcherWidgets;
    /**
     * Placement context read from the arguments. It stays null when they are missing or
     * unreadable; initByTag then takes its non-bottom branches and closeFragment does nothing.
     */
    String tag;
    /**
     * Read each time the view is created in initWidget; initByTag uses it to choose between the
     * margin and padding layouts.
     */
    boolean isShowWindowWallpaper;

    LauncherWidgetSidleUpAdapter launcherWidgetSidleUpAdapter;
    RecyclerViewDragDropManager recyclerViewDragDropManager;
    RecyclerView.Adapter mWrappedAdapter;

    /**
     * Wraps the tag in a BundleData under key "data" so onCreate can read it back; a fragment made
     * any other way has a null tag.
     */
    public static LauncherWidgetFragment newInstance(String tag) {

        Bundle args = new Bundle();
        BundleData data = new BundleData("LauncherWidgetFragment");
        data.put("tag",tag);
        args.putParcelable("data",data);
        LauncherWidgetFragment fragment = new LauncherWidgetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure reading the arguments, such as no arguments or no "data" entry, is swallowed
        // and leaves tag null.
        try{
            BundleData data = getArguments().getParcelable("data");
             tag = (String) data.get("tag");
        }catch (Exception e){
        }
        Logger.log("onCreate LauncherWidgetFragment tag:"+tag);
    }



    public int getLayoutId() {
        return R.layout.fragment_launcher_widget;
    }


    /**
     * Chooses what a row icon tap does in onIvDargViewClick. preSort, preEdit and preDelete set
     * it, and backToNormal resets it to "normal", in which taps do nothing.
     */
    public  String listStatus ="normal";//normal , sort , edit , delete

    @Override
    /**
     * 进行初始化UI 操作
     */
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WidgetManager.getInstance().setActivity(getActivity());
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();

        View rootView = inflater.inflate(getLayoutId(), container,false);
        ButterKnife.bind(this, rootView);

        // Runs after ButterKnife.bind because both calls use the bound views; initByTag also needs
        // isShowWindowWallpaper, read above.
        initByTag();

        initLauncherSildeUpWidgets();


        // A dimmed overflow button (alpha 30 of 255) marks normal mode. showPopupMenu raises it to
        // full, and the dismiss listener or backToNormal dims it again.
        ibMore.setImageAlpha(30);
        // The binding class wires only a long press on ibMore, so its tap is attached here.
        ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(ibMore);
            }
        });

        ibAllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToNormal();
            }
        });
        return rootView;
    }

    //弹出操作菜单
    public PopupMenu showPopupMenu(View menuView) {
        if (menuView == null)
            return null;

        ibMore.setImageAlpha(255);
        final PopupMenu menu = new PopupMenu(getActivity(), menuView);
        menu.getMenuInflater().inflate(R.menu.menu_operate_widget, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // onMenuItemClick returns true only for sort and edit; add and delete return
                // false. Add opens the widget picker for key 60005.
                boolean keepPopping = false;
                if (item != null) {
                    switch (item.getItemId()) {
                        case R.id.menu_widget_add: {
                            WidgetManager.getInstance().pickWidget(getActivity(),60005);
                            break;
                        }
                        case R.id.menu_widget_sort: {
                            keepPopping = true;
                            preSort();
                            break;
                        }
                        case R.id.menu_widget_delete: {
                            preDelete();
                            break;
                        }
                        case R.id.menu_widget_edit: {
                            keepPopping = true;
                            preEdit();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return keepPopping;
            }
        });
        menu.setOnDismissListener( new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // ibAllRight is visible only while a sort, edit or delete mode is active. The
                // button therefore stays bright during a mode and is dimmed only when the menu
                // closes without one.
                if (ibAllRight.getVisibility()!=View.VISIBLE){
                    ibMore.setImageAlpha(30);
                }
            }
        });
        menu.show();

        return menu;
    }

    /**
     * Each row's position in viewContainer is captured and later mapped to its index in
     * launcherWidgets, skipping the null entries that have no row.
     */
    private void preSort(){
        listStatus = "sort";
        ibAllRight.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            View view = viewContainer.getChildAt(i);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setVisibility(View.VISIBLE);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setImageResource(R.drawable.ic_top);
            // Copied into a final local because the anonymous listener can capture only an
            // effectively final variable, not the loop counter.
            final int index =i;
            ((ImageView)view.findViewById(R.id.ivDragBar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIvDargViewClick(index);
                }
            });
        }
    }
    /**
     * Rejects negative rows and rows at or past the list size before mapping. Because rows exist
     * only for non-null entries, a row below the size can still fail to map, which toListIndex
     * signals with -1.
     */
    private void onIvDargViewClick(int index) {
        if (index<0||launcherWidgets==null||index>=launcherWidgets.size()){
            return ;
        }
        index = toListIndex(index);
        if (index<0){
            return ;
        }
        switch (listStatus){
            case "sort":{
                // Moves the tapped widget to the front, stores the reordered list back under
                // 60005, then rebuilds all rows so their order matches. Example: list [A, B, C]
                // with a tap on row 2 becomes [C, A, B].
                LauncherWidget launcherWidget = launcherWidgets.remove(index);
                launcherWidgets.add(0,launcherWidget);
                WidgetManager.getInstance().putWidgetList(60005,launcherWidgets);
                initLauncherSildeUpWidgets();
                break;
            }case "edit":{
                edit(index);
                break;
            }case "delete":{
                // Only asks WidgetManager to delete by app widget id. The rows are rebuilt when a
                // sync_delete_slide_up_widget_ok event for type 60005 reaches onLauncherEvent.
                LauncherWidget launcherWidget=launcherWidgets.get(index);
                WidgetManager.getInstance().deleteWidget(60005,launcherWidget.getAppWidgetId());
                break;
            }
            default:
                break;
        }
    }
    /**
     * Returns the list index of the row-th non-null entry, or -1. The null check comes first so
     * that null entries don't decrement row. Example: for list [A, null, B] and row 1, index 0
     * lowers row from 1 to 0 without matching, index 1 is skipped, and index 2 matches with row 0
     * and returns 2.
     */
    private int toListIndex(int row) {
        for (int i = 0; i < launcherWidgets.size(); i++) {
            if (launcherWidgets.get(i) != null && row-- == 0) {
                return i;
            }
        }
        return -1;
    }
    /**
     * The resize dialog gets the whole list and the list index; when its task runs, the rows are
     * rebuilt from the widget map.
     */
    private void edit(final int index) {
        WidgetManager.getInstance().showResizeDialog(launcherWidgets, index, new Task() {
            @Override
            public void execute(Object... params) {
                initLauncherSildeUpWidgets();
            }
        });
    }
    private void preEdit(){
        listStatus = "edit";
        ibAllRight.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            View view = viewContainer.getChildAt(i);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setVisibility(View.VISIBLE);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setImageResource(R.drawable.ic_launcher_edit);
            final int index =i;
            ((ImageView)view.findViewById(R.id.ivDragBar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIvDargViewClick(index);
                }
            });
        }
    }
    private void preDelete() {
        listStatus = "delete";
        ibAllRight.setVisibility(View.VISIBLE);
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            View view = viewContainer.getChildAt(i);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setVisibility(View.VISIBLE);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setImageResource(R.drawable.ic_delete);
            final int index =i;
            ((ImageView)view.findViewById(R.id.ivDragBar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIvDargViewClick(index);
                }
            });
        }
    }

    /**
     * Leaves any mode: refreshes the cached list, hides the check button and the row icons, dims
     * the menu button, and rebuilds the rows.
     */
    private void backToNormal() {
        listStatus = "normal";
        closeLayoutBar();
        ibAllRight.setVisibility(View.GONE);
        ibMore.setImageAlpha(30);
        for (int i = 0; i < viewContainer.getChildCount(); i++) {
            View view = viewContainer.getChildAt(i);
            ((ImageView)view.findViewById(R.id.ivDragBar)).setVisibility(View.GONE);
        }

        initLauncherSildeUpWidgets();

    }

    /**
     * Removes every row first, then adds one row per non-null entry of list 60005 through
     * WidgetManager.addWidget. The title hint shows and the check button hides when the map is
     * empty, lacks the key, or holds an empty list. When the key is missing, the cached list is
     * left as it was.
     */
    private void initLauncherSildeUpWidgets() {
        viewContainer.removeAllViews();
        Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(widgetMap) &&widgetMap.containsKey(60005)){
            launcherWidgets =widgetMap.get(60005);

            if (!CollectionUtils.isEmpty(launcherWidgets)){
                tvTitle.setVisibility(View.GONE);
                for (int i = 0; i < launcherWidgets.size(); i++) {
                    LauncherWidget zWidget=launcherWidgets.get(i);
                    if (zWidget!=null)
                        WidgetManager.getInstance().addWidget(getActivity(),viewContainer,60005,zWidget);
                }
            }else {
                initNoneSildeUpWidgets();
            }
        }else {
            initNoneSildeUpWidgets();
        }
    }


    private void initNoneSildeUpWidgets() {
        tvTitle.setVisibility(View.VISIBLE);
        ibAllRight.setVisibility(View.GONE);
    }

    /**
     * Sets the top spacing from the tag. For "LauncherFragmentsActivity", the padding is 10dp plus
     * the navigation bar height and close shows. Otherwise, with window wallpaper on, "bottom"
     * shows close and sets a top margin of 10dp when the slide-up is fixed, or 20dp plus the
     * navigation bar when it isn't. Other tags hide close and use 10dp plus navigation bar
     * padding. With wallpaper off, only "bottom" changes anything: close shows and the margin is
     * 10dp plus the navigation bar.
     */
    private void initByTag() {
        if("LauncherFragmentsActivity".equals(tag)){
            int margin = DensityUtils.dipToPx(getActivity(),10)+ LauncherHelper.getNavigationBarHeight(getActivity());
            layoutContainer.setPadding(0,margin,0,0);
            ibClose.setVisibility(View.VISIBLE);
        }else{
            int margin = DensityUtils.dipToPx(getActivity(),10) ;
            if (isShowWindowWallpaper){
                //开启窗口壁纸
                if("bottom".equals(tag)){
                    ibClose.setVisibility(View.VISIBLE);
                    if (LauncherSettings.getInstance().isFixedSlideUp())
                        margin  = DensityUtils.dipToPx(getActivity(),10);
                    else
                        margin  = DensityUtils.dipToPx(getActivity(),20) + LauncherHelper.getNavigationBarHeight(getActivity());

                    ((RelativeLayout.LayoutParams)layoutContainer.getLayoutParams()).setMargins(0,margin,0,0);

                }else{
                    ibClose.setVisibility(View.GONE);
                    ibClose.setImageResource(R.drawable.ic_circle_home);
                    margin = DensityUtils.dipToPx(getActivity(),10) + LauncherHelper.getNavigationBarHeight(getActivity());
                    layoutContainer.setPadding(0,margin,0,0);
                }
            }else{
                if("bottom".equals(tag)){
                    // The setMargins calls cast layoutContainer's layout params to
                    // RelativeLayout.LayoutParams, so its parent must be a RelativeLayout or the
                    // cast fails.
                    ibClose.setVisibility(View.VISIBLE);
                    margin  = DensityUtils.dipToPx(getActivity(),10)+ LauncherHelper.getNavigationBarHeight(getActivity());
                    ((RelativeLayout.LayoutParams)layoutContainer.getLayoutParams()).setMargins(0,margin,0,0);
                }
            }

        }
    }

    /**
     * Refreshes the cached list and shows the title hint only when the list is empty; ibAllRight
     * is hidden either way. showLayoutBar below repeats the same steps.
     */
    private void toggleLayoutBar() {
        Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(widgetMap) &&widgetMap.containsKey(60005)) {
            launcherWidgets = widgetMap.get(60005);
        }

        if (!CollectionUtils.isEmpty(launcherWidgets)){
            tvTitle.setVisibility(View.GONE);
            ibAllRight.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            ibAllRight.setVisibility(View.GONE);
        }
    }
    private void showLayoutBar() {
        Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(widgetMap) &&widgetMap.containsKey(60005)) {
            launcherWidgets = widgetMap.get(60005);
        }

        if (!CollectionUtils.isEmpty(launcherWidgets)){
            tvTitle.setVisibility(View.GONE);
            ibAllRight.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            ibAllRight.setVisibility(View.GONE);
        }
    }


    /**
     * Only re-reads the cached list from the widget map; no view changes.
     */
    private void closeLayoutBar() {
        Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
        if (!MapUtils.isEmpty(widgetMap) && widgetMap.containsKey(60005)) {
            launcherWidgets = widgetMap.get(60005);
        }
    }

    /**
     *	场景恢复时开始后台监听
     */
    @Override
    public void onResume() {
        super.onResume();
        WidgetManager.getInstance().startListening();
    }

    @Override
    /**
     * 根据类来判断是否需要开启事件总线
     */
    public boolean isEventBusEnable() {
        return true;
    }

    //接收事件总线事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        event.getData();
        switch (event.getWhatHappend()){
            case "sync_pick_widget_ok":
                closeLayoutBar();
                break;
            case "sync_long_click_widget":
                toggleLayoutBar();
                break;
            case "sync_delete_slide_up_widget_ok":
                if (event.getData() != null&& event.getData().containsKey("witchType")&& ((Integer) event.getData().getData("witchType")).intValue() == 60005){
                    initLauncherSildeUpWidgets();
                    ibAllRight.setVisibility(View.GONE);
                }
                break;
            case "async_widget_load_ok":{
                WidgetManager.getInstance();
                initLauncherSildeUpWidgets();
                break;
            }
            case "sync_home_save_datas":{
                Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
                if (!MapUtils.isEmpty(widgetMap) &&widgetMap.containsKey(60005)){
                    launcherWidgets =widgetMap.get(60005);
                }
                // Saves the refreshed list under 60005 before backToNormal leaves the current mode
                // and rebuilds the rows.
                LauncherWidgetManager.getInstance().saveWidgets(60005,launcherWidgets,true,null);
                backToNormal();
                break;
            }
            case "sync_slide_up_expanded":{
                Map<Integer, ArrayList<LauncherWidget>> widgetMap = (Map) WidgetManager.getInstance().getWidgetMap();
                if (!MapUtils.isEmpty(widgetMap) &&widgetMap.containsKey(60005)){
                    launcherWidgets =widgetMap.get(60005);
                }
                // Only an empty list changes the views here, showing the title hint.
                if (CollectionUtils.isEmpty(launcherWidgets)){
                    showLayoutBar();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returning true consumes the long press, so closeFragment does not also run. A long press on
     * ibMore brings the hidden button back.
     */
    @OnLongClick(R.id.ibClose)
    public boolean ibCloseOnLongClick() {
        ibClose.setVisibility(View.GONE);
        return true;
    }

    @OnLongClick(R.id.ibMore)
    public boolean ibMoreOnLongClick() {
        ibClose.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Taps on the rows' container or on the scroll view only refresh the cached list.
     */
    @OnClick({R.id.viewContainer, R.id.scrollView})
    public void onViewContainerClick() {
        closeLayoutBar();
    }

    @OnClick(R.id.tvTitle)
    public void pickWidget() {
        WidgetManager.getInstance().pickWidget(getActivity(), 60005);
    }

    @OnClick(R.id.ibClose)
    public void closeFragment() {
        // This guard is needed because switching on a null String throws NullPointerException.
        // Tags other than the three cases do nothing.
        if (tag == null) {
            return;
        }
        switch(tag){
            case "LauncherFragmentsActivity":{
                if (getActivity()!=null){
                    getActivity().finish();
                }
                break;
            }
            case "bottom":{
                // Posts an event instead of finishing, so the collapse is handled by whichever
                // subscriber receives it.
                EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed",null));
                break;
            }
            case "home":{//home widgets
                EventBusHelper.post(new LauncherEvent("sync_home_to_home", null));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("LauncherWidgetFragment tag:"+tag);
        // Passes the result straight to WidgetManager along with viewContainer.
        WidgetManager.getInstance().onActivityResult(viewContainer,requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ibAllRight = null;
    }
}
