/*
 * Builds one flat list of every launchable entry from the repository's grouped map and shows each
 * as a row with its name, icon, launch class name and a switch for the overlay notification flag.
 * Tapping the switch changes the flag on the LaunchableInfo object itself. The activity later
 * reads the same list through getLaunchableInfos and saves it. Row ids follow the objects, and
 * onMoveItem reorders the list to match drag moves reported by the drag manager. headerSize shifts
 * adapter positions onto list indexes and stays 0 here, so positions and indexes are the same.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlaysWindowNotifySettingsAdapter extends RecyclerView.Adapter<OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder> implements DraggableItemAdapter<OverlaysWindowNotifySettingsAdapter.LauncherItemViewHolder> {

    /**
     * getItemViewType only ever returns NORMALER_VIEW.
     */
    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = 0;

    /**
     * Holds the same LaunchableInfo references as the repository groups, since addAll copies
     * references and not objects.
     */
    private ArrayList<LaunchableInfo> activityInfos;

    private LayoutInflater inflater;
    final Resources resources;
    /**
     * Offset from adapter positions to activityInfos indexes, subtracted in getItemId, onMoveItem,
     * setView and getOperatePositonItem.
     */
    int headerSize = 0;
    /**
     * Read once from the launcher settings when the adapter is built.
     */
    private int mColumnCount;

    private Activity activity;

    /**
     * List index of the row whose overflow button was last tapped; it starts at 0.
     */
    private int operatePosition = 0;

    public OverlaysWindowNotifySettingsAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.activityInfos = new ArrayList<>();
        Map<String, CopyOnWriteArrayList<LaunchableInfo>> items = AppRepository.getInstance().getGroupedLaunchables();
        // Groups are added one after another in the map's iteration order, and empty groups are
        // skipped.
        for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : items.entrySet()) {
            CopyOnWriteArrayList<LaunchableInfo> value = entry.getValue();
            if (!CollectionUtils.isEmpty(value)) {
                this.activityInfos.addAll(value);
            }
        }
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = activity.getResources();
        this.mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // Ids come from getItemId, which follows the object rather than the position, so a row
        // keeps its id when it moves.
        setHasStableIds(true);

    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {
        if (activityInfos == null) {
            return headerSize;
        }
        return activityInfos.size() + headerSize;
    }

    /**
     * With headerSize 0, position 3 gives the identity hash of element 3. Positions outside the
     * list fall back to the position itself.
     */
    @Override
    public long getItemId(int position) {
        int index = position - headerSize;
        if (activityInfos != null && index >= 0 && index < activityInfos.size()) {
            return System.identityHashCode(activityInfos.get(index));
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    public ArrayList<LaunchableInfo> getLaunchableInfos() {
        return activityInfos;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    /**
     * Returns null when the stored index is past the end of the list.
     */
    public LaunchableInfo getOperatePositonItem() {
        if (activityInfos != null && (operatePosition - headerSize) < activityInfos.size()) {
            return activityInfos.get(operatePosition - headerSize);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(LauncherItemViewHolder viewHolder, int position) {
        setView(viewHolder, position);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder viewHolder, int i, int i2, int i3) {
        // Returning false for every row stops the drag manager from starting a drag, whatever the
        // long-press settings are.
        return false; // if returns false, does not start the item dragging
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params on the item's root are applied.
        View v = inflater.inflate(R.layout.manage_app_notify_item, parent, false);
        return new LauncherItemViewHolder(v);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder viewHolder, int position) {
        return null; // if returns null, does not limit the drag-able range
    }

    /**
     * Rebinds every row from the lower of the two positions to the end. A drag from 5 to 2
     * refreshes positions 2 onward, so each row's drag-state background and captured index are
     * brought up to date.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        int start = toPosition >= fromPosition ? fromPosition : toPosition;

        notifyItemRangeChanged(start, getItemCount() - start);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    /**
     * Removes the item and reinserts it at the target index. For [A,B,C,D,E] moving 1 to 4:
     * removing B gives [A,C,D,E], and inserting at 4 gives [A,C,D,E,B], so B ends at index 4 as
     * the notification says.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        int _f = fromPosition - headerSize;
        int _t = toPosition - headerSize;
        LaunchableInfo item = activityInfos.remove(_f);
        activityInfos.add(_t, item);

        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Positions past the list's end are shown as a blank row with a transparent 1 px icon and a
     * click listener that does nothing.
     */
    public void setView(final LauncherItemViewHolder viewHolder, int position_) {
        final int position = position_ - headerSize;
        if (position >= activityInfos.size()) {
            viewHolder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().displayResource(viewHolder.appIconView, R.drawable.trans_1px);
            ImageLoaderHolder.getImageLoader().displayResource(viewHolder.appReplaceIconView, R.drawable.trans_1px);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return;
        }
        final LaunchableInfo entry = activityInfos.get(position);
        if (entry != null) {
            final String label = entry.getName();
            viewHolder.appLabelView.setText(label);
            // Uses the replacement icon file when its path is set and the file exists. Otherwise
            // it uses the default icon path, and when that file is missing it first asks
            // IconReplaceManager to regenerate it.
            if (StringUtils.isEmpty(entry.getReplaceIconFilePath()) || !FileUtils.exists(entry.getReplaceIconFilePath())) {

                if (StringUtils.isEmpty(entry.getIconPath())|| !FileUtils.exists(entry.getIconPath())) {
                    IconReplaceManager.getInstance().refreshIcon(entry, true);
                }

                ImageLoaderHolder.getImageLoader().displayImage(viewHolder.appReplaceIconView, entry.getIconPath());
            } else {
                ImageLoaderHolder.getImageLoader().displayImage(viewHolder.appReplaceIconView, entry.getReplaceIconFilePath());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewHolder.appReplaceIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFactory.getInstance().showAppInfoDialog(activity, entry);
                }
            });

            viewHolder.tvClassName.setText(entry.getLaunchClassName());
            // The click handler flips the entry's own flag and does not read the switch state. The
            // switch toggles its own check on the same click, so both change together.
            viewHolder.switchButton.setChecked(entry.isShowOverlaysNotify() );
           viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   boolean checked=!entry.isShowOverlaysNotify();
                   entry.setShowOverlaysNotify(checked);
               }
           });
            viewHolder.overflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the row's list index before opening the context menu, so menu handlers
                    // can find the item through getOperatePositonItem.
                    operatePosition = position;
                    v.showContextMenu();
                }
            });
            //其它状态 还原默认
            final int dragState = viewHolder.getDragStateFlags();
            // The background is changed only when the drag manager marks the state as updated. The
            // active row gets the theme's dark colour, and any other row gets white.
            if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED) != 0) {
                int bgResId;
                if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE) != 0) {
                    bgResId = ThemeManager.getInstance().getThemeDarkColor();
                    // View.getForeground exists only from API 23, so the foreground's pressed
                    // state is cleared only there.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        DrawableUtils.clearDrawableState(viewHolder.itemContainer.getForeground());
                    }
                } else if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_DRAGGING) != 0) {
                    bgResId = ResourceUtils.getInstance().getColor(R.color.white);
                } else {
                    bgResId =   ResourceUtils.getInstance().getColor(R.color.white);
                }

                viewHolder.itemContainer.setBackgroundColor(bgResId);
            }
        }
    }

    private interface Draggable {

    }

    /**
     * Looks up each row's child views once. getOpts in the activity reads itemContainer and
     * appIconView to build launch animations.
     */
    class LauncherItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {

        RelativeLayout  itemContainer;
        TextView appLabelView;
        SimpleDraweeView appIconView;
        SimpleDraweeView appReplaceIconView;
        ImageView overflow;
        SwitchCompat switchButton;
        TextView tvClassName;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);


            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);

            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
            appReplaceIconView = (SimpleDraweeView) itemView.findViewById(R.id.appReplaceIcon);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);
            tvClassName = (TextView) itemView.findViewById(R.id.tvClassName);
            switchButton= (SwitchCompat) itemView.findViewById(R.id.switchButton);

        }
    }

}
