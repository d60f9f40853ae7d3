/*
 * Shows a reorderable list of side-panel items for the left or right side, where each row is a
 * title with an on/off switch. initAdapter loads the items off the list's own flow through
 * AsyncTaskHelper and swaps them into showing in onComplete, then redraws everything. Until that
 * first load finishes, getItemCount reports headerSize and setView binds nothing. Drag callbacks
 * reorder showing in place, and switch clicks flip each item's enabled flag, but enabling more
 * items than the maximum side count is refused. getChecked reads the enabled items back in their
 * current order, so callers get both the order and the selection from the same list.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.ui.BasicActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SideAdapter extends RecyclerView.Adapter<SideAdapter.SlideItemViewHolder> implements DraggableItemAdapter<SideAdapter.SlideItemViewHolder> {

    private int mColumnCount;
    private LayoutInflater inflater;
    /**
     * Current items in display order. It is null until the first load completes and is replaced
     * wholesale by each later load. Drag moves and switch clicks mutate it in place.
     */
    private ArrayList<SlideItem> showing;
    private BasicActivity activity;
    private boolean isLeft;

    CopyOnWriteArrayList<LaunchableInfo> launchableInfos;
    /**
     * Count that getItemCount reports while showing is still null; at 0 the list stays empty until
     * loading finishes.
     */
    int headerSize = 0;
    public static final int NORMALER_VIEW = 0x0;
    public static final int HEADER_VIEW = 0x1;

    /**
     * Collects enabled items keyed by identification, in the order they sit in showing;
     * LinkedHashMap keeps that insertion order. Items sharing an identification collapse to the
     * one nearest the end. It iterates showing directly, so it needs a completed load.
     */
    public LinkedHashMap<String, SlideItem> getChecked() {
        LinkedHashMap<String, SlideItem> ret = new LinkedHashMap<>();
        for (SlideItem item : showing) {
            if (item.isEnabled())
                ret.put(item.getLaunchableInfoLite().getIdentification(), item);
        }
        return ret;
    }

    /**
     * The load is started before the remaining fields are assigned; the row count stays at
     * headerSize until it completes.
     */
    public SideAdapter(BasicActivity activity, boolean isLeft) {
        this.activity = activity;
        this.isLeft = isLeft;
        initAdapter(isLeft);

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        launchableInfos = AppRepository.getInstance().getAllLaunchables();
        // Stable ids let the drag library track rows across moves; see getItemId for how they are
        // derived.
        setHasStableIds(true);
    }

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = inflater;
        // Inflate the layout.
        View layout = mInflater.inflate(R.layout.slide_item, null);
        SlideItemViewHolder vh = new SlideItemViewHolder(layout);
        return vh;
    }

    @Override
    public boolean onCheckCanStartDrag(SlideItemViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(SlideItemViewHolder holder, int position) {
        // A null range sets no draggable range here, so any row may be dragged anywhere.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A position equal to showing.size() lies past the last item and is ignored, so it never
        // reaches remove or add.
        if (fromPosition == showing.size() || toPosition == showing.size()) {
            return;
        }
        if (fromPosition != toPosition) {
            // Remove-then-insert shifts the rows in between. For example, moving 1 to 3 in
            // [A,B,C,D] removes B to give [A,C,D], then inserts it at 3 to give [A,C,D,B].
            SlideItem item = showing.remove(fromPosition);
            showing.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanDrop(int x, int y) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds every row from the smaller of the two positions to the end, so that their
        // drag-state backgrounds are redrawn. For example, a drag from 4 to 1 rebinds positions 1
        // through getItemCount()-1.
        int start = toPosition >= fromPosition ? fromPosition : toPosition;
        notifyItemRangeChanged(start, getItemCount() - start);
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    public void updateAdapter(boolean isLeft) {
        initAdapter(isLeft);
    }

    /**
     * Each call starts a fresh load, and the result replaces showing only in onComplete. Reorders
     * or switch changes made to the previous list are dropped.
     */
    public void initAdapter(final boolean isLeft) {
        this.isLeft = isLeft;
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            private ArrayList<SlideItem> loaded;

            @Override
            public Object doSth(Object... params) {
                // The whole list is loaded here; it replaces showing and the rows are redrawn in onComplete.
                loaded = ActivityLauncher.getInstance().getSlideItems(SideAdapter.this.isLeft);
                return loaded;
            }

            @Override
            public void onComplete() {
                showing = loaded;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the identity of the SlideItem object, not its content, so an id follows its item
        // through moves but changes when a reload brings new objects.
        return System.identityHashCode(showing.get(position));
    }

    @Override
    public int getItemCount() {
        return showing == null ? headerSize : showing.size();
    }

    @Override
    public void onBindViewHolder(SlideItemViewHolder holder, int position) {
        setView(holder, position);
    }

    public void setView(final SlideItemViewHolder slideItemViewHolder, final int position) {
        // Each guard returns before touching the holder, so a row without usable data keeps
        // whatever a previous bind left in its views.
        if (CollectionUtils.isEmpty(showing)) {
            return;
        }
        if (position >= showing.size()) {
            return;
        }
        final SlideItem slideItem = showing.get(position);
        if (slideItem == null || slideItem.getLaunchableInfoLite() == null) {
            return;
        }
        if (StringUtils.isEmpty(slideItem.getLaunchableInfoLite().getIdentification())) {
            return;
        }
        slideItemViewHolder.imageView.setVisibility(View.GONE);
        slideItemViewHolder.wsbtv.setVisibility(View.VISIBLE);
        String showName = slideItem.getLaunchableInfoLite().getName();
        if (!StringUtils.isEmpty(showName)) {
            slideItemViewHolder.wsbtv.setTitle(showName);
        }
        // Items of type "action" take the theme color for their title; every other type uses
        // black.
        switch (slideItem.getType()) {
            case "action":
                slideItemViewHolder.wsbtv.setTitleColor(ThemeManager.getInstance().getThemeColor());
                break;
            default:
                slideItemViewHolder.wsbtv.setTitleColor(ResourceUtils.getInstance().getColor(R.color.black));
                break;
        }

        if (slideItem.isEnabled()) {
            slideItemViewHolder.wsbtv.setChecked(true);
        } else {
            slideItemViewHolder.wsbtv.setChecked(false);
        }
        if (!StringUtils.isEmpty(slideItem.getDesc())) {
            slideItemViewHolder.wsbtv.setContent(slideItem.getDesc());
        } else {
            slideItemViewHolder.wsbtv.setContent("");
        }

        // A new listener is set on every bind. Switching an item on first counts the enabled items
        // through getChecked; if the count is at or above the max side count, it shows a toast and
        // forces the switch back off. For example, with a max of 4 and 4 items already enabled, a
        // fifth is refused. Switching an item off is never limited.
        slideItemViewHolder.wsbtv.getSwitchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean TF = false;
                if (slideItem.isEnabled()) {
                    TF = true;
                }
                if (!TF) {
                    // 检测最大侧边数
                    LinkedHashMap<String, SlideItem> checked = getChecked();
                    int index = slideItemViewHolder.getAdapterPosition();
                    if (!MapUtils.isEmpty(checked)) {
                        if (checked.size() >= ActivityLauncher.getInstance().getMaxSideCount(activity)) {
                            ToastUtils.showToast(activity, R.string.max_side_count_desc);
                            showing.get(index).setEnabled(false);
                            slideItemViewHolder.wsbtv.setChecked(false);
                            return;
                        }
                    }
                }
                if (TF) {
                    showing.get(position).setEnabled(false);
                    slideItemViewHolder.wsbtv.setChecked(false);
                } else {
                    showing.get(position).setEnabled(true);
                    slideItemViewHolder.wsbtv.setChecked(true);
                }
            }
        });

        // background color by drag state
        final int flags = slideItemViewHolder.getDragStateFlags();

        // drag state was updated
        if ((flags & 0x80000000) != 0) {
            // Holds a color value rather than a resource id. The active dragged row gets the theme
            // color, and every other state gets white.
            int bgResId;

            // item is the active one
            if ((flags & 2) != 0) {
                bgResId = ThemeManager.getInstance().getThemeColor();
                if (Build.VERSION.SDK_INT >= 23) {
                    // View.getForeground exists only from API 23, which is why this clear is gated
                    // on the SDK version.
                    DrawableUtils.clearDrawableState(slideItemViewHolder.itemView.getForeground());
                }
            } else if ((flags & 1) != 0) {
                // a drag is in progress
                bgResId = ResourceUtils.getInstance().getColor(R.color.white);
            } else {
                bgResId = ResourceUtils.getInstance().getColor(R.color.white);
            }

            slideItemViewHolder.itemView.setBackgroundColor(bgResId);
        }
    }


    /**
     * Extending the drag library's holder provides getDragStateFlags, which setView reads to
     * choose the row background.
     */
    class SlideItemViewHolder extends AbstractDraggableItemViewHolder {
        ImageView imageView;
        WithSwitchButtonTextView wsbtv;

        public SlideItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            wsbtv = (WithSwitchButtonTextView) itemView.findViewById(R.id.wsbtv);
        }
    }

    private interface Draggable {
    }
}
