/*
 * Shows saved Wi-Fi names and passwords in a list, with actions to copy a password or share a
 * network's details. On creation the activity installs an empty adapter and posts an
 * "async_tiny_tools_read_wifi" event on the event bus. The list fills when an event named
 * "sync_tiny_tools_read_wifi_end" comes back on the main thread carrying a "wifiInfos" list, which
 * is handed to the inner adapter. The adapter binds each entry to a titled text view and two share
 * buttons, and the activity rebinds every row on resume and whenever scrolling comes to rest.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.WifiInfo;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiToolsboxActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    public LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView recyclerView;
    /**
     * Read from the theme manager once in initWidget; refresh reads a fresh color into a local
     * instead of updating this field.
     */
    int themeColor;
    public TinyToolAdapter tinyToolAdapter;
    @BindView(R.id.titleView)
    TextView titleView;
    public boolean isShowing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiny_toolbox;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.wifi_toolbox));
        // Registering this activity as the scroll callback is what makes onScrollStateChanged run.
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollCallback(this);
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
        finish();
    }

    /**
     * setAdapter dereferences recyclerView, so the view must already be bound when super.onCreate
     * returns; the reply to the posted request arrives later through onLauncherEvent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdapter(true);
        EventBusHelper.post(new LauncherEvent("async_tiny_tools_read_wifi", null));
    }

    /**
     * The animator and adapter are detached before the references are dropped, so the RecyclerView
     * no longer points at the adapter, which holds this activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        tinyToolAdapter = null;
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter can notify the
     * RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Events with a null or empty name are ignored, and any name other than the end-of-read
        // one falls through to default and is ignored too.
        if (launcherEvent != null && !StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
            LauncherEventData launcherEventData = launcherEvent.getData();
            switch (launcherEvent.getWhatHappend()) {
                case "sync_tiny_tools_read_wifi_end":
                    // An end event without a "wifiInfos" key leaves the current list unchanged.
                    if (launcherEventData != null && launcherEventData.containsKey("wifiInfos")) {
                        tinyToolAdapter.setWifiInfos(launcherEventData.getDataList("wifiInfos"));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        if (tinyToolAdapter != null) {
            tinyToolAdapter.notifyDataSetChanged();
        }
    }

    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {
    }

    /**
     * A state of 0 is RecyclerView's idle state, so every row is rebound once a scroll comes to
     * rest.
     */
    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int newState) {
        if (newState == 0 && tinyToolAdapter != null) {
            tinyToolAdapter.notifyDataSetChanged();
        }
    }

    public void onScrollToBottom() {
    }

    public void onScrollToTop() {
    }

    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * Rebinds the rows and reapplies the current theme color, so a theme change made elsewhere
     * shows up on the app bar.
     */
    public void refresh() {
        if (tinyToolAdapter != null) {
            tinyToolAdapter.notifyDataSetChanged();
        }
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
    }

    /**
     * Each call builds a new adapter with no data, so a previously loaded list disappears until
     * the next end event arrives.
     */
    public void setAdapter(boolean scrollTop) {
        tinyToolAdapter = new TinyToolAdapter(this);
        DraggableItemAnimator animator = new DraggableItemAnimator();
        recyclerView.setAdapter(tinyToolAdapter);
        recyclerView.setItemAnimator(animator);
    }

    class TinyToolAdapter extends RecyclerView.Adapter<TinyToolAdapter.TinyToolViewHolder> {
        public static final int HEADER_VIEW = 1;
        public static final int NORMALER_VIEW = 0;
        /**
         * Null until setWifiInfos is called; because headerSize is 0, a null list means zero rows.
         */
        List<WifiInfo> wifiInfos;
        int headerSize = 0;
        private Activity activity;
        private LayoutInflater inflater;

        class TinyToolViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
            ImageButton imageButton;
            ImageButton imageButton1;
            WithTitleTextView wttv;

            public TinyToolViewHolder(View v) {
                super(v);
                imageButton = (ImageButton) v.findViewById(R.id.imageButton);
                imageButton1 = (ImageButton) v.findViewById(R.id.imageButton1);
                wttv = (WithTitleTextView) v.findViewById(R.id.wttv);
            }
        }

        public TinyToolAdapter(Activity activity) {
            this.activity = activity;
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            // Stable ids are simply positions, as returned by getItemId.
            setHasStableIds(true);
        }

        public int getItemCount() {
            // For example, a null list gives 0 rows and a list of 5 entries gives 5; no header row
            // is added.
            return wifiInfos == null ? this.headerSize : wifiInfos.size();
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Every position returns 0, so only one holder type is ever created and HEADER_VIEW is
         * never produced.
         */
        public int getItemViewType(int position) {
            return 0;
        }

        public void onBindViewHolder(TinyToolViewHolder holder, int position) {
            setView(holder, position);
        }

        public TinyToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the parent's layout params are not applied to the
            // item's root view.
            return new TinyToolViewHolder(inflater.inflate(R.layout.tiny_tools_item_wifi, null));
        }

        public void setView(TinyToolViewHolder h, final int id) {
            // Positions past the list are not bound. Entries with a null WifiInfo or a null name
            // are shown blank.
            if (!CollectionUtils.isEmpty(wifiInfos) && id < wifiInfos.size()) {
                final WifiInfo wifiInfo = (WifiInfo) wifiInfos.get(id);
                if (wifiInfo != null && wifiInfo.getWifiName() != null) {
                    h.wttv.setTitle(wifiInfo.getWifiName());
                    h.wttv.setContent(wifiInfo.getWifiPwd());
                    // A long press on the password text copies it to the clipboard and shows a
                    // toast; returning true consumes the press.
                    h.wttv.getTvContent().setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View view) {
                            ClipboardUtils.copyToClipboard(wifiInfo.getWifiPwd());
                            ToastUtils.show(R.string.copy_ok);
                            return true;
                        }
                    });
                    // Built once per bind and used by both buttons; for a network named Home with
                    // password abc the text is "WiFi:Home", a newline, the password label, ":abc",
                    // a newline, then the send_from_bene string.
                    final String shareContent = new StringBuilder().append("WiFi:").append(wifiInfo.getWifiName()).append("\n").append(ResourceUtils.getInstance().getString(R.string.password)).append(":").append(wifiInfo.getWifiPwd()).append("\n").append(ResourceUtils.getInstance().getString(R.string.send_from_bene)).toString();
                    h.imageButton1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The second button shares the text as a webpage with the
                            // shared_wifi_to_you title, while the first shares it as plain text.
                            ShareHelper.getInstance().shareWebpage(WifiToolsboxActivity.this, ResourceUtils.getInstance().getString(R.string.shared_wifi_to_you), shareContent, null);
                        }
                    });
                    h.imageButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            ShareHelper.getInstance().shareText(WifiToolsboxActivity.this, ResourceUtils.getInstance().getString(R.string.share), shareContent, null);
                        }
                    });
                } else {
                    // Clearing the text and the listeners stops a recycled holder from keeping the
                    // previous row's name and actions.
                    h.wttv.setTitle("");
                    h.wttv.setContent("");
                    h.wttv.getTvContent().setOnLongClickListener(null);
                    h.imageButton1.setOnClickListener(null);
                    h.imageButton.setOnClickListener(null);
                }
            }
        }

        /**
         * Replaces the list reference and rebinds every row; passing null empties the list.
         */
        public void setWifiInfos(List<WifiInfo> wifiInfos) {
            this.wifiInfos = wifiInfos;
            notifyDataSetChanged();
        }
    }
}
