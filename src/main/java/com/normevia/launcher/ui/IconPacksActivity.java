/*
 * Shows the icon packs in a list whose rows can be dragged, and runs the matching of app icons
 * from icon packs. initWidget sets up the views and the drag manager, and onCreate then wraps the
 * list adapter through that manager; onDestroy takes them down again. The top-right button has an
 * info mode and an apply mode. Applying shows a progress dialog and posts an async match request
 * on the event bus. The end events arriving in onLauncherEvent then lead, one second later, to
 * closing that dialog and a toast with the result. Scrolling up slides the floating menu out, and
 * scrolling down brings it back.
 */
package com.normevia.launcher.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.AssetUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IconPacksActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.ibRight)
    ImageButton                              ibRight;
    @BindView(R.id.fab0)
    FloatingActionButton                     fab0;
    @BindView(R.id.titleView)
    TextView                                 titleView;
    @BindView(R.id.wsbtvIncrementMatch)
    WithSwitchButtonTextView                 wsbtvIncrementMatch;
    @BindView(R.id.fabMenu)
    FloatingActionsMenu                      fabMenu;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView                       recyclerView;
    @BindView(R.id.fab1)
    FloatingActionButton                     fab1;
    @BindView(R.id.appBarLayout)
    AppBarLayout                             appBarLayout;
    /**
     * The inner adapter, which gets the notify calls; the list itself holds the wrapped adapter in
     * mWrappedAdapter.
     */
    public IconPacksAdapter                  iconPacksAdapter;
    public              Context              mContext;
    public              LinearLayoutManager  linearLayoutManager;
    /**
     * Created in initWidget, attached to the list in setAdapter, and released and nulled in
     * onDestroy.
     */
    private RecyclerViewDragDropManager              recyclerViewDragDropManager;
    AppItemShadowDecorator headersDecor;
    //包装过的adapter
    RecyclerView.Adapter mWrappedAdapter;
    /**
     * Either "info" or "apply". The fade-in plays only when the mode changes, so starting at
     * "info" means the first showIbRightInfo call does not animate.
     */
    String ibRightStatus = "info";
    /**
     * Copied from the match-end event and read later by the delayed task in onMatchEnd.
     */
    int matchedCount = 0;
    /**
     * Written only when an event carries the "isClearAll" key, so otherwise it keeps the value
     * from an earlier event.
     */
    boolean     isClearAlll;
    /**
     * Built on the first showPregressBar call and reused after that.
     */
    Dialog progressBarDialog;
    public boolean isShowing = false;

    /**
     * The dialog is null until showPregressBar has run once.
     */
    private void dismissPregressBar() {
        if (progressBarDialog != null)
            progressBarDialog.dismiss();
    }

    /**
     * The one-second delay runs before the progress dialog closes and the result toast appears.
     * The clear-all text takes priority over the count. A count of zero picks the no-match text,
     * and any other count fills the match_count format: for example, matchedCount 5 with
     * isClearAlll false formats the text with 5.
     */
    private void onMatchEnd() {
        PackageUtils.runDelayed(1000L, new Task() {
            @Override
            public void execute(Object[] params) {
                // After onDestroy has cleared recyclerView the screen is gone.
                if (recyclerView == null)
                    return;

                dismissPregressBar();
                showIbRightInfo();

                String matchText = ResourceUtils.getInstance().getFormattedString(R.string.match_count, Integer.valueOf(matchedCount));
                if (isClearAlll)
                    matchText = ResourceUtils.getInstance().getString(R.string.clear_all_icons);
                else if (matchedCount == 0) {
                    dismissPregressBar();
                    matchText = ResourceUtils.getInstance().getString(R.string.match_none_icons);
                }

                ToastUtils.show(IconPacksActivity.this, matchText);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_packs;
    }

    /**
     * Collapses any expanded menu, then slides it out by its current full height.
     */
    public void hiddenFab() {
        fabMenu.collapse();
        int fabFullHeight = fabMenu.getHeight();
        ViewAnimator.getInstance().slideOut(fabMenu, fabFullHeight, true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The app bar takes the theme colour, and refresh applies it again later.
        int color   = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.manage_icon_packs));
        // The saved setting is applied before the listener is attached, so this first setChecked
        // does not write back. After that, every toggle is saved to LauncherSettings.
        wsbtvIncrementMatch.setChecked(LauncherSettings.getInstance().isIncrementMatchIconPack());
        wsbtvIncrementMatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setIncrementMatchIconPack(isChecked);
            }
        });

        ibRight.setVisibility(View.VISIBLE);
        showIbRightInfo();

        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The list's scroll events are sent to the onScroll* methods of this activity.
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);

        // A drag starts only on a long press, after the 750 ms timeout set below, and not on
        // movement alone; drop checking is enabled.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);

        recyclerViewDragDropManager.setLongPressTimeout(750);
        //关于拖动效果的设置
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // While dragged, a row stays fully opaque and unrotated, and is drawn 10% larger.
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);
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
    protected void onCreate(Bundle savedInstanceState) {
        // setAdapter uses the drag manager and recyclerView that initWidget prepares, so it must
        // come after them; refresh then redraws the rows and recolours the app bar.
        super.onCreate(savedInstanceState);

        setAdapter();

        refresh();
    }

    @Override
    protected void onDestroy() {
        // Teardown clears the list's animator and adapter, then passes the wrapped adapter to
        // WrapperAdapterUtils.releaseAll, and drops every reference before super.onDestroy.
        dismissPregressBar();

        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }

        // Nulling recyclerView here turns the delayed task in onMatchEnd and scroll2Top into
        // no-ops once the screen is gone.
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        iconPacksAdapter = null;
        recyclerViewDragDropManager = null;

        super.onDestroy();
    }

    @OnClick(R.id.fab0)
    public void onFab0Click() {
        fabMenu.collapse();
        // Collapses the menu and reloads the themes into the adapter, if it still exists.
        LinkedHashMap<String, ThemeRepository.ThemePackage> themeMap = ThemeRepository.getInstance().getThemes(true);

        if (this.iconPacksAdapter != null)
            this.iconPacksAdapter.updateAdapter(themeMap);
    }

    @OnClick(R.id.fab1)
    public void onFab1Click() {
        // Opens the icon pack dialog.
        DialogFactory.getInstance().showIconPackDialog(this);
    }

    /**
     * Delivered on the main thread. Events that are null or have an empty name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (event == null || (StringUtils.isEmpty(event.getWhatHappend())))
            return;

        LauncherEventData data = event.getData();
        switch (event.getWhatHappend()) {
            case "sync_match_icons_from_iconpack_end":
                // Expects "matchCount" to hold an Integer; the cast fails if it is missing or of
                // another type.
                matchedCount = (int) data.getData("matchCount");
                if (data.containsKey("isClearAll"))
                    isClearAlll = (boolean) data.getData("isClearAll");

                onMatchEnd();

                break;
            // The end of a launchables load is reported with whatever matchedCount and isClearAlll
            // earlier events left behind.
            case "sync_load_launchables_end": {
                onMatchEnd();

                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Redraws every row each time the screen comes back to the front.
        super.onResume();

        if (this.iconPacksAdapter != null)
            this.iconPacksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollDown(ScrollRecyclerView rv, int offset) {
        showFab();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int newState) {
        // Redraws all rows whenever scrolling comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            if (this.iconPacksAdapter != null)
                this.iconPacksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollUp(ScrollRecyclerView rv, int offset) {
        hiddenFab();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared once the screen is no longer visible.
        isShowing = false;
    }

    public void refresh() {
        if (this.iconPacksAdapter != null)
            this.iconPacksAdapter.notifyDataSetChanged();

        int color   = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
    }

    /**
     * Does nothing after onDestroy has cleared the list.
     */
    public void scroll2Top() {
        if (recyclerView == null)
            return;

        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Order matters here: the wrapped adapter and the animator go onto the list first, and the
     * drag manager is attached last.
     */
    public void setAdapter() {
        iconPacksAdapter = new IconPacksAdapter(this);
        // 设置包装类，通过将该adapter当作入参，返回新的adapter
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(iconPacksAdapter);

        final com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator =
                new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        recyclerView.setAdapter(mWrappedAdapter); // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);

        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    public void showFab() {
        int fabFullHeight = fabMenu.getHeight();
        ViewAnimator.getInstance().slideIn(fabMenu, fabFullHeight, null);
    }

    /**
     * Sets apply mode. A click shows the progress dialog, flags the launcher for a refresh,
     * returns the button to info mode and posts the async match request; its end event comes back
     * through onLauncherEvent.
     */
    public void showIbRightApply() {
        ibRight.setVisibility(View.VISIBLE);
        if (!"apply".equals(ibRightStatus))
            YoYo.with(Techniques.FadeIn).duration(1000L).playOn(ibRight);

        ibRightStatus = "apply";
        ibRight.setImageResource(R.drawable.ic_right_64);
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPregressBar();
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
                showIbRightInfo();
                EventBusHelper.post(new LauncherEvent("async_match_icons_from_iconpack", null));
            }
        });
    }

    /**
     * Sets info mode. A click reads the matching rules from an asset markdown file and shows them
     * in an info dialog.
     */
    public void showIbRightInfo() {
        ibRight.setVisibility(View.VISIBLE);
        if (!"info".equals(ibRightStatus))
            YoYo.with(Techniques.FadeIn).duration(1000L).playOn(ibRight);

        ibRightStatus = "info";
        ibRight.setImageResource(R.drawable.ic_info_gray);
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = AssetUtils.readAssetFile(IconPacksActivity.this, "match_from_iconpack_rule.md");
                DialogFactory.getInstance().showInfoDialog(IconPacksActivity.this, ResourceUtils.getInstance().getString(R.string.match_icons_from_iconpack_rule), content);
            }
        });
    }

    /**
     * An existing dialog is dismissed and shown again. Otherwise DialogFactory builds one, and the
     * returned dialog is kept for reuse.
     */
    public void showPregressBar() {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();
            progressBarDialog.show();
        } else {
            progressBarDialog = DialogFactory.getInstance().showProgressDialog(this, ResourceUtils.getInstance().getString(R.string.pref_preferred_matching));
        }
    }
}
