/*
 * Shows installed icon packs in a reorderable RecyclerView list with an on/off switch on each row.
 * The list puts enabled packs first, in their saved order, and the remaining packs after them. In
 * non-incremental mode, turning a switch on leaves that single pack enabled, and turning it off
 * leaves none. Each switch change saves the enabled list and posts an async icon-matching event
 * after a short delay. In incremental mode, switches add or remove packs, and dragging a row
 * re-saves the enabled packs in on-screen order. The enabled list is shared by updateAdapter,
 * setView and the switch listener, and LauncherCache holds its saved copy.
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
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.app.callback.Task;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.app.ThemeRepository.ThemePackage;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.Map;

public class IconPacksAdapter extends RecyclerView.Adapter<IconPacksAdapter.LauncherItemViewHolder>
        implements DraggableItemAdapter<IconPacksAdapter.LauncherItemViewHolder> {
    /**
     * getItemViewType only ever returns NORMALER_VIEW, which works out to 0; HEADER_VIEW is 1.
     */
    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = HEADER_VIEW - 1;
    private int operatePosition = 0;
    final Resources resources;
    private ArrayList<ThemePackage> iconPacks;
    private int mColumnCount;
    private android.view.LayoutInflater inflater;

    private Activity activity;

    public IconPacksAdapter(Activity activity) {
        this.activity = activity;

        iconPacks = new ArrayList<>();
        // iconPacks must already exist here because updateAdapter clears and refills it; the call
        // also loads enabledIconPacks, which setView reads on every bind.
        updateAdapter(ThemeRepository.getInstance().getThemes(false));

        inflater = (android.view.LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        // Read once at construction; getColumnCount returns this cached value even if the setting
        // changes later.
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();

        // Stable ids let RecyclerView match rows across moves using getItemId.
        setHasStableIds(true);
    }

    /**
     * No code in this class changes headerSize; at 0, adapter positions equal indices into
     * iconPacks, and every position-to-index conversion subtracts it.
     */
    int headerSize = 0;
    /**
     * Package names of enabled packs, loaded from LauncherCache in updateAdapter; their order
     * decides which packs head iconPacks.
     */
    ArrayList<String> enabledIconPacks;

    /**
     * Rebuilds the enabled list in display order by walking iconPacks and keeping only names
     * present in enabledIconPacks. For example, iconPacks [A, B, C] with enabled [C, A] saves [A,
     * C]. Only the saved copy is reordered; the field keeps its own order until updateAdapter
     * reloads it.
     */
    private void postIncrementMatchIconPackReady() {
        ArrayList<String> selectedIconPacks = new ArrayList<>();
        for (int i = 0; i < iconPacks.size(); i++) {
            ThemePackage data = iconPacks.get(i);
            if (data != null) {
                if (StringUtils.isEmpty(data.packageName)) {
                    continue;
                }
                if (enabledIconPacks.contains(data.packageName)) {
                    selectedIconPacks.add(data.packageName);
                }
            }
        }

        LauncherCache.getInstance().setEnabledIconPacks(selectedIconPacks);

        // Only an IconPacksActivity host is asked to show its apply button.
        if (activity != null && activity instanceof IconPacksActivity) {
            ((IconPacksActivity) activity).showIbRightApply();
        }
    }

    private void postShowMatchIconPackInfo() {
        if (activity != null && activity instanceof IconPacksActivity) {
            ((IconPacksActivity) activity).showIbRightInfo();
        }
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getItemCount() {
        // Header slots plus one row per pack; a null list still reports the header slots.
        return iconPacks == null ? headerSize : iconPacks.size() + headerSize;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the pack object, so a row keeps its id while it is dragged.
        return System.identityHashCode(iconPacks.get(position - headerSize));
    }

    @Override
    public int getItemViewType(int position) {
        return NORMALER_VIEW;
    }

    public int getOperatePositon() {
        return operatePosition;
    }

    /**
     * Maps the stored adapter position to a list index by subtracting headerSize.
     */
    public ThemePackage getOperatePositonItem() {
        return iconPacks.get(operatePosition - headerSize);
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
        if (position <= iconPacks.size()) {
            return true;
        }

        return false;
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.icon_packs_item, null);

        return new LauncherItemViewHolder(view);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        // Returning null places no range limit on where a row may be dragged.
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Rebinds from the lower of the two positions to the end. For example, a move from 5 to 2
        // with 8 rows rebinds positions 2 to 7. This refreshes drag-state backgrounds and the
        // position tags stored on the switches.
        int start = toPosition >= fromPosition ? fromPosition : toPosition;
        // 更新
        notifyItemRangeChanged(start, getItemCount() - start);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // The list is updated by a remove followed by an insert. For example, [A, B, C, D] moving
        // from 0 to 2 becomes [B, C, D] and then [B, C, A, D].
        int from = fromPosition - headerSize;
        int to = toPosition - headerSize;

        ThemePackage data = iconPacks.remove(from);
        iconPacks.add(to, data);

        notifyItemMoved(fromPosition, toPosition);

        // Re-saves the enabled packs so their saved order follows the new on-screen order.
        postIncrementMatchIconPackReady();
    }

    public void setView(LauncherItemViewHolder holder, int position) {
        final int realPosition = position - headerSize;

        // Indexed by adapter position; with headerSize at 0 this equals realPosition.
        final ThemePackage data = iconPacks.get(position);
        if (data == null) {
            return;
        }
        final String pkgName = data.packageName;
        if (StringUtils.isEmpty(pkgName)) {
            return;
        }

        if (realPosition >= iconPacks.size()) {
            holder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().display(holder.appIconView, R.drawable.trans_1px);

            ImageLoaderHolder.getImageLoader().display(holder.appReplaceIconView, R.drawable.trans_1px);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } else {
            String appLabelStr = data.label;
            if (!StringUtils.isEmpty(appLabelStr)) {
                holder.appLabelView.setText(appLabelStr);
            }

            final LauncherItemViewHolder launcherItemViewHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            // The switch shows whether the package is in enabledIconPacks, not any state
            // remembered by the view.
            if (enabledIconPacks.contains(pkgName)) {
                holder.switchButton.setChecked(true);
            } else {
                holder.switchButton.setChecked(false);
            }

            // 开关
            holder.switchButton.setTag(position);
            // The tag holds the position at bind time and is reset on every bind, because the
            // holder is reused for other rows. The listener reads it back as an index into
            // iconPacks.
            holder.switchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The mode is read at click time, so a change in settings takes effect on the
                    // next tap.
                    boolean isIncrementMatchIconPacks = LauncherSettings.getInstance().isIncrementMatchIconPack();

                    int realPosition = (int) (launcherItemViewHolder.switchButton.getTag());
                    String pkgName = null;
                    // A failed lookup leaves pkgName null and is swallowed here.
                    try {
                        pkgName = iconPacks.get(realPosition).packageName;
                    } catch (Exception e) {
                    }

                    // The new state is the inverse of current membership, ignoring what the switch
                    // widget itself reports.
                    boolean isEnabled = !enabledIconPacks.contains(pkgName);
                    boolean isChecked = isEnabled;

                    if (StringUtils.isEmpty(pkgName)) {
                        launcherItemViewHolder.switchButton.setChecked(false);
                    } else if (!isIncrementMatchIconPacks) {
                        if (enabledIconPacks == null) {
                            enabledIconPacks = new ArrayList<>();
                        } else {
                            enabledIconPacks.clear();
                        }
                        if (isChecked) {
                            enabledIconPacks.add(pkgName);
                        }

                        LauncherCache.getInstance().setEnabledIconPacks(enabledIconPacks);

                        // Rebinds every row so switches of packs that were dropped turn off.
                        notifyDataSetChanged();

                        postShowMatchIconPackInfo();

                        // After 500 ms, shows the host's progress bar and posts the event that
                        // starts icon matching.
                        PackageUtils.runDelayed(500L, new Task() {

                            @Override
                            public void execute(Object... data) {
                                if (activity != null && activity instanceof IconPacksActivity) {
                                    ((IconPacksActivity) activity).showPregressBar();
                                }

                                EventBusHelper.post(new LauncherEvent("async_match_icons_from_iconpack", null));
                            }

                        });
                    } else {
                        // Adds append to the end; the call below then saves the list again in
                        // display order, replacing the copy saved just before it.
                        if (isChecked) {
                            enabledIconPacks.add(pkgName);
                        } else {
                            enabledIconPacks.remove(pkgName);
                        }

                        LauncherCache.getInstance().setEnabledIconPacks(enabledIconPacks);

                        postIncrementMatchIconPackReady();

                    }

                }
            });


            // item背景色
            int dragState = holder.getDragStateFlags();

            // Colors are recomputed only when the drag manager flags the state as updated. An
            // actively dragged row gets the theme's dark color; every other case gets white.
            if (((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_UPDATED) != 0)) {
                int bgColor;

                if (((dragState & RecyclerViewDragDropManager.STATE_FLAG_IS_ACTIVE) != 0)) {
                    bgColor = ThemeManager.getInstance().getThemeDarkColor();

                    // need to clear drawable state here to get correct appearance of the dragging item.
                    if (Build.VERSION.SDK_INT >= 23) {
                        DrawableUtils.clearDrawableState(holder.itemContainer.getForeground());
                    }
                } else if ((dragState & RecyclerViewDragDropManager.STATE_FLAG_DRAGGING) != 0) {
                    bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                } else {
                    bgColor = ResourceUtils.getInstance().getColor(R.color.white);
                }

                holder.itemContainer.setBackgroundColor(bgColor);
            }
        }
    }

    /**
     * Rebuilds iconPacks in two passes, so the steps must stay in this order. The first pass adds
     * the enabled packs in their saved order and skips names missing from the map. The second pass
     * appends the remaining packs in map iteration order, and the contains check skips packs
     * already placed. For example, map {A, B, C} with enabled [C, X] gives C first, then A and B.
     */
    public void updateAdapter(Map<String, ThemePackage> appInfoMaps) {
        enabledIconPacks = LauncherCache.getInstance().getEnabledIconPacks();

        // 注意：以下顺序不能变

        // 控制iconPacks排序
        iconPacks.clear();
        for (int i = 0; i < enabledIconPacks.size(); i++) {
            String pkg = enabledIconPacks.get(i);
            if (StringUtils.isEmpty(pkg)) {
                continue;
            }
            ThemePackage data = appInfoMaps.get(pkg);
            if (data != null) {
                iconPacks.add(data);
            }
        }

        // 添加未指定排序的iconPack
        for (Map.Entry<String, ThemePackage> item : appInfoMaps.entrySet()) {
            ThemePackage data = item.getValue();
            if (data == null) {
                continue;
            }
            if (!iconPacks.contains(data)) {
                iconPacks.add(data);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Extends the draggable holder so setView can read getDragStateFlags; all views are looked up
     * once, here.
     */
    class LauncherItemViewHolder extends AbstractDraggableItemViewHolder {
        RelativeLayout itemContainer;
        SimpleDraweeView appIconView;
        SimpleDraweeView appReplaceIconView;
        TextView appLabelView;
        ImageView overflow;
        TextView tvClassName;
        SwitchCompat switchButton;

        public LauncherItemViewHolder(View v) {
            super(v);

            itemContainer = (RelativeLayout) v.findViewById(R.id.itemContainer);
            appLabelView = (TextView) v.findViewById(R.id.appLabel);
            appIconView = (SimpleDraweeView) v.findViewById(R.id.themeIcon);
            appReplaceIconView = (SimpleDraweeView) v.findViewById(R.id.appReplaceIcon);
            overflow = (ImageView) v.findViewById(R.id.overflow);
            tvClassName = (TextView) v.findViewById(R.id.tvClassName);
            switchButton = (SwitchCompat) v.findViewById(R.id.switchButton);
        }

    }

    private interface Draggable {
    }

}
