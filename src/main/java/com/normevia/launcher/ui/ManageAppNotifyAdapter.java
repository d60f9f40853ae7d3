/*
 * Builds one flat list of all launchables from the repository's non-empty groups and shows each as
 * a row with its label, launch class name, icon and a switch that flips the item's notification
 * flag. setView binds a row: it uses the replacement icon file when that file exists on disk,
 * otherwise the regular icon path, and asks IconReplaceManager to refresh the icon first when that
 * file is missing. Tapping a row's overflow stores the row's list index in operatePosition and
 * then opens the context menu, so the host can read that index and its item back through
 * getOperatePositon and getOperatePositonItem. Every position is offset by headerSize, which
 * starts at zero. The drag callbacks reorder the adapter's own list, but onCheckCanStartDrag
 * returns false for every row.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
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
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ManageAppNotifyAdapter extends RecyclerView.Adapter<ManageAppNotifyAdapter.LauncherItemViewHolder>
        implements DraggableItemAdapter<ManageAppNotifyAdapter.LauncherItemViewHolder>
{

    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;
    final Resources resources;
    /**
     * Number of leading positions before the first list item. Every position-to-index conversion
     * subtracts it: with headerSize 1, position 3 maps to activityInfos index 2.
     */
    int headerSize = 0;
    /**
     * A new ArrayList filled in the constructor, so reordering it does not reorder the
     * repository's group lists. getLaunchableInfos returns this same instance, so callers that
     * move or save items work on the list the adapter displays.
     */
    private ArrayList<LaunchableInfo> activityInfos;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Read once at construction from LauncherSettings. Later changes to the setting do not reach
     * this adapter.
     */
    private int mColumnCount;
    /**
     * Written by the overflow click handler before the context menu opens, and read back by the
     * menu handling.
     */
    private int operatePosition = 0;

    public ManageAppNotifyAdapter(Activity activity) {
        this.activity = activity;
        activityInfos = new ArrayList<>();
        // Groups are appended in the map's iteration order, and that order becomes the initial row
        // order. Groups that CollectionUtils reports as empty add nothing.
        Map<String, CopyOnWriteArrayList<LaunchableInfo>> groupedLaunchables = AppRepository.getInstance().getGroupedLaunchables();
        Iterator<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> iterator = groupedLaunchables.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> next = iterator.next();
            CopyOnWriteArrayList<LaunchableInfo> value = next.getValue();
            if (CollectionUtils.isEmpty(value)) {
                continue;
            }
            activityInfos.addAll(value);
        }
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // Stable ids let RecyclerView match existing views to items across notifyDataSetChanged.
        // This requires getItemId to return the same value for the same item.
        setHasStableIds(true);
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {
        // The count always includes the headerSize positions, even when there is no list.
        if (activityInfos == null) {
            return headerSize;
        } else {
            return activityInfos.size() + headerSize;
        }

    }

    /**
     * The id follows the item, so a row keeps its id while it is dragged.
     */
    @Override
    public long getItemId(int position) {
        int index = position - headerSize;
        if (activityInfos != null && index >= 0 && index < activityInfos.size()) {
            // The identity hash of the item object serves as its id, so the id moves with the
            // object when onMoveItem reorders the list. Positions outside the list fall back to
            // the raw position number.
            return System.identityHashCode(activityInfos.get(index));
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only NORMALER_VIEW is ever returned, so every row inflates the same layout and
        // HEADER_VIEW is never produced here.
        return NORMALER_VIEW;
    }

    public ArrayList<LaunchableInfo> getLaunchableInfos() {
        return activityInfos;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public LaunchableInfo getOperatePositonItem() {
        LaunchableInfo launchableInfo = null;
        // Returns null when the index is past the end. For example, with 5 items and
        // operatePosition 5 there is no item, so null is returned.
        if (activityInfos != null && operatePosition - headerSize < activityInfos.size()) {
            launchableInfo = activityInfos.get(operatePosition - headerSize);
        }
        return launchableInfo;
    }

    @Override
    public void onBindViewHolder(LauncherItemViewHolder holder, int position) {
        setView(holder, position);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder holder, int position, int x, int y) {
        // Returning false means the drag manager never starts a drag from a row of this adapter.
        return false;
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params on the item's root are applied.
        View view = inflater.inflate(R.layout.manage_app_notify_item, parent, false);
        return new LauncherItemViewHolder(view);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Refreshes from the lower of the two positions onward, because every row between the drag
        // source and the target changed position. For example, from 2 to 6 starts at 2, and from 6
        // to 2 also starts at 2.
        int changePosiotn = toPosition;
        int endPosition = getItemCount() - 1;
        if (toPosition >= fromPosition) {
            changePosiotn = fromPosition;
        }
        notifyItemRangeChanged(changePosiotn, endPosition);
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Equal positions are ignored. Otherwise the item is removed and then inserted at the
        // target index. For example, with [A,B,C,D], moving 1 to 3 removes B to give [A,C,D], then
        // inserts at index 3 to give [A,C,D,B]. This matches what notifyItemMoved reports.
        if (fromPosition != toPosition) {
            int from = fromPosition - headerSize;
            int to = toPosition - headerSize;
            LaunchableInfo launchableInfo = activityInfos.remove(from);
            activityInfos.add(to, launchableInfo);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void setView(LauncherItemViewHolder holder, int i) {
        final int position = i - headerSize;
        // A position past the list end gets a blank label, 1-pixel transparent images and a no-op
        // click listener, so a recycled view does not show or act on a previous item.
        if (position >= activityInfos.size()) {
            holder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().displayResource(holder.appIconView, R.drawable.trans_1px);
            ImageLoaderHolder.getImageLoader().displayResource(holder.appReplaceIconView, R.drawable.trans_1px);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            final LaunchableInfo launchableInfo = activityInfos.get(position);
            if (launchableInfo != null) {
                String name = launchableInfo.getName();
                holder.appLabelView.setText(name);
                // A replacement icon is used only when its path is non-empty and the file still
                // exists. Otherwise the row falls back to the regular icon.
                if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) && FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                    ImageLoaderHolder.getImageLoader().displayCached(holder.appReplaceIconView, launchableInfo.getReplaceIconFilePath());
                } else {
                    if (StringUtils.isEmpty(launchableInfo.getIconPath()) == true || !FileUtils.exists(launchableInfo.getIconPath())) {
                        // Regenerates the icon before it is displayed. The next line reads
                        // getIconPath again, so it picks up any path the refresh set.
                        IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                    }
                    ImageLoaderHolder.getImageLoader().displayCached(holder.appReplaceIconView, launchableInfo.getIconPath());
                }
                // A no-op listener replaces any listener left from an earlier binding of this
                // recycled view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                holder.appReplaceIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFactory.getInstance().showAppInfoDialog(activity, launchableInfo);
                    }
                });
                holder.tvClassName.setText(launchableInfo.getLaunchClassName());
                // The switch is set from the item on every bind. Its click flips the flag on the
                // same LaunchableInfo object held in activityInfos, so the new value appears the
                // next time the row binds.
                holder.switchButton.setChecked(launchableInfo.isShowNotify());
                holder.switchButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        boolean showNotify = !launchableInfo.isShowNotify();
                        launchableInfo.setShowNotify(showNotify);
                    }
                });

                holder.overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the header-adjusted index captured at bind time, not the adapter
                        // position. The context menu handling then relies on it to find the item.
                        ManageAppNotifyAdapter.this.operatePosition = position;
                        v.showContextMenu();
                    }
                });
                // Flags come from the drag manager through the holder. The background is changed
                // only when the flags report an update, so rows outside a drag keep their current
                // background.
                int dragState = holder.getDragStateFlags();

                // drag state updated
                if ((dragState & 0x80000000) != 0) {
                    int bgResId;

                    // item is active
                    if ((dragState & 2) != 0) {
                        bgResId = ThemeManager.getInstance().getThemeDarkColor();

                        // need to clear drawable state here to get correct appearance of the dragging item.

                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            DrawableUtils.clearDrawableState(holder.itemContainer.getForeground());
                        }
                    } else if ((dragState & 1) != 0) {
                        bgResId = ResourceUtils.getInstance().getColor(R.color.white);
                    } else {
                        bgResId = ResourceUtils.getInstance().getColor(R.color.white);
                    }

                    holder.itemContainer.setBackgroundColor(bgResId);
                }
            }
        }
    }

    private interface Draggable {
    }

    /**
     * Caches the views of manage_app_notify_item by id. Each cast must match the view type
     * declared in that layout. appIconView only ever receives the transparent placeholder; the
     * real icon goes to appReplaceIconView.
     */
    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {
        TextView appLabelView;
        RelativeLayout itemContainer;
        SimpleDraweeView appIconView;
        SimpleDraweeView appReplaceIconView;
        ImageView overflow;
        TextView tvClassName;
        SwitchCompat switchButton;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
            appReplaceIconView = (SimpleDraweeView) itemView.findViewById(R.id.appReplaceIcon);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);
            tvClassName = (TextView) itemView.findViewById(R.id.tvClassName);
            switchButton = (SwitchCompat) itemView.findViewById(R.id.switchButton);
        }
    }
}
