/*
 * Shows the launcher's themes in a drag-and-drop RecyclerView, with a search bar, a floating
 * action menu and a long-press context menu. Theme import and export are not done here: they are
 * requested by posting LauncherEvents on the event bus, and every LauncherEvent received on the
 * main thread redraws the list. onCreate fills empty collections, wraps the adapter with the drag
 * manager created in initWidget and applies the theme color. onDestroy releases those objects in
 * reverse. Scrolling the list slides the action menu out or in, and touching the list hides the
 * keyboard.
 */
package com.normevia.launcher.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.withu.core.common.EventBusHelper;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnScrollCallback so that the ScrollRecyclerView reports scroll direction and state
 * here. Only the up and down callbacks act: they hide or show the action menu.
 */
public class ManageThemesActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Class Member
     */
    AppItemShadowDecorator headersDecor;
    /**
     * Important Views
     */
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab0)
    FloatingActionButton fab0;
    @BindView(R.id.fabMenu)
    FloatingActionsMenu fabMenu;
    @BindView(R.id.searchBar)
    View searchBar;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wttvLauncherTheme)
    WithTitleTextView wttvLauncherTheme;
    /**
     * Created in initWidget as a LauncherLinearLayoutManager. getViewHolder reads its first
     * visible position, so it must exist before that is called.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Drag drop
     */
    RecyclerView.Adapter mWrappedAdapter;
    /**
     * Built and tuned in initWidget, then used by setAdapter to wrap the adapter and attach to the
     * list. onDestroy releases it and sets it to null.
     */
    private RecyclerViewDragDropManager recyclerViewDragDropManager;

    /**
     * Preferences
     */
    public boolean mShouldOrderByRecents;
    public boolean mShouldOrderByUsages;
    /**
     * Toolbar & Search
     */
    public View mClearButton;
    public InputMethodManager mInputMethodManager;
    public StringBuilder mWordSinceLastCapitalBuilder;
    public StringBuilder mWordSinceLastSpaceBuilder;
    /**
     * Application Info
     */
    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap; //package-类的LIstMap
    public PackageManager mPm;
    public List<LaunchableInfo> mShareableActivityInfos;
    /**
     * Efficiency helpers
     */
    public final Pattern mPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    public View mOverflowButtonTopleft;
    public SharedPreferences mSharedPreferences;
    public final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A length of 0 gives GONE, which also takes the button out of the layout. Any other
            // length, for example one typed letter, gives VISIBLE.
            mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * 搜索框的输入文字
     */
    public EditText mSearchEditText;
    public Context mContext;
    public ManageThemesAdapter manageThemesAdapter;
    public boolean mIsCacheClear;

    public boolean isShowing = false;

    /**
     * API 21 is the first platform level with view elevation, so this is true from that level on.
     */
    private boolean supportsViewElevation() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_themes;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int color= ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.manage_themes));
        wttvLauncherTheme.setContent(ThemeManager.getInstance().getThemeName());
        // The search field is found by id, not bound. onResume, clearSearch, hideKeyboard and
        // showKeyboard all use it, so it must be set here before any of them runs.
        mSearchEditText = (EditText) findViewById(R.id.editText1);
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets onCreateContextMenu inflate the theme menu when an item in this list is
        // long-pressed.
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);

        /**
         * drag drop 拖放容器构造
         */
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only from a long press held for 750 ms, never from plain movement. The
        // lifted item keeps full opacity, grows by 10 percent and does not rotate. Each drop
        // target is checked before a drop is allowed.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(1f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation((float) 0);
        mClearButton = findViewById(R.id.btnClear);
        mOverflowButtonTopleft = findViewById(R.id.overflow_button_topleft);
        // The application context is kept, not the activity, so this field does not hold on to the
        // screen.
        mContext = getApplicationContext();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//输入法
        // Any touch on the list hides the soft keyboard. Returning false leaves the event
        // unconsumed, so scrolling, dragging and long presses still receive it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {

            }

            @Override
            public void onMenuCollapsed() {
                // When the action menu closes, the search bar slides back by its own height.
                // Opening the menu does nothing.
                ViewAnimator.getInstance().slideUp(searchBar, searchBar.getHeight(), null);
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

    /**
     * Runs on the main thread for every LauncherEvent, whatever its type, and only redraws all
     * rows so the theme previews show the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        manageThemesAdapter.notifyDataSetChanged();  //预览刷新，
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_manage_themes, menu);
    }

    /**
     * Export posts an async_export_launcher_theme LauncherEvent with a null payload. Each of the
     * three listed menu ids returns true, which marks the selection as handled. Any other id
     * returns false, so the framework can offer it elsewhere.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        manageThemesAdapter.getOperatePositon();
        switch (item.getItemId()) {
            case R.id.themes_menu_delete:
                return true;
            case R.id.themes_menu_rename_theme:
                return true;
            case R.id.themes_menu_export_theme:
                EventBusHelper.post(new LauncherEvent("async_export_launcher_theme", null));
                return true;
            default:
                return false;
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.fab1})
    public void onFab1Click() {
    }

    @OnClick({R.id.fab2})
    public void onFab2Click() {
    }

    /**
     * Import is requested the same way export is: an async_import_launcher_theme LauncherEvent
     * with no payload, posted on the event bus.
     */
    @OnClick({R.id.fab0})
    public void onFab0Click() {
        EventBusHelper.post(new LauncherEvent("async_import_launcher_theme", null));
    }

    /**
     * Reads only the first selected item, so the result list must hold at least one entry. The
     * cropped path is logged only when it is non-empty.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> result) {
            LocalMedia localMedia = result.get(0);
            if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                Logger.log("getCutPath:" + localMedia.getCutPath());
            }
        }
    };


    /**
     * setAdapter and refresh use recyclerView, appBarLayout and the drag manager, so views must
     * already be bound and initWidget must already have run when super.onCreate returns. The two
     * builders start with a capacity of 64 characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLaunchableActivityPackageNameHashMap = new HashMap<>();
        this.mShareableActivityInfos = new ArrayList<LaunchableInfo>();
        this.mWordSinceLastSpaceBuilder = new StringBuilder(64);
        this.mWordSinceLastCapitalBuilder = new StringBuilder(64);
        setAdapter();
        refresh();
    }


    /**
     * Teardown mirrors setAdapter. The drag manager is released first, then the RecyclerView drops
     * its animator and adapter, then the wrapped adapter is passed to WrapperAdapterUtils.releaseAll. Fields are nulled so
     * later calls see null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        manageThemesAdapter = null;
        recyclerViewDragDropManager = null;
    }

    /**
     * Each known item opens a screen, or for refresh rebuilds this one, and returns true. Unknown
     * ids go to the superclass, and its answer is returned. The app settings and system settings
     * screens are started with FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                IntentUtils.startActivity(this, SettingsActivity.class);
                r = true;
                break;
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                r = true;
                break;
            case R.id.action_manage_apps:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                r = true;
                break;
            case R.id.action_set_wallpaper:
                Intent wallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
                startActivity(wallpaperIntent);
                r = true;
                break;
            case R.id.action_system_settings:
                // This reuses the intent variable declared in the manage-apps case, because all
                // cases of a switch share one scope. It gets a new Intent here.
                intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                r = true;
                break;
            case R.id.action_refresh_app_list:
                // recreate runs onDestroy and then onCreate again, so the adapter, its wrapper and
                // the drag setup are built from scratch.
                recreate();
                r = true;
                break;
            default:
                r = super.onOptionsItemSelected(item);
                break;
        }
        return r;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each return to the screen resets the cache flag, empties the search text, drops focus and
     * redraws the list. The redraw is skipped when no adapter exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsCacheClear = false;
        mSearchEditText.setText("");
        mSearchEditText.clearFocus();
        if (manageThemesAdapter != null) {
            manageThemesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * The order matters. The drag manager wraps the adapter first, and the list is given the
     * wrapper, not manageThemesAdapter. attachRecyclerView comes last, after the wrapper and the
     * DraggableItemAnimator are in place. onDestroy releases the wrapper kept in mWrappedAdapter.
     */
    public void setAdapter() {
        manageThemesAdapter = new ManageThemesAdapter(ManageThemesActivity.this);
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageThemesAdapter);
        final DraggableItemAnimator animator = new DraggableItemAnimator();
        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Redraws the list only if an adapter exists, then always repaints the app bar with the
     * current theme color. With no adapter, only the color changes.
     */
    public void refresh() {
        if(manageThemesAdapter != null) {
            manageThemesAdapter.notifyDataSetChanged();
        }
        int color= ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

    }

    /**
     * Scrolling up closes the action menu and slides it out, and scrolling down slides it back in.
     * dy is not used.
     */
    @Override
    public void onScrollUp(ScrollRecyclerView scrollRecyclerView,int dy) {
        hiddenFab();
    }

    @Override
    public void onScrollDown(ScrollRecyclerView scrollRecyclerView,int dy) {
        showFab();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


    }

    /**
     * The slide distance is the menu's current height. Before the first layout that height is 0.
     */
    public void showFab() {
        int height = fabMenu.getHeight();
        ViewAnimator.getInstance().slideIn(fabMenu, height, null);
    }

    /**
     * The menu is closed before it slides out, so it never leaves the screen open. If it was open,
     * closing it also fires onMenuCollapsed, which slides the search bar back.
     */
    public void hiddenFab() {
        fabMenu.collapse();
        int height = fabMenu.getHeight();
        ViewAnimator.getInstance().slideOut(fabMenu, height, true);
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {

    }

    @OnClick(R.id.btnClear)
    public void clearSearch() {
        mSearchEditText.setText("");
    }

    /**
     * Does nothing once onDestroy has set recyclerView to null. Otherwise it animates the list to
     * position 0.
     */
    public void scroll2Top() {
        if (recyclerView == null || recyclerView == null) return;
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * relativePos is an adapter position. It is turned into an offset from the first visible item,
     * and the child at that offset is read. For example, first visible 3 and relativePos 5 give
     * child index 2. A position before the first visible item yields null. The cast assumes the
     * child's holder is a LauncherItemViewHolder.
     */
    public ManageThemesAdapter.LauncherItemViewHolder getViewHolder(int relativePos) {
        ManageThemesAdapter.LauncherItemViewHolder holder = null;
        int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
        int startRelativeIndex = relativePos - startIndex;
        if (startRelativeIndex >= 0) {
            View childView = recyclerView.getChildAt(startRelativeIndex);
            if (this.recyclerView.getChildViewHolder(childView) != null) {
                holder = (ManageThemesAdapter.LauncherItemViewHolder) this.recyclerView.getChildViewHolder(childView);
            }
        }
        return holder;
    }

    /**
     * Builds the launch animation for the item at position. With no visible holder it falls back
     * to the custom task_open_enter animation. Otherwise the FeatureFlags are tested in order:
     * clip reveal first, then scale-up from the whole item, then the custom animation. If none of
     * the three applies, it returns null.
     */
    public ActivityOptions getOpts(int position) {
        View vg = null;
        ActivityOptions activityOptions = null;
        ManageThemesAdapter.LauncherItemViewHolder itemViewHolder = getViewHolder(position);
        if (itemViewHolder == null) {
            activityOptions = ActivityOptions.makeCustomAnimation(ManageThemesActivity.this, R.anim.task_open_enter, R.anim.no_anim);
        } else {
            vg = itemViewHolder.itemContainer;
            Drawable bg = itemViewHolder.themeIconView.getDrawable();
            if (FeatureFlags.clipRevealAnimation) {
                int width = vg.getMeasuredWidth();
                int height = vg.getMeasuredHeight();
                int left = 0;
                int top = 0;
                if (bg != null) {
                    Rect rect = bg.getBounds();
                    // The reveal starts at the icon drawable's bounds, centred across the
                    // container and placed below its top padding. For example, a container 200
                    // wide and an icon 80 wide give left = (200 - 80) / 2 = 60. With no drawable,
                    // the whole measured container is revealed from 0,0.
                    left = (width - rect.width()) / 2;
                    top = vg.getPaddingTop();
                    width = rect.width();
                    height = rect.height();
                }
                activityOptions = ActivityOptions.makeClipRevealAnimation(vg, left, top, width, height);
            } else if (!FeatureFlags.skipScaleUpAnimation) {
                activityOptions = ActivityOptions.makeScaleUpAnimation(vg, 0, 0, vg.getMeasuredWidth(), vg.getMeasuredHeight());
            } else if (FeatureFlags.customAnimation) {
                activityOptions = ActivityOptions.makeCustomAnimation(ManageThemesActivity.this, R.anim.task_open_enter, R.anim.no_anim);
            }
        }
        return activityOptions;
    }


    /**
     * Hides the keyboard for the window that holds the search field. Flag 0 asks for no special
     * hiding behaviour.
     */
    public void hideKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        mInputMethodManager.showSoftInput(mSearchEditText, 0);
    }

}
