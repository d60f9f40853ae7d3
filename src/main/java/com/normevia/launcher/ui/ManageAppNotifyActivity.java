/*
 * Settings screen for app notification counts: two switches store whether counts are shown and
 * whether they get a border, and a drag-enabled list shows launchable items from
 * ManageAppNotifyAdapter. Views come from annotation binding. initWidget then builds the layout
 * manager, drag manager and listeners, and setAdapter and setSearchBar read objects that only
 * initWidget assigns, so initWidget must have run before them. Event-bus messages, resume and
 * scroll idle all re-bind the whole list. Enter or the IME Go action launches the adapter's
 * current item with an animation picked from feature flags. On stop, the adapter's list is written
 * back to AppRepository and saved.
 */
package com.normevia.launcher.ui;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.DialogListeners;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that also receives scroll callbacks from its ScrollRecyclerView, which it uses to show
 * or hide the floating menu.
 */
public class ManageAppNotifyActivity extends LauncherBasicActivity implements OnScrollCallback {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;
    @BindView(R.id.fabMenu)
    FloatingActionsMenu fabMenu;
    @BindView(R.id.wsbtvAppNotifyIsBorder)
    WithSwitchButtonTextView wsbtvAppNotifyIsBorder;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wsbtvShowAppNotify)
    WithSwitchButtonTextView wsbtvShowAppNotify;

    public ManageAppNotifyAdapter manageAppNotifyAdapter;
    public LinearLayoutManager linearLayoutManager;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    /**
     * Drag-manager wrapper around manageAppNotifyAdapter; this wrapper, not the raw adapter, is
     * what the RecyclerView holds, and onDestroy releases the whole wrapper chain.
     */
    RecyclerView.Adapter mWrappedAdapter;
    AppItemShadowDecorator headersDecor;

    public Context mContext;
    public View mOverflowButtonTopleft;
    public EditText mSearchEditText;
    public View mClearButton;
    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;
    public List<LaunchableInfo> mShareableActivityInfos;
    public PackageManager mPm;
    public SharedPreferences mSharedPreferences;
    public boolean mShouldOrderByRecents;
    public boolean mShouldOrderByUsages;
    public boolean mIsCacheClear;
    public InputMethodManager mInputMethodManager;
    @BindView(R.id.fab0)
    FloatingActionButton fab0;
    @BindView(R.id.searchBar)
    View searchBar;
    public StringBuilder mWordSinceLastCapitalBuilder;
    public StringBuilder mWordSinceLastSpaceBuilder;

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia media = resultList.get(0);
            if (!StringUtils.isEmpty(media.getCutPath())) {
                Logger.log("getCutPath:" + media.getCutPath());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLaunchableActivityPackageNameHashMap = new HashMap<>();
        mShareableActivityInfos = new ArrayList<>();
        mWordSinceLastSpaceBuilder = new StringBuilder(64);
        mWordSinceLastCapitalBuilder = new StringBuilder(64);
        // setAdapter dereferences recyclerViewDragDropManager and recyclerView, so both must
        // already be set by initWidget at this point.
        setAdapter();
        setSearchBar();
        refresh();
        // Flags the launcher for a refresh as soon as this screen opens, whatever the user changes
        // here.
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }


    /**
     * Setting empty text fires mTextWatcher, which hides the clear button again.
     */
    @OnClick(R.id.btnClear)
    public void clearSearch() {
        mSearchEditText.setText("");
    }

    private void setSearchBar() {
        mSearchEditText.addTextChangedListener(mTextWatcher);
        // Labels the keyboard's action key as Go with the launch text; the listener below reacts
        // to that action id only.
        mSearchEditText.setImeActionLabel(getString(R.string.launch), EditorInfo.IME_ACTION_GO);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean didSomething = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    Log.d("KEYBOARD", "ACTION_GO");
                    // Returning true consumes the action; when nothing launched, false lets the
                    // IME do its default handling.
                    didSomething = openFirstActivity();
                }

                return didSomething;
            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean didSomething = false;
                // Only ACTION_DOWN is checked, so one Enter press launches once rather than on
                // both down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.d("KEYBOARD", "ENTER_KEY");
                    didSomething = openFirstActivity();
                }

                return didSomething;
            }
        });

    }

    /**
     * Launches only when the repository's grouped list is non-empty; position and offset add up to
     * 0, so the first row is the animation source, while the item itself comes from the adapter in
     * launchActivity.
     */
    private boolean openFirstActivity() {
        boolean didSomething = false;
        if (!AppRepository.getInstance().getGroupedLaunchables().isEmpty()) {
            int position = 0;
            int offset = 0;
            launchActivity(position + offset);
            didSomething = true;
        }

        return didSomething;
    }

    /**
     * Collapses the menu first, then posts an asynchronous reload request on the event bus.
     */
    @OnClick(R.id.fab0)
    public void onFab0Click() {
        fabMenu.collapse();
        EventBusHelper.post(new LauncherEvent("async_reload_launchables", null));
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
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
     * Runs on the main thread because every case touches views or shows a toast; events with no
     * name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        LauncherEventData data = event.getData();
        switch (event.getWhatHappend()) {
            case "sync_reload_launchables_end":
                ToastUtils.show(getResources().getString(R.string.reload_apps_ok));
                if (manageAppNotifyAdapter != null) {
                    manageAppNotifyAdapter.notifyDataSetChanged();
                }
                break;

            case "sync_update_list":

                if (data != null) {
                    // The payload must hold an Integer under this key; a missing value throws when
                    // unboxed to int.
                    final int autoMatchCount
                            = (int) data.getData("autoMatchCount");
                    ToastUtils.show(String.format(getResources().getString(R.string.match_count), autoMatchCount));
                }

                if (manageAppNotifyAdapter != null) {
                    manageAppNotifyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_app_notify));

        // The stored state is applied before the listener is attached, so this initial setChecked
        // writes no setting and shows no dialog.
        wsbtvShowAppNotify.setChecked(LauncherSettings.getInstance().isShowAppNotify());
        wsbtvShowAppNotify
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The new state is saved at once, before any dialog answer.
                        LauncherSettings.getInstance().setShowAppNotify(isChecked);
                        if (isChecked) {
                            DialogFactory.getInstance().requestNotificationAccess(
                                    ManageAppNotifyActivity.this,
                                    new DialogListeners.OnPositiveClickListener() {
                                        // Unchecking here re-enters this listener with false,
                                        // which saves false and clears the counts.
                                        public void onNegativeButtonClick(
                                                DialogInterface dialog,
                                                int which) {
                                            wsbtvShowAppNotify.setChecked(false);
                                        }

                                        @Override
                                        public void onPositiveButtonClick(
                                                DialogInterface dialog,
                                                int which) {
                                            LauncherSettings.getInstance()
                                                    .setShowAppNotify(true);
                                        }
                                    });
                            // These two calls run right after the dialog is requested, on every
                            // check, and do not depend on which button is pressed.
                            LauncherHelper
                                    .clearNotifyCounts(ManageAppNotifyActivity.this);
                            ServiceManager
                                    .openNotificationListenerService(ManageAppNotifyActivity.this);
                        } else {
                            LauncherHelper
                                    .clearNotifyCounts(ManageAppNotifyActivity.this);
                        }
                    }
                });
        wsbtvShowAppNotify.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button shows the setting's description and also flags the launcher for
                // refresh.
                DialogFactory.getInstance()
                        .showConfirmDialog(ManageAppNotifyActivity.this, R.string.tips, R.string.pref_preferred_show_app_notify_desc, null);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // Same order as above: restore the stored state first, then listen, so restoring writes
        // nothing back.
        wsbtvAppNotifyIsBorder.setChecked(
                LauncherSettings.getInstance().isShowAppNotifyBorder());
        wsbtvAppNotifyIsBorder.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        LauncherSettings.getInstance().setShowAppNotifyBorder(isChecked);
                    }
                });
        // The search field is looked up by id here rather than bound, so setSearchBar can only run
        // after this line.
        mSearchEditText = (EditText) findViewById(R.id.editText1);
        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        registerForContextMenu(recyclerView);


        recyclerView.setOnScrollCallback(this);

        // drag-and-drop behaviour and timings
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a long press, never from a plain move, so normal scrolling is
        // not taken as a drag.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        // Before a drop, the adapter is asked whether the target position accepts the item.
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);

        // Long-press delay of 750 ms, 250 ms lift animation, and the dragged row is drawn fully
        // opaque, 10% larger and unrotated.
        recyclerViewDragDropManager.setLongPressTimeout(750);

        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(1.f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0f);

        mClearButton = (View) findViewById(R.id.btnClear);

        mOverflowButtonTopleft = (View) findViewById(R.id.overflow_button_topleft);

        // The application context is kept for toasts so they do not hold this activity.
        mContext = getApplicationContext();
        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);


        // Any touch on the list hides the keyboard; returning false leaves the event to scrolling
        // and dragging.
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
                // When the menu closes, the search bar slides back up by its own height.
                ViewAnimator.getInstance().slideUp(searchBar, searchBar.getHeight(), null);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts with an empty, unfocused search field; clearing the text also hides
        // the clear button through mTextWatcher.
        mIsCacheClear = false;
        mSearchEditText.setText("");
        mSearchEditText.clearFocus();
        if (manageAppNotifyAdapter != null) {
            manageAppNotifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: release the drag manager, detach the adapter and animator from the view,
        // then release the wrapper chain, and finally drop the references.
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
        manageAppNotifyAdapter = null;
        recyclerViewDragDropManager = null;

        super.onDestroy();
    }

    /**
     * True on API 21 and above, where views support elevation.
     */
    private boolean supportsViewElevation() {
        return Build.VERSION.SDK_INT >= 21;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_app_notify;
    }


    /**
     * Smoothly scrolls to the first row; returns early once onDestroy has cleared recyclerView.
     */
    public void scroll2Top() {

        if (recyclerView == null || recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }


    /**
     * The raw adapter is wrapped by the drag manager, the wrapper and a draggable animator go on
     * the view, and only then is the manager attached to the view.
     */
    public void setAdapter() {
        manageAppNotifyAdapter = new ManageAppNotifyAdapter(this);
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageAppNotifyAdapter);


        final com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator =
                new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);


    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {
        showFab();
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {
        hiddenFab();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Re-binds every row once scrolling settles to idle.
     */
    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (manageAppNotifyAdapter != null) {
                manageAppNotifyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
    }


    public void updateVisibleApps() {

    }

    /**
     * Maps an adapter position to an on-screen child by subtracting the first visible position,
     * e.g. p 5 with first 3 gives child 2. Positions above the first visible one give null.
     */
    public ManageAppNotifyAdapter.LauncherItemViewHolder getViewHolder(int p) {
        ManageAppNotifyAdapter.LauncherItemViewHolder holder = null;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int offet_position = p - first;
        if (offet_position >= 0) {
            View v = recyclerView.getChildAt(offet_position);
            if (recyclerView.getChildViewHolder(v) != null) {
                holder = (ManageAppNotifyAdapter.LauncherItemViewHolder) recyclerView
                        .getChildViewHolder(v);
            }
        }
        return holder;
    }

    /**
     * Chooses launch animation options: a custom enter animation when the row is off screen,
     * otherwise a clip reveal, a scale-up of the row, or the custom animation, checked in that
     * order against FeatureFlags.
     */
    public ActivityOptions getOpts(int p) {
        ActivityOptions opts = null;
        ManageAppNotifyAdapter.LauncherItemViewHolder holder = getViewHolder(p);
        if (holder == null) {
            opts = ActivityOptions.makeCustomAnimation(this, R.anim.task_open_enter,
                    R.anim.no_anim);
        } else {
            View v = holder.itemContainer;
            Drawable mDrawable = holder.appIconView.getDrawable();

            if (FeatureFlags.useClipRevealAnimation) {
                int mlDimensionWidth = v.getMeasuredWidth();
                int mlDimensionHeight = v.getMeasuredHeight();

                // without an icon the whole item is revealed, otherwise only the icon area
                int slCoordinateX = 0;
                int slCoordinateY = 0;
                int slDimensionLengthX = mlDimensionWidth;
                int slDimensionLengthY = mlDimensionHeight;
                if (mDrawable != null) {
                    Rect slFinalRect = mDrawable.getBounds();
                    // The reveal is centred horizontally on the icon, e.g. a 400 px row with a 96
                    // px icon gives x = (400 - 96) / 2 = 152, starting below the top padding.
                    slCoordinateX = (mlDimensionWidth - slFinalRect.width()) / 2;
                    slCoordinateY = v.getPaddingTop();
                    slDimensionLengthX = slFinalRect.width();
                    slDimensionLengthY = slFinalRect.height();
                }

                opts = ActivityOptions.makeClipRevealAnimation(v, slCoordinateX, slCoordinateY,
                        slDimensionLengthX, slDimensionLengthY);
            } else if (!FeatureFlags.enterCanNotUseOpenAnimation) {
                // Scale-up from the row's top-left corner over its full measured size.
                opts = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getMeasuredWidth(),
                        v.getMeasuredHeight());
            } else if (FeatureFlags.useCustomOpenAnimation) {
                opts = ActivityOptions.makeCustomAnimation(this, R.anim.task_open_enter,
                        R.anim.no_anim);
            }
        }

        return opts;
    }

    /**
     * The launched item comes from the adapter's operate-position item, not from position, which
     * only selects the view the animation starts from. The current search text goes into the
     * launch intent.
     */
    public void launchActivity(int position) {
        hideKeyboard();
        LaunchableInfo topInfo = manageAppNotifyAdapter
                .getOperatePositonItem();
        if (topInfo != null) {
            try {
                startActivity(topInfo.getLaunchIntent(mSearchEditText.getText().toString()),
                        getOpts(position).toBundle());

                // After a successful start, the launch time and usage count are updated in memory,
                // recorded through LaunchableInfoManager, and the list is re-bound.
                topInfo.setLastLaunchTime();
                topInfo.addUsage();
                LaunchableInfoManager.getInstance().recordLaunch(topInfo.getIdentification(), topInfo.getLastLaunchTime(), topInfo.getPriority(), topInfo.getusagesQuantity());
                manageAppNotifyAdapter.notifyDataSetChanged();
            } catch (ActivityNotFoundException a) {
                // An intent with no matching activity shows a short toast instead of crashing.
                Toast.makeText(mContext, getString(R.string.error_activity_not_found),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void showKeyboard() {
        mInputMethodManager.showSoftInput(mSearchEditText, 0);
    }

    public void hideKeyboard() {
        // Hiding needs the field's window token, so it works whichever view has focus.
        mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    public void showFab() {
        int fabHeight = fabMenu.getHeight();
        ViewAnimator.getInstance().slideIn(fabMenu, fabHeight, null);
    }

    public void hiddenFab() {
        // The menu is collapsed before it slides out, so it never leaves the screen expanded.
        fabMenu.collapse();
        int fabHeight = fabMenu.getHeight();
        ViewAnimator.getInstance().slideOut(fabMenu, fabHeight, true);
    }

    public final Pattern mPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public boolean isShowing = false;

    /**
     * On stop, the adapter's list, including any drag order, replaces the repository's launchables
     * and is saved; an empty list leaves both unchanged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
        ArrayList<LaunchableInfo> launchableInfos = manageAppNotifyAdapter.getLaunchableInfos();
        if (!CollectionUtils.isEmpty(launchableInfos)) {
            AppRepository.getInstance().resetLaunchables(launchableInfos);
            LaunchableInfoManager.getInstance().saveApps(launchableInfos, true, null);
        }
    }

    /**
     * Re-binds the list and reapplies the theme colour, which may have changed while the screen
     * was away.
     */
    public void refresh() {
        if (manageAppNotifyAdapter != null) {
            manageAppNotifyAdapter.notifyDataSetChanged();
        }

        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
    }

    public final TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The clear button is visible only while the field holds at least one character.
            mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            updateVisibleApps();
        }

        public void afterTextChanged(Editable s) {
        }
    };


}
