/*
 * Feeds a sectioned grid of launcher groups. Each visible group from AppRepository becomes a
 * section: a header with the group's name, colour and an optional count, then app cells padded to
 * whole rows and capped to a number of rows unless the group is expanded. Item counts and bindings
 * are re-read from AppRepository and LauncherSettings on every call. The section count, column
 * count and cell size are cached and refreshed only through setCount, the constructors and
 * updateAdapter. Header taps toggle expansion, the header button opens a per-group menu, and item
 * taps go through launchActivity, which starts the app, records usage and can retry once after
 * re-enabling the package.
 */
package com.normevia.launcher.ui.launcher.group;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cesards.cropimageview.CropImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.ShortcutInstaller;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.ServiceManager;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.launcher.ILauncherInfoAdapter;
import com.normevia.launcher.ui.launcher.group.edit.GroupEditActivity;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//数据源实现
public class GroupSectionedAdapter extends SectionedRecyclerViewAdapter<GroupSectionedAdapter.BaseSearchViewHolder> {
    /**
     * Request code handed to requestPermissions in launchActivity. The activity gets it back in
     * onRequestPermissionsResult, so it has to differ from the other request codes that activity
     * uses.
     */
    private final static int REQUEST_PERMISSION_CALL_PHONE = 13;
    private GroupOnClick groupOnClick;
    /**
     * Read by scrollGroupTo and getViewHolderOfPosition without a null check. destroy sets it to
     * null, so neither may run after destroy.
     */
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * Cached column count and cell width in pixels (screen width divided by columns). Only the
     * constructor and the updateAdapter overloads refresh them, while getItemCount re-reads the
     * column setting on every call.
     */
    int mColumnCount;
    int size;
    /**
     * Receivers of item long presses. The list is created lazily on the first add, so it stays
     * null until then; the long-press handler checks for that.
     */
    protected ArrayList<ILauncherInfoAdapter> iLauncherInfoAdapters;
    private LayoutInflater mLayoutInflater;
    protected PopupMenu popupMenu;
    /**
     * Number of visible groups as of the last setCount. getSectionCount returns it as is, so when
     * groups are added or removed, updateAdapter has to run before the list shows the change.
     */
    private int count;

    /**
     * The column setting must be positive: a zero would throw ArithmeticException on the division
     * below. Example: a 1080 px wide screen with 4 columns gives 270 px cells.
     */
    public GroupSectionedAdapter(FragmentManager fm, Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
        mColumnCount = LauncherSettings.getInstance().getGroupItemPerLineColumn();
        size = LauncherHelper.getScreenWidth(activity) / mColumnCount;
        setCount();
    }

    /**
     * Drops the activity, inflater and view references. After this, launchActivity returns at
     * once, and methods that touch recyclerView must no longer be called.
     */
    public void destroy() {
        recyclerView = null;
        mLayoutInflater = null;
        activity = null;
    }

    @Override
    public int getSectionCount() {
        // Returns the cached value rather than querying AppRepository, so it only changes after
        // setCount runs.
        return count;
    }

    @Override
    public int getItemCount(int section) {
        // The result is the number of grid cells, not the number of launchables. Cells past the
        // real list are bound as blank padding in onBindItemView.
        int itemCount = 0;
        // Read fresh on every call, unlike the cached mColumnCount, so the grid follows a changed
        // setting even before updateAdapter runs.
        final int groupItemPerLineColumn = LauncherSettings.getInstance().getGroupItemPerLineColumn();
        List<GroupInfo> groups =  AppRepository.getInstance().getVisibleGroups();
        // An empty group list, an out-of-range section or a null entry all yield 0 items, so the
        // section shows only its header.
        if (!CollectionUtils.isEmpty(groups) && section < groups.size() &&section>=0&& groups.get(section)!=null) {
            GroupInfo group = groups.get(section);
            String groupName = group.getGroupName();
            if (group != null && !StringUtils.isEmpty(groupName)) {
                List<LaunchableInfo> launchables = AppRepository.getInstance().getLaunchablesByGroup(groupName);
                if (!CollectionUtils.isEmpty(launchables)) {
                    itemCount = launchables.size();
                    // Rounds up to whole rows. Example: 7 launchables in 4 columns gives 7 % 4 =
                    // 3, then (7 / 4 + 1) * 4 = 8 cells, one of them blank.
                    if (itemCount % groupItemPerLineColumn != 0) {
                        itemCount = (itemCount / groupItemPerLineColumn + 1) * groupItemPerLineColumn;
                    }
                    if (itemCount < groupItemPerLineColumn) {
                        itemCount = groupItemPerLineColumn;
                    }
                    // The collapsed limit is the max-line setting times the columns. Example: 3
                    // lines of 4 gives 12, so 14 launchables (rounded to 16 cells) show only 12
                    // until the group is expanded.
                    int max = LauncherSettings.getInstance().getGroupItemMaxLine() * groupItemPerLineColumn;
                    if (!group.isShowAll() && itemCount > max) {
                        itemCount = max;
                    }
                    // An absolute collapsed limit of 5 rows applies even if the max-line setting
                    // is higher. With 4 columns, a setting of 8 lines still shows at most 20
                    // cells.
                    if (!group.isShowAll() && itemCount > groupItemPerLineColumn * 5) {
                        itemCount = groupItemPerLineColumn * 5;
                    }
                }
            }
        }

        return itemCount;
    }

    @Override
    public BaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseSearchViewHolder viewHolder = null;

        // The default branch comes first but still only catches types not listed. Those types get
        // the empty layout in a plain holder.
        switch (viewType) {
            default:

                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
                viewHolder = new BaseSearchViewHolder(itemView);

                break;
            // section header
            case -2:

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_header, parent, false);
                viewHolder = new TitleViewHolder(itemView);

                break;
            // app item
            case -1:

                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
                // The view type is passed on because the GroupItemViewHolder constructor sizes its
                // views only for type -1.
                viewHolder = new GroupItemViewHolder(itemView, viewType);

                break;
            // section footer
            case -3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_view_line, parent, false);
                viewHolder = new BaseSearchViewHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(BaseSearchViewHolder holder, int section, boolean expanded) {

        // The group is looked up by section index through getGroupAt. A null group or an empty
        // name leaves the recycled header with whatever it showed before.
        GroupInfo group = AppRepository.getInstance().getGroupAt(section);
        if (holder instanceof TitleViewHolder && group != null) {
            String groupName = group.getGroupName();
            if (!StringUtils.isEmpty(groupName)) {
                setHeader(group, (TitleViewHolder) holder);
            }

        }

    }

    @Override
    public void onBindViewHolder(final BaseSearchViewHolder holder, final int section, final int relativePosition, final int absolutePosition) {

        // Dispatches on the holder class: item cells go to onBindItemView, and title holders reuse
        // setHeader.
        final GroupInfo group = AppRepository.getInstance().getGroupAt(section);
        if (group != null) {
            String groupName = group.getGroupName();
            if (!StringUtils.isEmpty(groupName)) {
                if (holder instanceof GroupItemViewHolder) {
                    onBindItemView((GroupItemViewHolder) holder, section, relativePosition, absolutePosition);
                } else if (holder instanceof TitleViewHolder) {
                    setHeader(group, (TitleViewHolder) holder);
                }
            }
        }
    }

    /**
     * Footers use a static line layout and need no data.
     */
    @Override
    public void onBindFooterViewHolder(BaseSearchViewHolder holder, int section) {
    }

    private void setHeader(GroupInfo group, TitleViewHolder titleViewHolder) {
        titleViewHolder.tvTitle.setText(group.getGroupName());
        // the colour ThemeManager.applyGroupColor takes from the group's wallpaper; 0 (none) is clear
        titleViewHolder.itemView.setBackgroundColor(group.getGroupBackgroundColor());

        List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByGroup(group.getGroupName());
        // A group with no launchables list counts as 0, so in style 1 the header shows a count of
        // 0.
        int realCount = list == null ? 0 : list.size();

        // 0: no count, 1: always show count, 2: show count only when over the visible lines
        switch (LauncherSettings.getInstance().getGroupShowItemCountStyle()) {
            case 0:
                titleViewHolder.tvNum.setText("");
                break;
            case 1:
                titleViewHolder.tvNum.setText(ResourceUtils.getInstance().getFormattedString(R.string.group_item_count, realCount));
                break;
            case 2:
                // Uses the column count cached at the last update and the lines shown collapsed
                // (at most 5, as in getItemCount). With 4 columns and 3 lines, the count appears
                // only from 13 launchables on.
                int threshold = mColumnCount * Math.min(LauncherSettings.getInstance().getGroupItemMaxLine(), 5);
                if (realCount > threshold) {
                    titleViewHolder.tvNum.setText(ResourceUtils.getInstance().getFormattedString(R.string.group_item_count, realCount));
                } else {
                    titleViewHolder.tvNum.setText("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Header holder for one section. Both click handlers resolve the section when clicked rather
     * than at bind time, so they stay correct after sections shift.
     */
    class TitleViewHolder extends BaseSearchViewHolder {
        TextView tvTitle;
        TextView tvNum;
        Button btnMore;
        View layoutTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            layoutTitle = itemView.findViewById(R.id.layoutTitle);
            btnMore = (Button) itemView.findViewById(R.id.btnMore);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);

            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The section is taken from the holder's current position at click time, not
                    // from the value it had when bound.
                    int section = getRelativePosition().section();
                    GroupInfo group = AppRepository.getInstance().getGroupAt(section);
                    if (group != null) {
                        // Toggling only happens when the group has more launchables than the
                        // collapsed lines show (at most 5, as in getItemCount).
                        int threshold = Math.min(LauncherSettings.getInstance().getGroupItemMaxLine(), 5)
                                * LauncherSettings.getInstance().getGroupItemPerLineColumn();
                        if (!CollectionUtils.isEmpty(AppRepository.getInstance().getLaunchablesByGroup(group.getGroupName())) &&
                                AppRepository.getInstance().getLaunchablesByGroup(group.getGroupName()).size() > threshold) {
                            // Flipping showAll makes getItemCount drop or restore the collapsed
                            // caps for this section.
                            group.setShowAll(!group.isShowAll());

                            // Asks for a rebind starting at this header, passing the adapter's
                            // total item count as the range length.
                            notifyItemRangeChanged(getAbsolutePosition(getRelativePosition()), getItemCount());
                        }
                    }
                }
            });


            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int section = getRelativePosition().section();
                    // The button anchors the popup, and the section is resolved at click time as
                    // for the title click.
                    showPopupMenu(btnMore, section);
                }
            });
        }
    }

    /**
     * Returns null without showing anything when the view is null or the section is outside the
     * visible groups. Otherwise it returns the popup that was shown.
     */
    public PopupMenu showPopupMenu(View v, final int section) {
        final List<GroupInfo> groups = AppRepository.getInstance().getVisibleGroups();
        if (v == null || groups == null || section >= groups.size() ||section < 0|| groups.get(section)==null) {
            return null;
        }
        final GroupInfo groupInfo = groups.get(section);
        if (groupInfo == null) {
            return null;
        }
        // A group whose name equals the localized shortcut label, ignoring case, is given type 1
        // on the shared GroupInfo object. That switches it to the shortcut menu below.
        if (ResourceUtils.getInstance().getString(R.string.launcher_shortcut).equalsIgnoreCase(groupInfo.getGroupName())) {
            // shortcut group
            groupInfo.setGroupType(1);
        }
        //创建弹出式菜单对象
        PopupMenu popup = new PopupMenu(activity, v);//第二个参数是绑定的那个view
        //获取菜单填充器
        MenuInflater inflater = popup.getMenuInflater();

        //填充菜单
        switch (groupInfo.getGroupType()) {
            // Type 1 gets the shortcut menu; every other type gets the general group menu.
            case 1:
                inflater.inflate(R.menu.menu_manage_group_item_shortcut, popup.getMenu());
                break;
            default:
                inflater.inflate(R.menu.menu_manage_group_item, popup.getMenu());
                break;
        }

        //绑定菜单项的点击事件
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Logger.debug("onMenuItemClick");
                if (item == null) {
                    return false;
                }
                switch (item.getItemId()) {
                    // Starts the shortcut picker on the activity.
                    case R.id.menu_group_shortcut_add_new:
                        ShortcutInstaller.getInstance().requestShortcutPick(activity);
                        return true;
                    case R.id.menu_group_rename:
                        rename(section, groupInfo);
                        return true;
                    case R.id.menu_group_set_wallpaper:
                        setGroupWallpaper(section, groupInfo);
                        return true;
                    case R.id.menu_group_pin_to_top:
                        // Uses the groups list captured when the menu was built.
                        // notifyDataSetChanged then redraws with the pinned order from
                        // AppRepository.
                        if (groups != null && section >= 0 && section < groups.size()) {
                            GroupInfo groupInfo = groups.get(section);
                            AppRepository.getInstance().pinGroup(groupInfo);
                            notifyDataSetChanged();
                        }
                        return true;
                    case R.id.menu_group_delete:
                        // The group is deleted only from the confirm callback. The adapter is not
                        // notified here, so the refresh has to come from elsewhere.
                        DialogFactory.getInstance().showCancelableDialog(activity, R.string.tips, R.string.delete_group_confirm,
                                new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                                        LauncherHelper.deleteGroup(activity, groupInfo);
                                    }
                                });

                        return true;
                    case R.id.menu_group_edit:
                        // The edit screen receives the group object and its section index under
                        // the keys "groupInfo" and "position".
                        BundleData data = new BundleData("GroupEditActivity");
                        data.put("groupInfo", groupInfo);
                        data.put("position", section);

                        IntentUtils.startActivityWithData(activity, GroupEditActivity.class, data);
                        return true;
                    default:
                        return false;
                }
            }
        });
        //显示弹出式菜单
        popup.show();

        return popup;
    }

    /**
     * Opens the picture picker. On success, the picked image replaces the group's wallpaper file
     * and the group colour is re-applied.
     */
    private void setGroupWallpaper(final int position, final GroupInfo g) {
        PictureConfig.OnSelectResultCallback callBack = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> result) {
                Logger.info("callBack_result list:" + result);
                // Only the first selected media is used; an empty or null result does nothing.
                if (!CollectionUtils.isEmpty(result) && result.get(0) != null) {
                    final LocalMedia media = result.get(0);
                    String path = media.getCutPath();
                    Logger.info("callBack_result:" + path);
                    // Keeps the text after the last slash. Example: "/x/y/crop_1.jpg" becomes
                    // "crop_1.jpg"; with no slash, lastIndexOf gives -1 and the whole path is
                    // kept.
                    String cutFileShortPath = path.substring(path.lastIndexOf("/") + 1);

                    final String replacePath = ThemeManager.getInstance().getGroupBgDir()
                            + cutFileShortPath;

                    Logger.info("replacePath:" + replacePath);

                    // The old file path is built from the wallpaper name still stored on the
                    // group. It is deleted before the copy, so an old file under a different name
                    // is not left behind.
                    String deleteFilePath = ThemeManager.getInstance().getGroupBgDir()
                            + "/" +g.getGroupWallpaper();
                    final String imageCacheUrl = deleteFilePath;
                    FileUtils.deleteByPath(deleteFilePath);
                    FileUtils.copyFile(path, replacePath, true);

                    // Evicts the image cached under the old path so the loader cannot serve the
                    // previous picture.
                    ImageLoaderHolder.getImageLoader().removeFromCache(imageCacheUrl);
                    g.setGroupWallpaper(cutFileShortPath);
                    final ThemeManager themeManager = ThemeManager.getInstance();
                    // Runs after setGroupWallpaper, so applyGroupColor sees the new file name.
                    themeManager.applyGroupColor(position, g);
                }
            }
        };

        PictureConfig pictureConfig = PictureConfigProvider.getInstance().createPictureConfig(1, "9:14",
                true, true, true);
        pictureConfig.openPhoto(activity, callBack);
    }

    /**
     * Shows a text dialog prefilled with the current name. It cannot be cancelled and does not
     * close by itself, so only onInput decides when it closes.
     */
    private void rename(final int position, final GroupInfo g) {
        new MaterialDialog.Builder(activity).title(R.string.rename).cancelable(false).autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(ResourceUtils.getInstance().getString(R.string.input_here), g.getGroupName()
                        , new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty or null input returns without dismissing, which keeps the
                                // dialog open because autoDismiss is off.
                                if (input == null || StringUtils.isEmpty(input.toString())) {
                                    return;
                                }
                                dialog.dismiss();
                                final String groupName = input.toString();
                                // The rename goes through LauncherHelper with the section index.
                                // The grid is then fully redrawn; the section count is unchanged.
                                LauncherHelper.renameGroup(activity, g, position, groupName);

                                notifyDataSetChanged();
                            }
                        }).show();
    }

    /**
     * Binds one cell. A relative position past the end of the group's list is a row-padding cell
     * and is blanked instead of bound.
     */
    private void onBindItemView(final GroupItemViewHolder myViewHolder, final int section, final int relativePosition, final int absolutePosition) {
        final GroupInfo group = AppRepository.getInstance().getGroupAt(section);
        if (group == null || StringUtils.isEmpty(group.getGroupName())) {
            return;
        }
        String groupName = group.getGroupName();
        List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByGroup(groupName);

        // An empty group returns early without touching the holder's views.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Padding cell case. Example: 7 launchables in 4 columns give 8 cells, and
        // relativePosition 7 lands here.
        if (list == null || relativePosition >= list.size() || relativePosition < 0) {
            myViewHolder.appLabelView.setText("");
            setBadge(myViewHolder.qBadgeView, null, 0);

            ImageLoaderHolder.getImageLoader().displayResource(myViewHolder.appIconView, R.drawable.trans_1px);
            myViewHolder.appTextIcon.setText("");
            myViewHolder.badgeLeftBottom.setVisibility(View.GONE);
            // Replaces any click listener left from a previous bind, so tapping a blank cell does
            // nothing.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return;
        }
        final LaunchableInfo launchableInfo = list.get(relativePosition);
        if (launchableInfo == null) {
            return;
        }

        String appName = launchableInfo.getName();
        String replaceName = launchableInfo.getReplaceName();
        // A non-empty replacement name takes priority over the app's own name for the label.
        if (StringUtils.isEmpty(replaceName)) {
            myViewHolder.appLabelView.setText(appName);
        } else {
            myViewHolder.appLabelView.setText(replaceName);
        }
        // The lower-left badge appears only when the app is silenced and the setting to show
        // silence icons is on.
        if (launchableInfo.isSilence() && LauncherSettings.getInstance()
                .isShowSilenceIcon()) {
            myViewHolder.badgeLeftBottom.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.badgeLeftBottom.setVisibility(View.GONE);
        }

        // The icon has three cases: a forced default drawable, a text icon from the name, or an
        // image from the replacement or stored icon file.
        if (launchableInfo.isShowDefaultIcon()) {
            myViewHolder.appIconView.setImageResource(R.drawable.ic_def_app_icon);
        } else if(LauncherSettings.getInstance().isUseAppNameAsIcon()){
            // Text icon mode hides the image view and shows the same name the label uses.
            myViewHolder.appIconView.setVisibility(View.GONE);
            myViewHolder.appTextIcon.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(replaceName)) {
                myViewHolder.appTextIcon.setText(appName);
            } else {
                myViewHolder.appTextIcon.setText(replaceName);
            }
        } else {
            myViewHolder.appTextIcon.setVisibility(View.GONE);
            myViewHolder.appIconView.setVisibility(View.VISIBLE);
            // A replacement icon is used only if its path is non-empty and the file exists on
            // disk.
            if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath())
                    && FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {

                ImageLoaderHelper.getInstance().loadIcon(myViewHolder.appIconView, size, size,
                        launchableInfo.getReplaceIconFilePath(), false);

            } else {
                // A stored icon path whose file is gone starts a background task that tries to
                // restore the file from another entry of the same app.
                if (!StringUtils.isEmpty(launchableInfo.getIconPath()) && !FileUtils.exists(launchableInfo.getIconPath())) {
                    // icon file missing: copy it from another entry of the same app, else fall back to the default icon
                    AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                        @Override
                        public Object doSth(Object... params) {
                            Object result = null;
                            String packageName = launchableInfo.getPackageName();
                            String launchClassName = launchableInfo.getLaunchClassName();
                            LaunchableInfo other = null;
                            if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(launchClassName)) {
                                String identification = packageName + "@" + launchClassName + "@0";
                                other = AppRepository.getInstance().findLaunchableByIdentification(identification);
                            } else if (!StringUtils.isEmpty(packageName)) {
                                // Without a launch class, the first launchable registered for the
                                // package is used.
                                List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByPackage(packageName);
                                if (list == null || list.size() < 1) {
                                    other = null;
                                } else {
                                    other = list.get(0);
                                }
                            }
                            if (other != null) {
                                // Copies the other entry's icon over the missing path, so the next
                                // bind finds a file.
                                FileUtils.copyFile(other.getIconPath(), launchableInfo.getIconPath(), false);
                            } else {
                                // When no other entry exists, the task returns the launchable
                                // passed in as params[0].
                                result = params[0];
                            }
                            return result;
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                            // Rebinds the cell at the absolute position captured at bind time, so
                            // the restored or default icon is shown.
                            notifyItemChanged(absolutePosition);
                        }

                        @Override
                        public void onNext(Object t) {
                            super.onNext(t);
                            // Any LaunchableInfo delivered here is switched to the default icon.
                            // The next bind then takes the first icon branch.
                            if (t instanceof LaunchableInfo) {
                                ((LaunchableInfo) t).setShowDefaultIcon(true);
                            }
                        }
                    }, launchableInfo);
                }
                // Loads the current path right away, before the background copy has finished. The
                // rebind from onComplete picks up the result.
                ImageLoaderHelper.getInstance().loadIcon(myViewHolder.appIconView, size, size,
                        launchableInfo.getIconPath(), false);

            }
        }

        // The badge uses the launchable's notification count; setBadge decides whether it shows.
        setBadge(myViewHolder.qBadgeView, launchableInfo, launchableInfo.getNotifyCount());

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section and relative position are recomputed from the adapter position at click
                // time, so a cell moved by expansion or pinning launches the right app.
                int adapterPosition = myViewHolder.getAdapterPosition();
                int relativePosition = getRelativePosition(adapterPosition).relativePos();
                int section = getRelativePosition(adapterPosition).section();

                GroupInfo group = AppRepository.getInstance().getGroupAt(section);
                if (group == null || StringUtils.isEmpty(group.getGroupName())) {
                    return;
                }
                String groupName = group.getGroupName();
                List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByGroup(groupName);

                if (relativePosition < 0 || list == null || relativePosition >= list.size()) {
                    return;
                }
                LaunchableInfo launchableInfo = list.get(relativePosition);
                if (launchableInfo == null) {
                    return;
                }

                // Launches with isTryAgain set to true, which allows one retry after re-enabling
                // the package.
                launchActivity(myViewHolder, true, launchableInfo.getGroupName(), section, relativePosition, adapterPosition);
            }
        });

        myViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Resolves the launchable the same way as the click handler, then forwards the
                // press to every registered listener.
                final int adapterPosition = myViewHolder.getAdapterPosition();
                boolean result = false;

                int relativePosition = getRelativePosition(adapterPosition).relativePos();
                int section = getRelativePosition(adapterPosition).section();
                // Null when the cell is not a visible child. In that case the listeners are
                // skipped, but the press is still consumed.
                GroupItemViewHolder viewHolder = getViewHolderOfPosition(adapterPosition);

                GroupInfo group = AppRepository.getInstance().getGroupAt(section);
                if (group == null || StringUtils.isEmpty(group.getGroupName())) {
                    return result;
                }
                String groupName = group.getGroupName();
                List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByGroup(groupName);

                if (relativePosition < 0 || list == null || relativePosition >= list.size()) {
                    return result;
                }
                LaunchableInfo launchableInfo = list.get(relativePosition);
                if (launchableInfo == null) {
                    return result;
                }

                // Each listener gets the same holder. The holder's focus and background are reset
                // before each call.
                if (iLauncherInfoAdapters != null) {
                    for (ILauncherInfoAdapter iLauncherInfoAdapter : iLauncherInfoAdapters) {
                        if (iLauncherInfoAdapter != null && viewHolder != null) {
                            if (viewHolder.appView != null) {
                                viewHolder.appView.clearFocus();
                                viewHolder.appView.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.transparent));
                            }
                            iLauncherInfoAdapter.onLongClickItemView(viewHolder, adapterPosition,
                                    launchableInfo, "home", "Default");
                        }
                    }
                }
                // Reached even with no listeners registered, so a long press on a real item is
                // always consumed.
                result = true;

                return result;
            }
        });

    }

    class GroupOnClick implements View.OnClickListener {
        EditText etGroupName;

        public GroupOnClick(EditText etGroupName) {
            this.etGroupName = etGroupName;
        }

        @Override
        public void onClick(View v) {
            InputMethodUtils.showKeyboard(activity, etGroupName);
        }
    }

    /**
     * Cell holder. All sizing happens once, in the constructor, from the adapter's cached size and
     * the settings at that moment.
     */
    public class GroupItemViewHolder extends BaseSearchViewHolder implements OnScrollCallback {
        public View itemContainer;
        public View appView;
        public TextView appLabelView;
        public TextView dragBubbleView;
        public SimpleDraweeView appIconView;
        public ImageView badgeLeftBottom;
        public TextView appTextIcon;
        /**
         * Built only for view type -1 and null otherwise; setBadge checks for null.
         */
        public i.a.a.a_2 qBadgeView;

        CropImageView ivBackground;

        boolean isChanged;

        public GroupItemViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                // app item
                case -1:
                    itemContainer = itemView.findViewById(R.id.itemContainer);
                    appView = itemView.findViewById(R.id.appView);
                    appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
                    appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);

                    dragBubbleView = (TextView) itemView.findViewById(R.id.dragBubbleView);
                    appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
                    badgeLeftBottom = (ImageView) itemView.findViewById(R.id.badgeLeftBottom);

                    // The settings are read once per holder. A changed setting affects only
                    // holders created afterwards.
                    isShowAppName = LauncherSettings.getInstance().isShowAppName();
                    isShowAppIconShadow = LauncherSettings.getInstance().isShowAppIconShadow();
                    appIconSizeLevel = LauncherSettings.getInstance().getAppInGroupIconSizeLevel();

                    // Each cell is a square of the cached cell width.
                    appView.getLayoutParams().height = size;
                    appView.getLayoutParams().width = size;

                    // A higher size level means smaller padding and so a larger icon. Example:
                    // level 3 gives (5 - 3) * 0.008 = 0.016; with a 270 px cell, the padding is
                    // (int)(270 * 0.236) = 63 px.
                    appIconSizeLevelValue = (5 - appIconSizeLevel) * 0.008;

                    //appView text icon begin
                    padding = (int) (size * (0.22 + appIconSizeLevelValue));
                    // The icon is the cell minus padding on both sides. Example: 270 - 2 * 63 =
                    // 144 px, square.
                    iconWidth = size - padding * 2;
                    iconHeight = iconWidth;

                    // The label is 19% of the icon width, but never below 8 dp. Example: 144 px
                    // gives 27 px.
                    int textSize = (int) (iconWidth * 0.19);

                    int textMinSize = DensityUtils.dipToPx(activity, 8);
                    if (textSize <= textMinSize) {
                        textSize = textMinSize;
                    }
                    appLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    // The text icon is 70% of the icon width. Example: 144 px gives 100 px.
                    int textIconSize = (int) (iconWidth * 0.7);

                    appTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textIconSize);

                    // With the name shown, the icon is centred horizontally and the label sits
                    // below it with a top margin of 12% of the icon width, but at least 3 dp.
                    // Without the name, the icon is centred in the cell.
                    if (isShowAppName) {
                        appLabelView.setVisibility(View.VISIBLE);

                        int marginTop = (int) (iconWidth * 0.12);
                        int marginMinTop = DensityUtils.dipToPx(activity, 3);
                        if (marginTop <= marginMinTop) {
                            marginTop = marginMinTop;
                        }
                        ((RelativeLayout.LayoutParams) appLabelView.getLayoutParams())
                                .setMargins(0, marginTop, 0, 0);
                        ((RelativeLayout.LayoutParams) appIconView.getLayoutParams())
                                .addRule(RelativeLayout.CENTER_HORIZONTAL);

                        ((RelativeLayout.LayoutParams) appTextIcon.getLayoutParams())
                                .addRule(RelativeLayout.CENTER_HORIZONTAL);
                    } else {
                        appLabelView.setVisibility(View.GONE);

                        ((RelativeLayout.LayoutParams) appIconView.getLayoutParams())
                                .addRule(RelativeLayout.CENTER_IN_PARENT);

                        ((RelativeLayout.LayoutParams) appTextIcon.getLayoutParams())
                                .addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    // Icon and text icon get the same square size, so switching icon modes does
                    // not change the layout.
                    appIconView.getLayoutParams().width = iconWidth;
                    appIconView.getLayoutParams().height = iconHeight;

                    appTextIcon.getLayoutParams().width = iconWidth;
                    appTextIcon.getLayoutParams().height = iconHeight;

                    // Both margins are still 0 in a new holder, so they are derived from the
                    // padding here. Example: padding 63 gives Y = (int) -3.15 = -3 and X = (int)
                    // 1.26 = 1.
                    if (badgeMarginY == 0) {
                        badgeMarginY = (int) -(padding * 0.05);
                    }

                    if (badgeMarginX == 0) {
                        badgeMarginX = (int) (padding * 0.02);
                    }

                    //appView text icon end
                    qBadgeView = new i.a.a.e_2(activity)
                            .a(dragBubbleView)
                            .a(false)
                            .b(true)
                            .c(ResourceUtils.getInstance().getColor(R.color.white))
                            .b(ResourceUtils.getInstance().getColor(R.color.app_bg1))
                            .a(DensityUtils.dipToPx(activity,
                                    10), false)
                            .d(Gravity.END | Gravity.TOP)
                            .b(4f, true)
                            .a((float) badgeMarginX, (float) badgeMarginY, false)
                            .a(0);

                    // Other view types leave every view field null.
                    break;
                default:
                    break;
            }
            // Each holder creation also refreshes the adapter's cached section count.
            setCount();
        }

        /**
         * Layout values computed in the constructor and kept for the holder's lifetime.
         */
        int padding;
        int iconWidth;
        int iconHeight;
        boolean isShowAppName;
        boolean isShowAppIconShadow;
        int appIconSizeLevel;
        double appIconSizeLevelValue;
        int badgeMarginX;
        int badgeMarginY;

        /**
         * The scroll callbacks required by OnScrollCallback have empty bodies.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int newState) {
        }

        @Override
        public void onScrollUp(ScrollRecyclerView scrollRecyclerView, int dx) {
        }

        @Override
        public void onScrollDown(ScrollRecyclerView scrollRecyclerView, int dx) {
        }

        @Override
        public void onScrollToTop() {
        }

        @Override
        public void onScrollToBottom() {
        }


        /**
         * EventBus delivers this on the main thread. An event with an empty description is
         * ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLauncherEvent(final LauncherEvent event) {
            if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
                return;
            }
            event.getData();
        }
    }


    /**
     * Shows the badge only when notifications are enabled in settings, the launchable wants them,
     * and the count is positive. A null launchable or a zero count takes the else branch.
     */
    private void setBadge(i.a.a.a_2 qBadgeView, final LaunchableInfo launchableInfo, final int notifyCount) {

        if (qBadgeView != null) {
            if (LauncherSettings.getInstance().isShowAppNotify() && launchableInfo != null
                    && launchableInfo.isShowNotify()&& notifyCount>0) {
                qBadgeView.a(ResourceUtils.getInstance().getString(R.string.notify_now_tips))
                        .a(new i.a.a.a_2.a_3() {
                            @Override
                            public void onDragStateChanged(int dragState, i.a.a.a_2 badge, View targetView) {
                                // 5: the badge was dragged away successfully
                                if (5 == dragState) {
                                    Logger.info("STATE_SUCCEED");
                                    // For an entry labelled as the phone app, the telecom
                                    // package's notifications are cancelled instead of the entry's
                                    // own package's.
                                    if ("电话".equals(launchableInfo.getName()) || "Phone".equals(launchableInfo.getName())) {
                                        ServiceManager.getInstance().cancelNotificationsByPackageName("com.android.server.telecom");
                                    } else {
                                        ServiceManager.getInstance().cancelNotificationsByPackageName(launchableInfo.getPackageName());
                                    }
                                }
                            }
                        });
            } else {
                qBadgeView.a(0);
            }
        }
    }

    /**
     * Turns a section index into an adapter position by summing the earlier sections. Example:
     * sections of 8 and 4 cells give (8 + 2) + (4 + 2) = 16 for position 2.
     */
    public void scrollGroupTo(int position, boolean immediate) {
        int newPosition = 0;
        int offset = 0;
        for (int i = 0; i < position; i++) {
            // items of the section plus its header and footer
            offset = getItemCount(i);
            newPosition += offset + 2;
        }
        if (immediate) {
            // immediate jumps directly; otherwise the list scrolls smoothly.
            recyclerView.scrollToPosition(newPosition);
        } else {
            recyclerView.smoothScrollToPosition(newPosition);
        }
    }

    /**
     * A null or empty group list gives 0 sections.
     */
    private void setCount() {
        List<GroupInfo> groups = AppRepository.getInstance().getVisibleGroups();
        if (CollectionUtils.isEmpty(groups)) {
            this.count = 0;
        } else {
            this.count = groups.size();
        }
    }

    /**
     * Returns the holder of a visible cell, or null when the position is off-screen or belongs to
     * a header or footer.
     */
    public GroupItemViewHolder getViewHolderOfPosition(int adapterPosition) {
        int firstVisibleItemPosition = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // The child index is the offset from the first visible item, because the view's children
        // are only the visible rows. Example: first visible 10 and adapter position 13 give child
        // 3. With a non-grid layout manager, the first visible position is taken as 0.
        int itemIndex = adapterPosition - firstVisibleItemPosition;
        if (itemIndex >= 0) {
            View childAt = recyclerView.getChildAt(itemIndex);
            if (childAt != null && recyclerView.getChildViewHolder(childAt) != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                if (viewHolder instanceof GroupItemViewHolder) {
                    return (GroupItemViewHolder) viewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Duplicates are allowed; a listener added twice is called twice per long press.
     */
    public void addInterfaceLauncherInfoAdapter(ILauncherInfoAdapter interfaceLauncherInfoAdapter) {
        if (iLauncherInfoAdapters == null) {
            iLauncherInfoAdapters = new ArrayList<>();
        }
        iLauncherInfoAdapters.add(interfaceLauncherInfoAdapter);
    }

    /**
     * With no list yet, an empty list is created instead of removing anything.
     */
    public void removeInterfaceLauncherInfoAdapter(ILauncherInfoAdapter iLauncherInfoAdapter) {
        if (iLauncherInfoAdapters == null) {
            iLauncherInfoAdapters = new ArrayList<>();
        } else {
            iLauncherInfoAdapters.remove(iLauncherInfoAdapter);
        }
    }

    /**
     * Re-reads the column count and cell size, refreshes the section count and redraws everything.
     * Cell sizing in the GroupItemViewHolder constructor applies only to holders created
     * afterwards.
     */
    public void updateAdapter() {
        mColumnCount = LauncherSettings.getInstance().getGroupItemPerLineColumn();
        size = LauncherHelper.getScreenWidth(activity) / mColumnCount;
        setCount();
        notifyDataSetChanged();
    }

    /**
     * Same refresh, but redraws only the given section through the library's notifySectionChanged.
     */
    public void updateAdapter(final int section) {
        mColumnCount = LauncherSettings.getInstance().getGroupItemPerLineColumn();
        size = LauncherHelper.getScreenWidth(activity) / mColumnCount;
        setCount();
        notifySectionChanged(section);
    }

    /**
     * Common base so one adapter can hold header, item, footer and placeholder holders.
     */
    class BaseSearchViewHolder extends com.afollestad.sectionedrecyclerview.SectionedViewHolder {
        public BaseSearchViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Looks up the launchable again by group name and position, so a list changed since the click
     * is checked. On failure, a silenced app or an app shortcut gets one retry after its package
     * is re-enabled.
     */
    public void launchActivity(final GroupItemViewHolder myViewHolder, final boolean isTryAgain, final String grouName, final int section, final int relativePosition, final int adapterPosition) {
        if (activity == null) {
            return;
        }
        // The list comes from the group name passed in, not from the section index.
        final List<LaunchableInfo> list = AppRepository.getInstance().getLaunchablesByGroup(grouName);
        if (relativePosition < 0 || list == null || relativePosition >= list.size()) {
            return;
        }
        LaunchableInfo launchableInfo = list.get(relativePosition);
        if (launchableInfo == null) {
            return;
        }
        Intent launchIntent = launchableInfo.getLaunchIntent();
        if (launchIntent == null) {
            return;
        }

        String action = launchIntent.getAction();

        if (Intent.ACTION_CALL.equals(action)) {
            // Only intents with no explicit component are checked. requestPermissions is
            // asynchronous, so this call returns without launching while the prompt is pending.
            if (FeatureFlags.enableCallPermissionCheck) {
                if (launchIntent.getComponent() == null
                        && Intent.ACTION_CALL.equals(launchIntent.getAction()) && activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_PERMISSION_CALL_PHONE);
                    return;
                }
            }
        }

        try {
            // The launch options come from the holder's icon view; a null holder falls back to a
            // plain custom animation.
            ActivityOptions activityOptions = getOpts(myViewHolder);
            Bundle opts = null;
            if (activityOptions != null) {
                opts = activityOptions.toBundle();
            }

            // A stored component overrides the one in the launch intent.
            if (launchableInfo.getComponent() != null) {
                launchIntent.setComponent(launchableInfo.getComponent());
            }
            AppLaunchHelper.getInstance().startActivityWithProfile(activity, launchIntent, opts);
            // Launch time and usage are updated in memory first, then persisted with the priority
            // through LaunchableInfoManager.
            launchableInfo.setLastLaunchTime();
            launchableInfo.addUsage();

            //记录应用的使用
            LaunchableInfoManager.getInstance().recordLaunch(launchableInfo.getIdentification(), launchableInfo.getLastLaunchTime(),
                    launchableInfo.getPriority(), launchableInfo.getusagesQuantity());
        } catch (final Exception e) {
            // silenced apps and shortcuts of an app get re-enabled once and launched again
            if ((launchableInfo.isSilence() || (launchableInfo.getLaunchableType() == 1
                    && !StringUtils.isEmpty(launchableInfo.getPackageName()))) && isTryAgain) {
                // The retry applies only when isTryAgain is true and the app is silenced, or is
                // type 1 with a package name. Every other failure is logged and reported.
                final LaunchableInfo tempLaunchableInfo = launchableInfo;
                AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        Object result;
                        if (params != null && params[0] != null) {
                            LaunchableInfo launchableInfo = (LaunchableInfo) params[0];
                            result = launchableInfo;
                            try {
                                // Runs "pm enable" for the package in the background; a failure of
                                // the command is only logged.
                                ShellUtils.execCommand("pm enable " + launchableInfo.getPackageName());
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        } else {
                            // Without a launchable parameter, the task falls back to the base
                            // doSth.
                            result = super.doSth(params);
                        }
                        return result;
                    }

                    @Override
                    public void onComplete() {
                        // The second attempt passes isTryAgain as false, so a repeated failure
                        // shows the launch error instead of looping.
                        launchActivity(myViewHolder, false, grouName, section, relativePosition, adapterPosition);
                    }
                }, tempLaunchableInfo);
            } else {
                Logger.error(e);
                launchError(launchableInfo);
            }
        }
    }

    /**
     * Shows the launch error for the launchable through LauncherHelper.
     */
    private void launchError(final LaunchableInfo launchableInfo) {
        LauncherHelper.showLaunchError(activity, launchableInfo);
    }

    /**
     * A null holder gets only the enter and exit animations. Otherwise the options are built from
     * the icon view with the same animations.
     */
    public ActivityOptions getOpts(GroupItemViewHolder myViewHolder) {
        if (myViewHolder == null) {
            return ActivityOptions.makeCustomAnimation(activity, R.anim.task_open_enter, R.anim.no_anim);
        }
        ActivityOptions opts = IntentUtils.makeActivityOptions(activity, myViewHolder.appIconView, R.anim.task_open_enter, R.anim.no_anim);
        return opts;
    }
}
