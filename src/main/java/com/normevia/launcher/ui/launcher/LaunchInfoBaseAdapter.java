/*
 * Base RecyclerView adapter for a launcher grid of launchable entries, which it reads by group
 * name from AppRepository on every count, lookup and launch. Subclasses fill in setView to bind
 * cells. This class supplies cell backgrounds from ThemeManager, pads the item count to whole rows
 * and a full screen, and acts on the entry at operatePosition: it launches it, builds its popup
 * menu, and picks an opening animation from its visible cell. operatePosition and headerSize are
 * shared state, and every lookup subtracts headerSize from operatePosition to index the group's
 * list. initAdapter snapshots launcher settings and the view height, and getItemCount re-runs it
 * while the height is still 0.
 */
package com.normevia.launcher.ui.launcher;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ShortcutHelper;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.ShortcutInfoWapper;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// 适配器
public class LaunchInfoBaseAdapter extends RecyclerView.Adapter<LauncherItemViewBaseHolder> {

    /**
     * Request code passed to requestPermissions when a call intent lacks CALL_PHONE; the grant
     * result comes back to the activity tagged with this value.
     */
    private static final int REQUEST_PERMISSION_CALL_PHONE = 0x000D;

    /**
     * Adapter position of the entry that the next launch or menu action works on. It counts header
     * slots, so the list index is operatePosition minus headerSize.
     */
    public int operatePosition = 0;
    protected ArrayList<String> thisAppOperation = new ArrayList<>();
    protected int badgeMarginX;
    protected int badgeMarginY;
    protected String groupName;
    protected int appIconSizeLevel;

    protected double appIconSizeLevelValue;

    protected Activity activity;
    protected RecyclerView recyclerView;
    protected LayoutInflater inflater;
    protected int desktopStyle;

    protected int desktopEffect;

    protected int padding = -1;
    protected int iconWidth = 0;
    protected int iconHeight = 0;
    /**
     * Number of adapter positions before the first launchable; getItemCount adds it, and every
     * position-to-index conversion subtracts it.
     */
    protected int headerSize = 0;

    protected int rowWidth;
    protected int rowHeight;
    protected int wayToShowShortcuts;

    protected boolean isShowWindowWallpaper = true;
    protected boolean isShowAppName = true;
    protected boolean isShowAppIconShadow = false;

    /**
     * Height read from the RecyclerView in initAdapter; it stays 0 until the view has been laid
     * out, and getItemCount treats 0 as a cue to reread settings.
     */
    protected int recyclerViewHeight;

    /**
     * Rows that fit in recyclerViewHeight, recomputed in initAdapter only when rowHeight is
     * positive; getItemCount falls back to it for the screen cell count.
     */
    protected int rowCountCanDisplay;
    /**
     * Cells needed to fill one screen; computed lazily in getItemCount and kept once it is
     * positive.
     */
    protected int screenCanDisplayCount;

    /**
     * Created lazily by the add and remove methods below.
     */
    protected ArrayList<ILauncherInfoAdapter> iLauncherInfoAdapters;

    protected PopupMenu popupMenu;

    /**
     * Grid column count, read once from settings in the constructor; it drives row padding and the
     * background patterns.
     */
    protected int mColumnCount;

    /**
     * With a null activity, no inflater, column count or settings are set up. setHasStableIds
     * pairs with getItemId, which returns the position itself.
     */
    public LaunchInfoBaseAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        if (activity != null) {
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
            initAdapter();
            setHasStableIds(true);
        }
    }

    private interface Draggable {

    }

    @Override
    public void onBindViewHolder(LauncherItemViewBaseHolder holder, int position) {
        setView(holder, position);
    }

    @Override
    public LauncherItemViewBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_item, parent, false);

        LauncherItemViewBaseHolder vh = new LauncherItemViewBaseHolder(view);
        return vh;
    }

    /**
     * Maps a desktop style number to a themed cell background: 1, 2 and 3 pick fixed variants, and
     * any other value picks the current side drawable.
     */
    private Drawable initItemDawable(int style) {
        Drawable itemDrawable = null;
        switch (style) {
            case 1:
                itemDrawable = ThemeManager.getInstance().createTransparentWhiteDrawable();
                break;
            case 2:
                itemDrawable = ThemeManager.getInstance().createDarkDrawable();
                break;
            case 3:
                itemDrawable = ThemeManager.getInstance().getLightDrawable();
                break;
            default:
                itemDrawable = ThemeManager.getInstance().getCurrentSideDrawable();
                break;
        }

        return itemDrawable;
    }

    protected Drawable getItemDrawable() {
        return initItemDawable(desktopStyle);
    }

    protected Drawable getItemDrawable(int style) {
        return initItemDawable(style);
    }

    private void launchError(LaunchableInfo launchableInfo) {
        LauncherHelper.showLaunchError(activity, launchableInfo);
    }

    /**
     * Launches the operated entry without the re-enable-and-retry path used on failure.
     */
    public void launchActivity() {
        launchActivity(false);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so with stable ids on, an entry that moves takes the
        // id of its new slot rather than keeping its own.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void addInterfaceLauncherInfoAdapter(ILauncherInfoAdapter iLauncherInfoAdapter) {
        if (iLauncherInfoAdapters == null) {
            iLauncherInfoAdapters = new ArrayList<>();
        }
        iLauncherInfoAdapters.add(iLauncherInfoAdapter);
    }

    /**
     * A remove before any add leaves an empty list behind rather than null.
     */
    public void removeInterfaceLauncherInfoAdapter(ILauncherInfoAdapter iLauncherInfoAdapter) {
        if (iLauncherInfoAdapters == null) {
            iLauncherInfoAdapters = new ArrayList<>();
        } else {
            iLauncherInfoAdapters.remove(iLauncherInfoAdapter);
        }
    }

    /**
     * Picks a cell background for adapter position n under a pattern style, alternating the
     * theme's side and style drawables; styles outside 0 to 5 yield null.
     */
    protected Drawable getWenliDrawable(int n, int style) {
        Drawable drawable = null;
        switch (style) {
            case 0:
                drawable = ThemeManager.getInstance().getCurrentSideDrawable();
                break;
            case 1:
                drawable = ThemeManager.getInstance().getBorderDrawable();
                break;
            case 2: {//交错
                // Checkerboard: with an odd column count, plain n parity already flips on each
                // row, e.g. with 3 columns row 0 is side, style, side and row 1 (n = 3..5) is
                // style, side, style. With an even count the parity is inverted on odd rows, e.g.
                // with 4 columns n = 4 gets style.
                if (mColumnCount % 2 == 1) {
                    drawable = n % 2 == 0 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable();
                } else {
                    drawable = n / mColumnCount % 2 == 0 ? (n % 2 == 0 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable()) : (n % 2 == 0 ? ThemeManager.getInstance().getCurrentStyleDrawable() : ThemeManager.getInstance().getCurrentSideDrawable());
                }
                break;
            }
            case 3: {
                // Horizontal stripes: even rows (n / mColumnCount) get the side drawable and odd
                // rows the style drawable.
                drawable = n / mColumnCount % 2 == 0 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable();
                break;
            }
            case 4: {
                // Vertical stripes by column index n % mColumnCount: odd columns get the style
                // drawable and even columns the side drawable; style 5 below swaps them.
                drawable = n % mColumnCount % 2 == 1 ? ThemeManager.getInstance().getCurrentStyleDrawable() : ThemeManager.getInstance().getCurrentSideDrawable();
                break;
            }
            case 5: {
                drawable = n % mColumnCount % 2 == 1 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable();
                break;
            }
        }
        return drawable;
    }

    /**
     * Uses the same pattern numbering as getWenliDrawable, but styles 0, 3, 4 and 5 use the
     * theme's side-style and state drawables at level 1; the checkerboard and border cases match
     * the desktop version.
     */
    protected Drawable getWenliDrawable4Group(int n, int style) {
        Drawable drawable = null;
        switch (style) {
            case 0:
                drawable = ThemeManager.getInstance().getSideStyleDrawable(1);
                break;
            case 1:
                drawable = ThemeManager.getInstance().getBorderDrawable();
                break;
            case 2: {//交错
                if (mColumnCount % 2 == 1) {
                    drawable = n % 2 == 0 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable();
                } else {
                    drawable = n / mColumnCount % 2 == 0 ? (n % 2 == 0 ? ThemeManager.getInstance().getCurrentSideDrawable() : ThemeManager.getInstance().getCurrentStyleDrawable()) : (n % 2 == 0 ? ThemeManager.getInstance().getCurrentStyleDrawable() : ThemeManager.getInstance().getCurrentSideDrawable());
                }
                break;
            }
            case 3: {
                drawable = n / mColumnCount % 2 == 0 ? ThemeManager.getInstance().getSideStyleDrawable(1) : ThemeManager.getInstance().getStateDrawable(1);
                break;
            }
            case 4: {
                // Here odd columns take the side-style drawable, while style 5 gives odd columns
                // the state drawable.
                drawable = n % mColumnCount % 2 == 1 ? ThemeManager.getInstance().getSideStyleDrawable(1) : ThemeManager.getInstance().getStateDrawable(1);
                break;
            }
            case 5: {
                drawable = n % mColumnCount % 2 == 1 ? ThemeManager.getInstance().getStateDrawable(1) : ThemeManager.getInstance().getSideStyleDrawable(1);
                break;
            }
        }
        return drawable;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {

        // Reads the group's list fresh on every call, so the count follows repository changes
        // without the adapter caching them.
        List<LaunchableInfo> launchableInfoList = AppRepository.getInstance().getLaunchablesByGroup(groupName);
        if (CollectionUtils.isEmpty(launchableInfoList)) {
            // An empty or missing group shows only the header slots, with no padding.
            return headerSize;
        }

        int size = launchableInfoList.size();

        // Pads up to a whole number of rows, e.g. 10 entries in 4 columns become 12.
        if (size % mColumnCount != 0) {
            size = size + (mColumnCount - (size % mColumnCount));
        }

        if (recyclerViewHeight == 0) {// 保护,防止出现0项
            // The view had no height when settings were last read; rereading here picks up the
            // height once layout has happened.
            initAdapter();
        }

        if (screenCanDisplayCount <= 0) {
            // Rows needed to cover the screen height, rounded up: a 1920 px screen with 200 px
            // rows leaves 120 px over, giving 9 + 1 = 10 rows, which with 4 columns makes 40
            // cells.
            int rowNum = DeviceUtils.getScreenHeight(activity) % rowHeight != 0 ? DeviceUtils.getScreenHeight(activity) / rowHeight + 1 : DeviceUtils.getScreenHeight(activity) / rowHeight;//行数
            screenCanDisplayCount = rowNum * mColumnCount;
        }

        if (screenCanDisplayCount <= 0) {// 保护,防止出现0项
            // Falls back to the rows that fit in the view's own height.
            screenCanDisplayCount = rowCountCanDisplay * mColumnCount;
        }

        /**
         * 补齐全屏
         */
        if (size < screenCanDisplayCount) {
            // Pads with empty cells up to a full screen, so 12 padded entries against 40 screen
            // cells report 40; positions past the end of the real list therefore reach setView.
            size = screenCanDisplayCount;
        }

        // Header slots come before the padded entries.
        return size + headerSize;
    }

    /**
     * Badges an entry only when notifications are enabled in settings, the entry allows them and
     * val is positive; otherwise the badge is passed 0. The drag listener keeps a reference to
     * launchableInfo and reads it later.
     */
    public void setBadge(i.a.a.a_2 appBadge, LaunchableInfo launchableInfo, int val) {
        if (appBadge != null) {
            if (LauncherSettings.getInstance().isShowAppNotify() && launchableInfo != null &&
                    launchableInfo.isShowNotify() && val > 0) {
                appBadge.a(ResourceUtils.getInstance().getString(R.string.notify_now_tips)).a(new i.a.a.a_2.a_3() {

                    @Override
                    public void onDragStateChanged(int dragState, i.a.a.a_2 badge, View targetView) {
                        // 5: the badge was dragged away successfully
                        if (5 == dragState) {
                            LogHelper.info("STATE_SUCCEED");

                            // Entries labelled Phone, in either language, clear notifications
                            // under the telecom package rather than under their own package name.
                            if ("电话".equals(launchableInfo.getName()) || "Phone".equals(launchableInfo.getName())) {
                                ServiceManager.getInstance().cancelNotificationsByPackageName("com.android.server.telecom");
                            } else {
                                ServiceManager.getInstance().cancelNotificationsByPackageName(launchableInfo.getPackageName());
                            }
                        }
                    }
                });
            } else {
                appBadge.a(0);
            }
        }
    }

    /**
     * Snapshots display settings and the view height. These values are not refreshed until the
     * next call, so a settings change needs initAdapter and a rebind before it shows.
     */
    public void initAdapter() {
        isShowAppName = LauncherSettings.getInstance().isShowAppName();
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        isShowAppIconShadow = LauncherSettings.getInstance().isShowAppIconShadow();

        wayToShowShortcuts = LauncherSettings.getInstance().getWayToShowShortcuts();

        // The height is 0 before the first layout pass; getItemCount retries while it stays 0.
        recyclerViewHeight = recyclerView.getHeight();
        if (rowHeight > 0) {
            rowCountCanDisplay = recyclerViewHeight / rowHeight;//行数
        }


        desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        desktopEffect = LauncherSettings.getInstance().getDesktopEffect();

        appIconSizeLevel = LauncherSettings.getInstance().getAppIconSizeLevel();
    }

    /**
     * Returns null rather than throwing when the position falls in the header or past the list, or
     * when the group is empty.
     */
    public LaunchableInfo getOperateLaunchableInfo() {
        int op = operatePosition - headerSize;
        CopyOnWriteArrayList<LaunchableInfo> launchableInfoList = AppRepository.getInstance()
                .getLaunchablesByGroup(groupName);
        return (CollectionUtils.isEmpty(launchableInfoList) || op < 0 || op >= launchableInfoList.size())
                ? null
                : launchableInfoList.get(op);
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    /**
     * Resolves the operated entry the same way as getOperateLaunchableInfo and returns quietly if
     * any piece is missing. enableFromOtherProcess allows one recovery attempt: after a failed
     * start, the package is enabled through the shell and the launch is re-run with false, so it
     * cannot loop.
     */
    public void launchActivity(final boolean enableFromOtherProcess) {
        int op = operatePosition - headerSize;
        List<LaunchableInfo> launchableInfoList = AppRepository.getInstance()
                .getLaunchablesByGroup(groupName);
        if (launchableInfoList == null || op < 0 || op >= launchableInfoList.size()) {
            return;
        }
        LaunchableInfo launchableInfo = launchableInfoList.get(op);

        if (launchableInfo == null) {
            return;
        }

        final Intent intent = launchableInfo.getLaunchIntent();
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_CALL.equals(intent.getAction())) {
            // Only call intents without an explicit component are permission-gated, and only when
            // the feature flag is on. If CALL_PHONE is missing, the launch is dropped rather than
            // deferred, so the user has to tap again after granting.
            if (FeatureFlags.callPermissionEnabled
                    && intent.getComponent() == null) {
                if (Intent.ACTION_CALL.equals(intent.getAction())) {
                    if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_PERMISSION_CALL_PHONE);
                        return;
                    }
                }
            }
        }


        try {
            // Passes operatePosition with the header included, because getOpts looks up the
            // on-screen cell by adapter position.
            ActivityOptions ap = getOpts(operatePosition);
            Bundle b = null;
            if (ap != null) {
                b = ap.toBundle();
            }
            // The entry's own component overrides whatever component the stored intent carried.
            if (launchableInfo.getComponent() != null) {
                intent.setComponent(launchableInfo.getComponent());
            }
            AppLaunchHelper.getInstance()
                    .startActivityWithProfile(activity, intent, b);
            // Usage stats are updated and persisted only after the start call returns without
            // throwing.
            launchableInfo.setLastLaunchTime();
            launchableInfo.addUsage();
            LaunchableInfoManager.getInstance()
                    .recordLaunch(launchableInfo.getIdentification(),
                            launchableInfo.getLastLaunchTime(),
                            launchableInfo.getPriority(), launchableInfo.getusagesQuantity());
        } catch (Exception e) {
            // Recovery applies to silenced entries, or to type-1 entries with a package name, and
            // only when the caller enabled it; any other failure is logged and reported to the
            // user.
            if ((launchableInfo.isSilence()
                    || (launchableInfo.getLaunchableType() == 1
                    && !StringUtils.isEmpty(launchableInfo.getPackageName()))
            ) && enableFromOtherProcess) {

                // re-enable the package, then try launching again
                AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        if (params != null && params[0] != null) {
                            LaunchableInfo launchAbleInfo = (LaunchableInfo) params[0];
                            try {
                                // The entry arrives as params[0]. A shell failure is only logged,
                                // and onComplete still retries.
                                ShellUtils
                                        .exec("pm enable " + launchAbleInfo.getPackageName());
                            } catch (Exception e1) {
                                LogHelper.error(e1);
                            }
                            return launchAbleInfo;
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // Retries with recovery disabled, so a second failure shows the launch
                        // error.
                        launchActivity(false);
                    }
                }, launchableInfo);
                return;
            }
            LogHelper.error(e);
            launchError(launchableInfo);
        }
    }

    /**
     * Left empty for subclasses. It is called for every position below getItemCount, including
     * header and padding cells.
     */
    public void setView(LauncherItemViewBaseHolder holder, int position) {

    }

    /**
     * Maps an adapter position to a child index by subtracting the first visible position; with
     * any layout manager other than GridLayoutManager, the first visible position is taken as 0.
     * Returns null for positions above the visible range or when no child exists at that index.
     */
    public LauncherItemViewBaseHolder getViewHolderOfPosition(
            final int pos) {

        int curFirstPostion = 0;

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            curFirstPostion = ((GridLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
        }

        if (pos - curFirstPostion < 0) {
            return null;
        }
        View item = recyclerView.getChildAt(pos - curFirstPostion);
        if (item == null || recyclerView.getChildViewHolder(item) == null) {
            return null;
        }
        return (LauncherItemViewBaseHolder) recyclerView.getChildViewHolder(item);
    }

    /**
     * Builds and shows a popup for data[n], listing the entry's app shortcuts first and then the
     * pinned actions from ShortcutHelper. Returns null without showing anything for a null view,
     * an empty list or an out-of-range n.
     */
    public PopupMenu showPopupMenu(View v, List<LaunchableInfo> data, int n) {

        if (v == null || CollectionUtils.isEmpty(data) || n >= data.size() || n < 0) {
            return null;
        }

        final LaunchableInfo launchableInfo = data.get(n);
        if (launchableInfo == null) {
            return null;
        }

        final List<LaunchableInfo> dataList = data;

        PopupMenu popup = new PopupMenu(activity, v);


        final Menu menu = popup.getMenu();

        final List<ShortcutInfoWapper> shortcutInfoListLI = launchableInfo.getShortcutInfoList();
        if (!CollectionUtils.isEmpty(shortcutInfoListLI)) {
            for (int i = 0; i < shortcutInfoListLI.size(); i++) {
                ShortcutInfoWapper sw = shortcutInfoListLI.get(i);
                if (sw == null) {
                    continue;
                }

                // Shortcut items share group 3000 and use id 3000 + i, so the click handler
                // recovers the list index as the id minus 3000; order i keeps them in list order.
                menu.add(3000, 3000 + i, i,
                        ShortcutHelper.getInstance().getShortcutLabel(sw));
            }
        }

        final LinkedHashMap<Integer, String> existShortcutMenuIds = ShortcutHelper.getInstance()
                .getPinMenuTitles();

        // diffN counts every map entry, including skipped ones, so order stays tied to map
        // position.
        int diffN = 0;
        int fixExtendCount = shortcutInfoListLI == null ? 0 : shortcutInfoListLI.size();
        for (Map.Entry<Integer, String> entry : existShortcutMenuIds.entrySet()) {

            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                // Pinned actions follow the shortcuts in map order. The group id is the key minus
                // the index, so consecutive keys share one group, e.g. 1048576 and 1048577 both
                // land in group 1048576; the click handler switches on the item id, which stays
                // the key.
                menu.add(entry.getKey() - diffN, entry.getKey(),
                        fixExtendCount + diffN, entry.getValue());
            }

            diffN++;
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                LogHelper.debug("onMenuItemClick");
                if (item == null) {
                    return false;
                }

                // Shortcut groups are handled here: only group 3000 launches anything, and the
                // other two end the click unhandled.
                if (item.getGroupId() == 1000
                        || item.getGroupId() == 2000
                        || item.getGroupId() == 3000) {

                    List<ShortcutInfoWapper> shortcutInfoList = launchableInfo
                            .getShortcutInfoList();

                    if (CollectionUtils.isEmpty(shortcutInfoList)) {
                        return false;
                    }

                    if (item.getGroupId() == 3000) {

                        int n = item.getItemId() - 3000;
                        // The shortcut list is reread at click time, so if it shrank after the
                        // menu was built, this bounds check catches it.
                        if (n < 0 || n >= shortcutInfoList.size()) {
                            return false;
                        }

                        ShortcutInfoWapper shortcutInfoWapper = shortcutInfoList.get(n);
                        if (shortcutInfoWapper == null) {
                            return false;
                        }

                        ShortcutHelper.getInstance()
                                .launchShortcut(activity, shortcutInfoWapper, true);
                        return true;
                    }

                    return false;
                }
                int n = operatePosition - headerSize;
                switch (item.getItemId()) {

                    case 1048576://固定置顶
                        // Moves the entry to the front of the caller's list, not the repository's
                        // group list, then redraws everything.
                        dataList.remove(launchableInfo);
                        dataList.add(0, launchableInfo);
                        LaunchInfoBaseAdapter.this.notifyDataSetChanged();
                        return true;

                    case 1048577://卸载
                        switch (launchableInfo.getLaunchableType()) {
                            // Type 1 entries are only removed from the launcher; the package stays
                            // installed.
                            case 1:
                                AppRepository.getInstance().removeLaunchable(launchableInfo);
                                EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
                                break;

                            case 2:
                                // Type 2 entries are uninstalled through the shell in the
                                // background. The entry is removed only if pm exits with 0, and an
                                // exception counts as a failure.
                                AsyncTaskHelper.execute(LaunchInfoBaseAdapter.this.activity, new AsyncTaskHelper.TaskCallback() {
                                    private boolean uninstallFailed;
                                    @Override
                                    public Object doSth(Object... params) {
                                        try {
                                            uninstallFailed = ShellUtils
                                                    .exec(
                                                            "pm uninstall " + launchableInfo
                                                                    .getPackageName()).result != 0;
                                        } catch (Exception e) {
                                            uninstallFailed = true;
                                            LogHelper.error(e);
                                        }
                                        return super.doSth(params);
                                    }

                                    @Override
                                    public void onComplete() {
                                        if (uninstallFailed) {
                                            return;
                                        }
                                        AppRepository.getInstance().removeLaunchable(launchableInfo);
                                        EventBusHelper.post(new LauncherEvent("sync_group_items_changed", null));
                                    }
                                });
                                break;

                            default:
                                // Other types hand off to the system uninstaller and post the
                                // group change at once, before the user has confirmed.
                                PackageUtils.uninstallPackage(activity, launchableInfo.getPackageName());
                                EventBusHelper.post(
                                        new LauncherEvent("sync_group_items_changed", null));
                                break;
                        }

                        // Posted for every type right away, even while a type-2 uninstall is still
                        // running.
                        EventBusHelper.post(new LauncherEvent("sync_update_list", null));
                        return true;

                    case 1048578://应用信息
                        DialogFactory.getInstance().showAppInfoDialog(activity, launchableInfo);
                        return true;

                    case 1048579://应用市场
                        PackageUtils.openMarketDetail(activity, launchableInfo.getPackageName());
                        return true;

                    default:

                        return false;
                }
            }
        });

        popup.show();
        return popup;
    }


    /**
     * Opens from the visible cell's icon when it is on screen; otherwise falls back to a plain
     * enter animation with no exit animation.
     */
    public ActivityOptions getOpts(int position) {
        LauncherItemViewBaseHolder viewHolder = getViewHolderOfPosition(position);
        if (viewHolder == null) {
            return ActivityOptions
                    .makeCustomAnimation(activity, R.anim.task_open_enter, R.anim.no_anim);
        }
        return IntentUtils.makeActivityOptions(activity, viewHolder.appIconView,
                R.anim.task_open_enter, R.anim.no_anim);
    }

}
