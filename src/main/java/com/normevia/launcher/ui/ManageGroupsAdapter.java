/*
 * Feeds the group list from AppRepository into a RecyclerView and lets the drag-drop library
 * reorder it. Each adapter position is the list index plus headerSize, which starts at 0 and is
 * not changed here, so every row is a group row. During a drag the library calls onMoveItem for
 * each step, which moves the group inside infos itself. onItemDragFinished then rebinds the
 * affected rows so setView can repaint them by drag state. Tapping a row's overflow icon records
 * its position in operatePosition and opens the context menu, whose handler can then read the
 * group through getOperatePositonItem.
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

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.DrawableUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.List;

public class ManageGroupsAdapter extends RecyclerView.Adapter<ManageGroupsAdapter.GroupViewHolder> implements DraggableItemAdapter<ManageGroupsAdapter.GroupViewHolder> {
    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;
    /**
     * Count of rows before the first group; every position-to-index conversion subtracts it.
     */
    int headerSize = 0;
    private int mColumnCount;
    private LayoutInflater inflater;
    private List<GroupInfo> infos;
    private Activity activity;
    private int operatePosition = 0;
    final Resources resources;

    public ManageGroupsAdapter(Activity activity) {
        this.activity = activity;
        this.infos = AppRepository.getInstance().getGroups();
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        setHasStableIds(true);
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public List<GroupInfo> getGroupInfos() {
        return infos;
    }

    @Override
    public int getItemCount() {
        return infos == null ? headerSize : infos.size() + headerSize;
    }

    @Override
    public long getItemId(int position) {
        // the group's own id: the drag manager follows a row by its stable id while it moves
        return infos.get(position - headerSize).getGroupIdentifier();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public GroupInfo getOperatePositonItem() {
        // Meaningful only after an overflow click has set operatePosition; before any click it
        // points at position 0.
        return infos.get(this.operatePosition - this.headerSize);
    }

    @Override
    public void onBindViewHolder(ManageGroupsAdapter.GroupViewHolder viewHolder, int position) {
        setView(viewHolder, position);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop target is accepted, so a group can be moved anywhere in the list.
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(ManageGroupsAdapter.GroupViewHolder holder, int position,
                                       int x, int y) {
        // Compares the adapter position to the list size; with headerSize 0 each group row passes.
        if (position <= infos.size())
            return true;
        else
            return false;
    }

    @Override
    public ManageGroupsAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply layout params from the item's
        // root tag.
        View itemView = inflater.inflate(R.layout.manage_groups_item, null);
        return new GroupViewHolder(itemView);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ManageGroupsAdapter.GroupViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragFinished(int inPosition, int outPosition, boolean isCanel) {
        // Rebinds from the smaller of the two positions to the last row, so every moved row
        // redraws with its new drag state. For example, a drag from 5 to 2 in 8 rows refreshes
        // positions 2 through 7.
        int start = (outPosition >= inPosition) ? inPosition : outPosition;
        int end = getItemCount() - 1;
        notifyItemRangeChanged(start, end - start + 1);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            int infoFromPosition = fromPosition - headerSize;
            int infoToPosition = toPosition - headerSize;
            // Removes then inserts at the target index, so the group lands exactly at toPosition.
            // For groups A B C D moving 1 to 3, removing B leaves A C D, and inserting at 3 gives
            // A C D B.
            GroupInfo group = infos.remove(infoFromPosition);
            infos.add(infoToPosition, group);
            notifyItemMoved(fromPosition, toPosition);
            AppRepository.getInstance().getGroups();
        }
    }

    public void setView(final GroupViewHolder groupViewHolder, int position) {
        int newPosition = position - headerSize;
        // A position past the list shows a blank label and a click listener that does nothing.
        if (newPosition >= infos.size()) {
            groupViewHolder.appLabelView.setText("");
            groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            return;
        }
        GroupInfo group = infos.get(newPosition);
        if (group == null) {
            // A null entry returns early, leaving the holder with whatever it showed last.
            return;
        }
        String label_str = group.getGroupName();
        groupViewHolder.appLabelView.setText(label_str);
        groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        groupViewHolder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after rows have moved.
                operatePosition = groupViewHolder.getAdapterPosition();
                v.showContextMenu();
            }
        });
        final int dragState = groupViewHolder.getDragStateFlags();
        // bit flags reported by the drag-drop manager
        if ((dragState & 0x80000000) != 0) {
            int bgResId;
            if ((dragState & 2) != 0) {
                bgResId = ThemeManager.getInstance().getThemeColor();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // View.getForeground exists from API 23, hence the version check.
                    DrawableUtils.clearDrawableState(groupViewHolder.itemContainer.getForeground());
                }
            } else if ((dragState & 1) != 0) {
                bgResId = ResourceUtils.getInstance().getColor(R.color.white);
            } else {
                bgResId = ResourceUtils.getInstance().getColor(R.color.white);
            }
            groupViewHolder.itemContainer.setBackgroundColor(bgResId);
        }
    }

    class GroupViewHolder extends AbstractDraggableItemViewHolder {
        RelativeLayout itemContainer;
        TextView appLabelView;
        ImageView overflow;
        TextView tvClassName;

        public GroupViewHolder(View container) {
            super(container);
            itemContainer = (RelativeLayout) container.findViewById(R.id.itemContainer);
            appLabelView = (TextView) container.findViewById(R.id.appLabel);
            overflow = (ImageView) container.findViewById(R.id.overflow);
            tvClassName = (TextView) container.findViewById(R.id.tvClassName);
        }
    }

    private interface Draggable {
    }
}
