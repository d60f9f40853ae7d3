/*
 * Shows the theme directory names from ThemeManager as a RecyclerView list whose rows can be
 * reordered by dragging, through the advrecyclerview DraggableItemAdapter callbacks. The adapter
 * keeps no copy: onMoveItem removes and reinserts names in the same list it got at construction,
 * and setView binds each row from that list. Row backgrounds follow the drag-state flags of each
 * holder, so the dragged row is painted in the theme's dark color. Tapping a row's overflow icon
 * records that row's position in operatePosition and opens the context menu, and getOperatePositon
 * returns it later.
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
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.DrawableUtils;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.withu.R;

import java.util.List;

/**
 * 主题处理适配器
 */

public class ManageThemesAdapter extends RecyclerView.Adapter<ManageThemesAdapter.LauncherItemViewHolder> implements DraggableItemAdapter<ManageThemesAdapter.LauncherItemViewHolder> {
    LayoutInflater inflater;
    List<String> themeNames;
    /**
     * Desktop column setting read once at construction; the adapter only returns it through
     * getColumnCount.
     */
    private int mColumnCount;
    private Activity activity;

    final Resources resources;
    /**
     * Offset between adapter positions and list indexes; every method subtracts it before indexing
     * themeNames, and nothing shown changes it from 0.
     */
    int headerSize = 0;

    public final static int NORMALER_VIEW = 0;
    public final static int HEADER_VIEW = 1;

    /**
     * Adapter position of the last row whose overflow icon was tapped; 0 until the first tap.
     */
    private int operatePosition = 0;

    public ManageThemesAdapter(Activity activity) {
        this.activity = activity;
        // onMoveItem calls remove and add on this list, so it must be modifiable.
        this.themeNames = ThemeManager.getInstance().listThemeDirectories();
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // Ids come from getItemId, which hashes the theme name, so a row keeps its id while
        // dragging moves it.
        setHasStableIds(true);

    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {
        // A null list counts only the header rows, which is 0 here.
        return themeNames == null ? headerSize : headerSize + themeNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    @Override
    public long getItemId(int position) {
        // Two identical names hash alike and so get the same id; a null name becomes the text
        // "null" before hashing.
        return String.valueOf(themeNames.get(position - headerSize)).hashCode();
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root's layout_* attributes in the item layout are not applied.
        final View view = inflater.inflate(R.layout.manage_themes_item, null);
        return new LauncherItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LauncherItemViewHolder holder, int position) {
        setView(holder, position);
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder holder, int position, int x, int y) {
        // The bound is size inclusive, so with headerSize 0 every row in the list may start a
        // drag.
        return position <= themeNames.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        // Returning null leaves no limit on where a dragged row may go.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Header rows are subtracted to get list indexes; for example, a move from 3 to 1 takes
        // the name at index 3 and inserts it at index 1, shifting the names between down by one.
        fromPosition -= headerSize;
        toPosition -= headerSize;
        String launcherItem = themeNames.remove(fromPosition);
        themeNames.add(toPosition, launcherItem);
        notifyItemMoved(fromPosition + headerSize, toPosition + headerSize);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds from the lower of the two positions to the end so the moved rows redraw with
        // their drag state cleared; for a drag from 2 to 5 that is 2 onward, getItemCount() - 2
        // rows.
        notifyItemRangeChanged(toPosition >= fromPosition ? fromPosition : toPosition, getItemCount() - (toPosition >= fromPosition ? fromPosition : toPosition));
    }

    @Override
    public boolean onCheckCanDrop(int x, int y) {
        return true;
    }

    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {
        RelativeLayout itemContainer;
        TextView tvTheme;
        TextView tvDisc;
        SimpleDraweeView themeIconView;
        ImageView overflow;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            tvTheme = (TextView) itemView.findViewById(R.id.tvTheme);
            themeIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);
            overflow = (ImageView) itemView.findViewById(R.id.overflow);
            tvDisc = (TextView) itemView.findViewById(R.id.tvDisc);
        }
    }

    public void setView(final LauncherItemViewHolder launcherItemViewHolder, final int position) {
        // Positions past the end of the list get a blank placeholder row: empty title, a
        // transparent 1px image and a click listener that does nothing.
        int realPosition = position - headerSize;
        if (realPosition >= themeNames.size()) {
            launcherItemViewHolder.tvTheme.setText("");
            ImageLoaderHolder.getImageLoader().displayResource(launcherItemViewHolder.themeIconView, Integer.valueOf(R.drawable.trans_1px));
            launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else {
            final String themeName = themeNames.get(realPosition);
            if (themeName != null) {
                launcherItemViewHolder.tvTheme.setText(themeName);
                launcherItemViewHolder.overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when tapped, not captured at bind time, so it stays
                        // correct after rows have been moved.
                        operatePosition = launcherItemViewHolder.getAdapterPosition();
                        v.showContextMenu();
                    }
                });

                final int dragState = launcherItemViewHolder.getDragStateFlags();
                // drag state flags were updated
                if ((dragState & 0x80000000) != 0) {
                    int bgColor = 0;
                    // item is actively being dragged
                    if ((dragState & 2) != 0) {
                        bgColor = ThemeManager.getInstance().getThemeDarkColor();
                        // need to clear drawable state here to get correct appearance of the dragging item.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DrawableUtils.clearDrawableState(launcherItemViewHolder.itemContainer.getForeground());
                        }
                    } else if ((dragState & 1) != 0) {
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    } else {
                        bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                    }
                    // set background color of the item container
                    launcherItemViewHolder.itemContainer.setBackgroundColor(bgColor);
                }
            }
        }
    }


    private interface Draggable {

    }

    public int getOperatePositon() {
        return operatePosition;
    }
}
