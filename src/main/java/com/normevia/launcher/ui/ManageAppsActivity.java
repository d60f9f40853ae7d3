/*
 * Shows the launchable list through ManageAppsAdapter, wrapped by a drag-and-drop manager, and
 * acts on a single item through a context menu. The menu handlers read the position and item the
 * adapter last recorded, then show info, pin the item to the top and save the order, uninstall,
 * rename, open the store page or delete a replacement icon. Floating buttons start a background
 * reload, a directory picker whose result drives icon auto-matching, or icon matching over the
 * current list. LauncherEvent messages delivered on the main thread then show a count toast and
 * refresh the list. Scrolling down hides the button menu and scrolling up shows it. setAdapter
 * needs recyclerView and the drag manager created in initWidget to already exist.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.FilePickerLauncher;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.icon.IconMatcher;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.AppItemShadowDecorator;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAppsActivity extends LauncherBasicActivity implements OnScrollCallback {

    public final Pattern mPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    public StringBuilder mWordSinceLastSpaceBuilder;
    public StringBuilder mWordSinceLastCapitalBuilder;
    public SharedPreferences mSharedPreferences;
    public PackageManager mPm;
    public InputMethodManager mInputMethodManager;
    public Context mContext;
    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;
    public List<LaunchableInfo> mShareableActivityInfos;
    public LinearLayoutManager linearLayoutManager;
    public ManageAppsAdapter manageAppsAdapter;
    @BindView(R.id.appsContainer)
    ScrollRecyclerView recyclerView;

    //DragDropManager
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    /**
     * The wrapper actually handed to the RecyclerView. It must be released through
     * WrapperAdapterUtils in onDestroy, separately from manageAppsAdapter.
     */
    RecyclerView.Adapter mWrappedAdapter;
    AppItemShadowDecorator headersDecor;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wttvLauncherTheme)
    WithTitleTextView wttvLauncherTheme;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.fabMenu)
    FloatingActionsMenu fabMenu;
    @BindView(R.id.fab0)
    FloatingActionButton fab0;
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab2)
    FloatingActionButton fab2;

    /**
     * 判断是否支持 View 的 elevation（API 21 及以上）
     *
     * @return
     */
    private boolean supportsViewElevation()
    {
        boolean supported = Build.VERSION.SDK_INT >= 21;
        return supported;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_manage_apps;
    }

    public ManageAppsAdapter.LauncherItemViewHolder getViewHolder(int pos)
    {
        ManageAppsAdapter.LauncherItemViewHolder viewHolder = null;
        // Converts an adapter position to a child index by subtracting the first visible position.
        // For example, with the first visible item at 4, position 6 maps to child 2.
        int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPos = pos - firstItemPos;
        // Returns null when the position is above the visible range or no child exists at that
        // index, so callers must handle a missing holder.
        if (lastVisibleItemPos >= 0 && recyclerView != null)
        {
            View viewAt = recyclerView.getChildAt(lastVisibleItemPos);
            if (viewAt != null && recyclerView.getChildViewHolder(viewAt) != null)
            {
                viewHolder = (ManageAppsAdapter.LauncherItemViewHolder) recyclerView.getChildViewHolder(viewAt);
            }
        }
        return viewHolder;
    }

    public void hiddenFab()
    {
        // Collapses first so any expanded buttons leave with the menu. The menu's current height
        // is used as the slide distance.
        fabMenu.collapse();
        int heightPixels = fabMenu.getHeight();
        ViewAnimator.getInstance().slideOut(fabMenu, heightPixels, true);
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);

        this.titleView.setText(ResourceUtils.getInstance().getString(R.string.manage_apps));
        this.wttvLauncherTheme.setContent(ThemeManager.getInstance().getThemeName());

        linearLayoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Needed so that showContextMenu calls from rows reach onCreateContextMenu and
        // onContextItemSelected on this activity.
        registerForContextMenu(recyclerView);
        recyclerView.setOnScrollCallback(this);
        // drag & drop manager
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only after a 750 ms long press and never from movement alone.
        // onCheckCanDrop is consulted for each target, and the dragged row is drawn fully opaque
        // at 110% size.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);
        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(1.f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);

        // Stored as the application context, so holding it does not keep this activity alive.
        mContext = getApplicationContext();

    }

    @Override
    public void initWindow()
    {
        super.initWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one passed to the picker in onFab1Click. The picker's chosen
        // path arrives in the result_file_path extra and becomes the directory scanned for icons.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            String file = data.getStringExtra("result_file_path");
            Logger.log(file);
            IconReplaceManager.getInstance().autoMatchIconsFromDirectory(this, file);
        }

    }

    @OnClick(R.id.ivBack)
    public void onBackClick()
    {
        finish();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // Position and item come from what the adapter recorded before the menu opened, not from
        // the menu info. Most cases below use lai without a null check.
        final int position = manageAppsAdapter.getOperatePositon();
        final LaunchableInfo lai = manageAppsAdapter.getOperatePositonItem();
        switch (item.getItemId())
        {
            case R.id.appmenu_info:
            {
                DialogFactory.getInstance().showAppInfoDialog(this, lai);
                return true;
            }
            case R.id.appmenu_pin_to_top:
            {
                // The item is moved to index 0 of the adapter's own list, and the whole list is
                // saved before the full refresh, because every row above the old position shifts
                // down by one.
                AppRepository.getInstance().moveLaunchable(manageAppsAdapter.getLaunchableInfos(), lai, 0);
                LaunchableInfoManager.getInstance().saveApps(manageAppsAdapter.getLaunchableInfos(), true, null);
                manageAppsAdapter.notifyDataSetChanged();
                return true;
            }
            case R.id.appmenu_pin_uninstall:
            {
                PackageUtils.uninstallPackage(this, lai.getPackageName());
                return true;
            }
            case R.id.appmenu_rename:
            {
                // Prefills the dialog with the replacement name when one is set, otherwise with
                // the original name.
                String initPrefillText = StringUtils.isEmpty(lai.getReplaceName()) ? lai.getName() :
                        lai.getReplaceName();
                // With cancelable and autoDismiss both off, the dialog stays open on empty input
                // and closes only after a non-empty name is accepted.
                new MaterialDialog.Builder(this).title(R.string.rename_app).cancelable(false)
                        .autoDismiss(false).inputType(1).input(ResourceUtils.getInstance().getString(R.string.input_here),
                                initPrefillText, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input != null && !StringUtils.isEmpty(input.toString())) {
                                    String name = input.toString();
                                    lai.setReplaceName(name);
                                    // The repository update and database save run in doSth. When
                                    // they finish, onComplete refreshes only the renamed row,
                                    // using the position captured before the dialog opened.
                                    AsyncTaskHelper.execute(ManageAppsActivity.this, new AsyncTaskHelper.TaskCallback() {
                                        @Override
                                        public Object doSth(Object... params) {
                                            AppRepository.getInstance().updateLaunchable(lai);
                                            LaunchableInfoManager.getInstance().saveLaunchable(lai);
                                            return super.doSth(params);
                                        }

                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                            manageAppsAdapter.notifyItemChanged(position);
                                        }
                                    });
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                return true;
            }
            case R.id.appmenu_onplaystore:
            {
                PackageUtils.openMarketDetail(this, lai.getComponent().getPackageName());
                return true;
            }
            case R.id.appmenu_clear_icon:
            {
                FileUtils.deleteByPath(lai.getReplaceIconFilePath());
                // The processed-icon path is derived from the replacement path, so it must be
                // computed before setReplaceIcon(null) clears that path. Afterwards the row falls
                // back to the regular icon.
                FileUtils.deleteByPath(IconReplaceManager.getInstance().toProcessedIconPath(lai.getReplaceIconFilePath()));
                lai.setReplaceIcon(null);
                manageAppsAdapter.notifyItemChanged(position);
                return true;
            }

        }

        // Returning false for unknown ids lets other handlers process the item.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marks the launcher for a refresh as soon as this screen is created, since edits here
        // change what the launcher shows.
        LauncherCache.getInstance().setNeedRefreshLauncher(true);

        mLaunchableActivityPackageNameHashMap = new HashMap<>();
        mShareableActivityInfos = new ArrayList<LaunchableInfo>();
        mWordSinceLastSpaceBuilder = new StringBuilder(32 * 2);
        mWordSinceLastCapitalBuilder = new StringBuilder(32 * 2);

        setAdapter();
        refresh();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo)
        {
            // The header title is set only when the menu info is an AdapterContextMenuInfo. It
            // uses the item the adapter recorded.
            menu.setHeaderTitle(manageAppsAdapter.getOperatePositonItem().getName());
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_manage_apps, menu);
    }

    @Override
    protected void onDestroy()
    {
        // Tear-down order: the drag manager is released before the adapter is detached, then the
        // wrapper chain is released. Each reference is cleared so that later callbacks find null
        // and skip their work.
        if (recyclerViewDragDropManager != null)
        {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }

        if (recyclerView != null)
        {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (mWrappedAdapter != null)
        {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        manageAppsAdapter = null;

        recyclerViewDragDropManager = null;

        super.onDestroy();
    }

    @OnClick(R.id.fab0)
    public void onFab0Click()
    {
        fabMenu.collapse();
        // The reload runs off the calling thread. The sync_reload_launchables_end case in
        // onLauncherEvent shows a toast and refreshes the list.
        AsyncTaskHelper.execute(this, new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... params) {
                LauncherHelper.reloadLaunchables();
                return super.doSth(params);
            }
        });
    }

    @OnClick(R.id.fab1)
    public void onFab1Click()
    {
        fabMenu.collapse();
        // Request code 1 ties the picked directory back to onActivityResult. Hidden files are not
        // offered.
        new FilePickerLauncher().withActivity(this).withRequestCode(1).withHiddenFiles(false).start();
    }

    @OnClick(R.id.fab2)
    public void onFab2Click()
    {
        fabMenu.collapse();
        // Matching runs over the adapter's current list. The match count arrives later through a
        // LauncherEvent.
        IconMatcher.getInstance().matchIcons("Smartisan", manageAppsAdapter.getLaunchableInfos(),true,null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event)
    {
        // Events without a name are ignored. MAIN thread mode delivers on the UI thread, so the
        // adapter can be notified directly.
        if (event != null && !StringUtils.isEmpty(event.getWhatHappend()))
        {
            LauncherEventData data = event.getData();
            switch (event.getWhatHappend())
            {
                case "sync_reload_launchables_end":
                {
                    ToastUtils.show(getResources().getString(R.string.reload_apps_ok));
                    if (manageAppsAdapter != null)
                    {
                        manageAppsAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case "sync_update_list":
                {
                    if (data != null)
                    {
                        // The count is unboxed from an Integer. Whenever data is present, the
                        // event must carry this key with a non-null value.
                        int autoMatchCount = (Integer) data.getData("autoMatchCount");
                        ToastUtils.show(String.format(getResources().getString(R.string.match_count), autoMatchCount));
                    }
                    if (manageAppsAdapter != null)
                    {
                        // This event rebuilds through updateAdapter instead of only rebinding
                        // rows.
                        manageAppsAdapter.updateAdapter();
                    }
                    break;
                }
                case "sync_auto_match_icons_from_net_ok":
                {
                    if (manageAppsAdapter != null)
                    {
                        manageAppsAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case "sync_auto_match_icons_from_net_by_smartisan":
                {
                    if (data != null)
                    {
                        int autoMatchCount = (Integer) data.getData("matchSmartisanIconsCount");
                        ToastUtils.show(String.format(getResources().getString(R.string.match_count), autoMatchCount));
                    }
                    if (manageAppsAdapter != null)
                    {
                        manageAppsAdapter.notifyDataSetChanged();
                    }
                    break;
                }

            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_refresh_app_list:
            {
                // Recreating the activity runs onCreate again, which builds a fresh adapter and
                // list.
                recreate();
                return true;
            }
            case R.id.action_manage_apps:
            {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                // NEW_TASK opens the system screen in its own task, outside this activity's back
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
            case R.id.action_set_wallpaper:
            {
                Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                startActivity(intent);
                return true;
            }
            case R.id.action_settings:
            {
                IntentUtils.startActivity(this, SettingsActivity.class);
                return true;
            }
            case R.id.action_about:
            {
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            }
            case R.id.action_system_settings:
            {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebinds every row each time the screen returns, so changes made while it was hidden
        // become visible.
        if(manageAppsAdapter != null)
            manageAppsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        ArrayList<LaunchableInfo> launchableInfos = manageAppsAdapter.getLaunchableInfos();
        // Saves the current order whenever instance state is saved. An empty list is not saved.
        if (!CollectionUtils.isEmpty(launchableInfos))
        {
            LaunchableInfoManager.getInstance().saveApps(launchableInfos, true, null);
        }
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int distance)
    {
        // Any downward scroll hides the button menu, and onScrollUp brings it back.
        hiddenFab();
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState)
    {
    }

    @Override
    public void onScrollToBottom()
    {
    }

    @Override
    public void onScrollToTop()
    {
    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int distance)
    {
        showFab();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2)
    {
    }

    public void refresh()
    {
        if (manageAppsAdapter != null)
        {
            manageAppsAdapter.notifyDataSetChanged();
        }
        // Re-applies the theme color so a theme change made elsewhere shows in the app bar.
        int themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
    }

    public void scroll2Top()
    {
        if (recyclerView != null)
        {
            if (recyclerView != null)
            {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    public void setAdapter()
    {
        manageAppsAdapter = new ManageAppsAdapter(this);
        // The wrapped adapter must be created from the plain adapter before it is set on the view.
        // The manager is attached last, once the adapter and DraggableItemAnimator are in place.
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(manageAppsAdapter);
        com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();
        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    public void showFab()
    {
        int heightPixels = fabMenu.getHeight();
        // Slides the menu back in over a distance equal to its own height, mirroring hiddenFab.
        ViewAnimator.getInstance().slideIn(fabMenu, heightPixels, null);
    }

    public void updateVisibleApps()
    {
    }

}
