/*
 * Shows the widgets stored under key 60005 in the WidgetManager map as a reorderable list,
 * followed by one extra bar row holding the add, delete, sort and done buttons. The list is copied
 * from the map in the constructor and reloaded by updateAdapter. listStatus is one mode shared by
 * all rows: the bar's buttons switch it, and notifyDataSetChanged rebinds every row in the new
 * mode. Dragging uses the advrecyclerview DraggableItemAdapter callbacks. onCheckCanStartDrag and
 * onCheckCanDrop keep the bar row out of drags, onMoveItem reorders the local list, and
 * onItemDragFinished rebinds the rows the move touched.
 */
package com.normevia.launcher.ui.launcherwidget;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.withu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LauncherWidgetSidleUpAdapter extends RecyclerView.Adapter<LauncherWidgetSidleUpAdapter.LauncherItemViewHolder>
        implements DraggableItemAdapter<LauncherWidgetSidleUpAdapter.LauncherItemViewHolder> {
    private Activity activity;

    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = 0;

    /**
     * Counts the single bar row added to the widget count; that row comes after the widgets, at
     * position launcherWidgets.size().
     */
    int headerSize = 1;
    private int operatePosition = 0;
    /**
     * Holds "normal", "delete" or "sort"; setView compares it by string equality to choose which
     * buttons and handle icons to show.
     */
    public String listStatus="normal";

    /**
     * One holder type serves both the widget rows and the bar row, so each bind must set the
     * visibility of both the widget container and the bar views.
     */
    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {

        LinearLayout widgetContainer;
        View layoutWidget;
        ImageView ivDragBar;
        View layoutBar;

        ImageButton ibAdd, ibAllRight, ibDelete, ibSort;

        public LauncherItemViewHolder(View v) {
            super(v);
            widgetContainer = (LinearLayout) v.findViewById(R.id.widgetContainer);
            layoutWidget = v.findViewById(R.id.layoutWidget);
            ivDragBar = (ImageView) v.findViewById(R.id.ivDragBar);

            layoutBar = v.findViewById(R.id.layoutBar);
            ibAdd = (ImageButton) v.findViewById(R.id.ibAdd);
            ibAllRight = (ImageButton) v.findViewById(R.id.ibAllRight);
            ibDelete = (ImageButton) v.findViewById(R.id.ibDelete);
            ibSort = (ImageButton) v.findViewById(R.id.ibSort);
        }
    }

    private LayoutInflater inflater;
    /**
     * Positions 0 to size()-1 map to this list, and the next position is the bar row; the list is
     * filled with addAll and does not share the map's list object.
     */
    private ArrayList<LauncherWidget> launcherWidgets;
    /**
     * Read once from LauncherSettings when the adapter is built; later settings changes are not
     * picked up.
     */
    private int mColumnCount;
    final Resources resources;

    public LauncherWidgetSidleUpAdapter(Activity activity) {
        this.activity = activity;
        launcherWidgets = new ArrayList<>();
        Map<Integer, ArrayList<LauncherWidget>> map = WidgetManager.getInstance().getWidgetMap();
        // A missing key or an empty list leaves launcherWidgets empty, so only the bar row is
        // shown.
        if (map.containsKey(60005)
                && !CollectionUtils.isEmpty(map.get(60005))) {
            launcherWidgets.addAll(map.get(60005));
        }
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // 设置id
        setHasStableIds(true);
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {
        int totalCount = 0;
        if (launcherWidgets == null) {
            totalCount = headerSize;
        } else {
            // For example, 3 widgets give 4 rows, with the bar at position 3.
            totalCount = launcherWidgets.size() + headerSize;
            Logger.log("totalCount:" + totalCount + " launcherWidgets:" + launcherWidgets.size());
        }
        return totalCount;
    }

    @Override
    public long getItemId(int position) {
        // Widget rows use their app widget id so an item keeps its id after a move; the bar row
        // uses a value outside the int range.
        if (position < launcherWidgets.size()) {
            LauncherWidget widget = launcherWidgets.get(position);
            return widget != null ? widget.getAppWidgetId() : RecyclerView.NO_ID;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // Both kinds of row return the same type, so a recycled holder can move between a widget
        // row and the bar row.
        return NORMALER_VIEW;
    }

    public ArrayList<LauncherWidget> getLauncherWidgets() {
        return launcherWidgets;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    public LauncherWidget getOperatePositonItem() {
        // Indexes the list with operatePosition, so it throws when the list is shorter than that
        // position, for example when it is empty.
        return launcherWidgets.get(operatePosition);
    }

    @Override
    public void onBindViewHolder(LauncherItemViewHolder viewHolder, int position) {
        setView(viewHolder, position);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Position size() is the bar row. With 3 widgets, a drag from position 3 or a drop onto
        // position 3 is refused.
        return draggingPosition != launcherWidgets.size() && dropPosition != launcherWidgets.size();
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder vh, int position, int x, int y) {
        // Only widget rows can start a drag; the bar row cannot.
        return position < launcherWidgets.size();
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.slide_up_widgets_item, null);
        LauncherItemViewHolder itemHolder = new LauncherItemViewHolder(view);
        return itemHolder;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        // No range is returned, so only onCheckCanStartDrag and onCheckCanDrop limit the drag.
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds from the lower of the two positions through the bar row so the drag backgrounds
        // are reset. For example, with 5 widgets, a drag from 4 to 1 gives start 1 and count 6 - 1
        // = 5, covering rows 1 to 5.
        final int startPosition = toPosition >= fromPosition ? fromPosition : toPosition;
        notifyItemRangeChanged(startPosition, getItemCount() - startPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Skips the bar row and same-position moves. Remove-then-insert turns [A,B,C] with a move
        // from 0 to 2 into [B,C] and then [B,C,A].
        if (fromPosition != launcherWidgets.size() && fromPosition != toPosition) {

            LauncherWidget item = launcherWidgets.remove(fromPosition);
            launcherWidgets.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void setView(LauncherItemViewHolder holder, final int position) {
        // Any position at or past the end of the list is the bar row.
        if (position >= launcherWidgets.size()) {
            holder.widgetContainer.setVisibility(View.GONE);
            holder.layoutBar.setVisibility(View.VISIBLE);
            // With no widgets there is nothing to delete or sort, so only the add button stays.
            if (launcherWidgets.size()==0) {
                holder.ibAdd.setVisibility(View.VISIBLE);
                holder.ibDelete.setVisibility(View.GONE);
                holder.ibSort.setVisibility(View.GONE);
            }else{
                holder.ibAdd.setVisibility(View.VISIBLE);
                holder.ibDelete.setVisibility(View.VISIBLE);
                holder.ibSort.setVisibility(View.VISIBLE);
            }


            // The mode check runs after the count check and overrides ibAdd: outside "normal", add
            // is replaced by the done button even when the list is empty.
            if ("normal".equals(listStatus)) {
                holder.ibAllRight.setVisibility(View.GONE);
                holder.ibAdd.setVisibility(View.VISIBLE);
            } else {
                holder.ibAdd.setVisibility(View.GONE);
                holder.ibAllRight.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every bind because holders are recycled. Each one changes the
            // shared mode and rebinds all rows.
            holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listStatus = "delete";
                    notifyDataSetChanged();
                }
            });
            holder.ibSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listStatus = "sort";
                    notifyDataSetChanged();
                }
            });
            holder.ibAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Asks WidgetManager to pick a widget for the same 60005 key the list is
                    // loaded from; this click does not change launcherWidgets.
                    WidgetManager.getInstance().pickWidget(activity, 60005);

                }
            });
            holder.ibAllRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listStatus = "normal";
                    notifyDataSetChanged();
                }
            });

        } else {
            final LauncherWidget widget = launcherWidgets.get(position);

            if (widget != null) {
                holder.layoutBar.setVisibility(View.GONE);
                // A recycled container may still hold another widget's view, so it is emptied
                // before addWidget fills it.
                holder.widgetContainer.removeAllViews();
                holder.widgetContainer.setVisibility(View.VISIBLE);
                WidgetManager.getInstance().addWidget(activity, holder.widgetContainer, 60005, widget);

                if ("normal".equals(listStatus)) {
                    holder.ibAllRight.setVisibility(View.GONE);
                    holder.ibAdd.setVisibility(View.VISIBLE);
                    // The handle is shown only in "delete" mode, with a delete icon, or in "sort"
                    // mode, with a drag icon.
                    holder.ivDragBar.setVisibility(View.GONE);
                } else {
                    holder.ivDragBar.setVisibility(View.VISIBLE);
                    if ("delete".equals(listStatus)) {
                        holder.ibAdd.setVisibility(View.GONE);
                        holder.ibAllRight.setVisibility(View.VISIBLE);
                        holder.ivDragBar.setImageResource(R.drawable.ic_delete);
                    } else if ("sort".equals(listStatus)) {
                        holder.ibAdd.setVisibility(View.GONE);
                        holder.ibAllRight.setVisibility(View.VISIBLE);
                        holder.ivDragBar.setImageResource(R.drawable.ic_side_drag);
                    }

                }
                // The click acts only in "delete" mode and uses the widget captured when the row
                // was bound.
                holder.ivDragBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("delete".equals(listStatus)) {
                            // Deletes through WidgetManager by app widget id; launcherWidgets
                            // itself is not changed by this call.
                            WidgetManager.getInstance().deleteWidget(60005, widget.getAppWidgetId());
                        } else if ("sort".equals(listStatus)) {
                            //排序操作

                        }
                    }
                });
                // Recolors only when the update flag is set, so a rebind without a drag-state
                // change keeps the current background.
                final int dragState = holder.getDragStateFlags();
                // drag state was updated
                if ((dragState & 0x80000000) != 0) {

                    int bgResId;

                    // item is the active dragging item
                    if ((dragState & 2) != 0) {
                        // The value from getColor is passed to setBackgroundColor as a color.
                        bgResId = ResourceUtils.getInstance().getColor(R.color.transparent_black1);

                        // need to clear drawable state here to get correct appearance of the dragging item.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DrawableUtils.clearDrawableState(holder.itemView.getForeground());
                        }
                    } else if ((dragState & 1) != 0) {
                        // a drag is in progress
                        bgResId = ResourceUtils.getInstance().getColor(R.color.transparent_black1);
                    } else {
                        bgResId = ResourceUtils.getInstance().getColor(R.color.transparent);
                    }

                    holder.itemView.setBackgroundColor(bgResId);
                }
            }
        }

    }

    /**
     * Clears and refills the list because it is a copy and does not follow changes to the map. A
     * missing or empty entry leaves only the bar row.
     */
    public void updateAdapter() {
        Map<Integer, ArrayList<LauncherWidget>> map = WidgetManager.getInstance().getWidgetMap();
        launcherWidgets.clear();
        if (map.containsKey(60005)
                && !CollectionUtils.isEmpty(map.get(60005))) {
            launcherWidgets.addAll(map.get(60005));
        }
        notifyDataSetChanged();
    }

    private interface Draggable {
    }

}
