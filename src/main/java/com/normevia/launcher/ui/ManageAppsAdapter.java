/*
 * Supplies the rows of an app-management list, where each row shows one launchable's label, its
 * icon, an optional replacement icon and its identification text. The constructor and
 * updateAdapter flatten AppRepository's grouped launchables into one list, which onBindViewHolder
 * renders through setView. Tapping a row's replacement icon opens a picture selector, copies the
 * chosen image to the path IconReplaceManager gives and rebinds that row. Tapping the overflow
 * stores the row's position in operatePosition, which getOperatePositonItem reads back when a
 * context menu item is chosen. Drag callbacks reorder the list and notify the view, and all
 * positions are offset by headerSize.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.pictureselector.AppIconSelectorActivity;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ManageAppsAdapter extends RecyclerView.Adapter<ManageAppsAdapter.LauncherItemViewHolder> implements DraggableItemAdapter<ManageAppsAdapter.LauncherItemViewHolder> {
    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;
    final Resources resources;
    /**
     * Number of leading positions that are not list items. Nothing in this class changes it from
     * 0, yet every position conversion subtracts or adds it.
     */
    int headerSize = 0;
    private ArrayList<LaunchableInfo> activityInfos;
    private LayoutInflater inflater;
    private Activity activity;
    private int mColumnCount;
    /**
     * Adapter position of the row whose overflow was last tapped. It starts at 0, so it refers to
     * the first row until any overflow is tapped.
     */
    private int operatePosition = 0;

    public ManageAppsAdapter(Activity activity) {
        this.activity = activity;
        activityInfos = new ArrayList<LaunchableInfo>();
        // Groups are read in the map's own iteration order and concatenated, and null or empty
        // groups are skipped. For example, groups of 3, 0 and 2 items give a list of 5.
        Map<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchables = AppRepository.getInstance().getGroupedLaunchables();
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : groupedLaunchables.entrySet()
                ) {
            CopyOnWriteArrayList<LaunchableInfo> value = entry.getValue();
            if (!CollectionUtils.isNullOrEmpty(value)) {
                activityInfos.addAll(value);

            }
        }

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        // Read once here, so getColumnCount keeps returning this value.
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // Stable ids let RecyclerView match rows across moves; getItemId supplies them from object
        // identity.
        setHasStableIds(true);
    }

    @Override
    public ManageAppsAdapter.LauncherItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        View view;
        // Each view type uses the same row layout, consistent with getItemViewType.
        view = inflater.inflate(R.layout.manage_apps_item, null);
        LauncherItemViewHolder holder = new LauncherItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ManageAppsAdapter.LauncherItemViewHolder holder, int position) {
        setView(holder, position);
    }

    @Override
    public int getItemCount() {
        // With a null list only the header positions count; otherwise the count is the list size
        // plus headerSize.
        return activityInfos == null ? headerSize : activityInfos.size() + headerSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Only NORMALER_VIEW is reported; HEADER_VIEW is never returned here.
        return NORMALER_VIEW;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop position is accepted whenever the drag manager asks.
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder holder, int position, int x, int y) {
        // Returning false means the drag manager starts no drag for any row of this adapter.
        return false;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

        // Rebinds from the smaller of the two positions to the end, so each shifted row redraws
        // its drag-state background. For example, a move from 5 to 2 rebinds position 2 through
        // the last item.
        int start = toPosition >= fromPosition ? fromPosition : toPosition;
        notifyItemRangeChanged(start, getItemCount() - start);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        // Null leaves the draggable range unrestricted.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the identity hash of the LaunchableInfo object, so it follows that object when
        // onMoveItem shifts it to another index.
        return System.identityHashCode(activityInfos.get(position - headerSize));
    }

    public ArrayList<LaunchableInfo> getLaunchableInfos() {
        // Returns the adapter's own list, not a copy, so changes made through it change what the
        // adapter shows.
        return activityInfos;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public LaunchableInfo getOperatePositonItem() {
        // Converts the stored adapter position to a list index by subtracting headerSize.
        return activityInfos.get(operatePosition - headerSize);
    }

    public void setView(final LauncherItemViewHolder launcherItemViewHolder, final int position) {
        int actualPositon = position - headerSize;
        // Positions past the list end get a blank label, transparent icons and a no-op click
        // listener. This keeps a recycled row from showing its previous item.
        if (actualPositon >= activityInfos.size()) {
            launcherItemViewHolder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().displayResource(launcherItemViewHolder.appIconView, R.drawable.trans_1px);
            ImageLoaderHolder.getImageLoader().displayResource(launcherItemViewHolder.appReplaceIconView, R.drawable.trans_1px);
            launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            final LaunchableInfo launchableInfo = activityInfos.get(actualPositon);
            if (launchableInfo != null) {
                String name = launchableInfo.getName();
                String appLabel = launchableInfo.getReplaceName();
                // An empty replacement name falls back to the launchable's own name.
                if(StringUtils.isEmpty(appLabel)){
                    appLabel = name;
                }
                launcherItemViewHolder.appLabelView.setText(appLabel);
                // The switch overwrites the label just set. Type 1 gets the shortcut suffix and
                // any other type is shown plain; a nonzero user serial number also appends the
                // dual-app string and uses text_color5. For example, type 1 with serial 0 shows
                // appLabel, a space and the shortcut string in text_color6.
                switch (launchableInfo.getLaunchableType()) {
                    // shortcut
                    case 1:
                        if (launchableInfo.getSerialNumberForUser() == 0) {
                            launcherItemViewHolder.appLabelView.setText(appLabel + " " + ResourceUtils.getInstance().getString(R.string.launcher_shortcut));
                            launcherItemViewHolder.appLabelView.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color6));
                        } else {
                            launcherItemViewHolder.appLabelView.setText(appLabel + " " + ResourceUtils.getInstance().getString(R.string.launcher_shortcut) + " " + ResourceUtils.getInstance().getString(R.string.app_dual));
                            launcherItemViewHolder.appLabelView.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color5));
                        }
                        break;
                    default:
                        if (launchableInfo.getSerialNumberForUser() == 0) {
                            launcherItemViewHolder.appLabelView.setText(appLabel);
                            launcherItemViewHolder.appLabelView.setTextColor(ResourceUtils.getInstance().getColor(R.color.black));
                        } else {
                            launcherItemViewHolder.appLabelView.setText(appLabel + " " + ResourceUtils.getInstance().getString(R.string.app_dual));
                            launcherItemViewHolder.appLabelView.setTextColor(ResourceUtils.getInstance().getColor(R.color.text_color5));

                        }
                        break;
                }
                // When the icon path is empty or its file is missing, IconReplaceManager is asked
                // to refresh the icon. The path is then read again for display.
                if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                        IconReplaceManager.getInstance().refreshIcon(launchableInfo,true);
                }
                ImageLoaderHolder.getImageLoader().displayFile(launcherItemViewHolder.appIconView, launchableInfo.getIconPath());
                // The replacement icon is shown only if its file exists; otherwise the add-image
                // drawable fills the slot.
                if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) && FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                    ImageLoaderHolder.getImageLoader().displayFile(launcherItemViewHolder.appReplaceIconView, launchableInfo.getReplaceIconFilePath());
                } else {
                    ImageLoaderHolder.getImageLoader().displayResource(launcherItemViewHolder.appReplaceIconView, R.drawable.ic_image_select_add);
                }

                // Replaces any listener a recycled row still carries with one that does nothing.
                launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                launcherItemViewHolder.appReplaceIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks this launchable as the repository's current one before the
                        // selector opens.
                        AppRepository.getInstance().setCurrentLaunchable(launchableInfo);
                        PictureConfig.OnSelectResultCallback callBack = new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                // An empty result or a null first entry is ignored, and only the
                                // first selected item is used.
                                if (CollectionUtils.isNullOrEmpty(resultList) || resultList.get(0) == null) {

                                } else {
                                    String oriPath = resultList.get(0).getCutPath();
                                    Logger.log("callBack_result:" + oriPath);
                                    String destPath = IconReplaceManager.getInstance().getReplaceIconPath(launchableInfo);
                                    // Without both a crop path and a destination path, nothing is
                                    // copied and a failure toast is shown.
                                    if (StringUtils.isEmpty(destPath) || StringUtils.isEmpty(oriPath)) {
                                        ToastUtils.show(activity, R.string.select_fail);
                                    } else {
                                        // On a first replacement, the icon name is set from the
                                        // destination. Otherwise the old file and its processed
                                        // counterpart are deleted, and both paths are evicted from
                                        // the image cache so the loader does not reuse bitmaps
                                        // cached for them.
                                        if (StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath())) {

                                            launchableInfo.setReplaceIcon(FileUtils.getFileNameFromPath(destPath));


                                        } else {
                                            FileUtils.deleteByPath(launchableInfo.getReplaceIconFilePath());
                                            FileUtils.deleteByPath(IconReplaceManager.getInstance().toProcessedIconPath(launchableInfo.getReplaceIconFilePath()));
                                            ImageLoaderHolder.getImageLoader().removeFromCache(launchableInfo.getReplaceIconFilePath());
                                            ImageLoaderHolder.getImageLoader().removeFromCache(IconReplaceManager.getInstance().toProcessedIconPath(launchableInfo.getReplaceIconFilePath()));
                                        }

                                        // After the copy, the file name is recorded as the
                                        // replacement icon and the row is rebound at the position
                                        // captured when this row was bound.
                                        FileUtils.copyFile(oriPath, destPath, true);
                                        launchableInfo.setReplaceIcon(FileUtils.getFileNameFromPath(destPath));
                                        notifyItemChanged(position);

                                    }
                                }
                            }

                        };

                        PictureConfigProvider.getInstance().createPictureConfig(1, "1:1", false, true, true)
                                .openPhoto(activity, AppIconSelectorActivity.class, callBack);
                    }
                });
                launcherItemViewHolder.tvClassName.setText(launchableInfo.getIdentification());
                launcherItemViewHolder.overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time rather than using the bound
                        // position, so the value reflects earlier moves.
                        operatePosition = launcherItemViewHolder.getAdapterPosition();
                        v.showContextMenu();
                    }
                });


                // The background is changed only when the update bit is set; other binds keep
                // whatever background the container already has.
                final int dragState = launcherItemViewHolder.getDragStateFlags();

                // 0x80000000: drag state updated, 2: active, 1: dragging
                if ((dragState & 0x80000000) != 0) {
                    int bgColor;
                    // An active drag uses the theme color. The foreground state is cleared only on
                    // API 23 and later, because View.getForeground exists only from that level.
                    if ((dragState & 2) != 0) {
                        bgColor = ThemeManager.getInstance().getThemeColor();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DrawableUtils.clearDrawableState(launcherItemViewHolder.itemContainer.getForeground());
                        }
                    } else if ((dragState & 1) != 0) {
                        // Dragging and idle rows both get a white background.
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    } else {
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    }

                    launcherItemViewHolder.itemContainer.setBackgroundColor(bgColor);
                }

            }
        }



    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Moving an item onto its own position changes nothing.
        if (fromPosition == toPosition) {
            return;
        }
        // Adapter positions become list indexes. For example, with headerSize 0, a move from 2 to
        // 5 removes index 2 and reinserts it at 5, shifting the items at 3 to 5 up by one.
        fromPosition = fromPosition - headerSize;
        toPosition = toPosition - headerSize;
        LaunchableInfo tmp = activityInfos.remove(fromPosition);
        activityInfos.add(toPosition, tmp);

        // The list indexes are converted back to adapter positions for the notification.
        notifyItemMoved(fromPosition + headerSize, toPosition + headerSize);
    }

    public void updateAdapter() {
        // Rebuilds the list into a new object the same way the constructor does, and makes no
        // notify call. A list obtained earlier from getLaunchableInfos keeps its old contents.
        activityInfos = new ArrayList<LaunchableInfo>();
        Map<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchables = AppRepository.getInstance().getGroupedLaunchables();
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : groupedLaunchables.entrySet()
                ) {
            CopyOnWriteArrayList<LaunchableInfo> value = entry.getValue();
            if (!CollectionUtils.isNullOrEmpty(value)) {
                activityInfos.addAll(value);

            }
        }
    }

    /**
     * 获取列数
     */
    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * 列表显示信息
     */
    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {
        /**
         * Views are looked up once per holder from manage_apps_item; setView fills them on each
         * bind.
         */
        RelativeLayout itemContainer;
        SimpleDraweeView appIconView;

        SimpleDraweeView appReplaceIconView;
        TextView appLabelView;
        TextView tvClassName;
        ImageView overflow;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);
            // The casts assume the layout's view classes; a different class behind any of these
            // ids fails when the holder is created.
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
            appReplaceIconView = (SimpleDraweeView) itemView.findViewById(R.id.appReplaceIcon);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);
            tvClassName = (TextView) itemView.findViewById(R.id.tvClassName);

        }
    }

    private interface Draggable {

    }
}
