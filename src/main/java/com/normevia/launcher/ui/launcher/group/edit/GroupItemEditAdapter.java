/*
 * Lists the apps of one named group, taken from AppRepository, for editing. Each row shows a label
 * and either an icon image or the name as a text icon. Rows can be dragged, which reorders the
 * adapter's list in place. A tap moves the app into the default group's list in the repository and
 * posts "sync_group_launchable_info_reverse" with the group name, so other parts of the edit
 * screen can refresh.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The apps of the group being edited. Long press and drag reorders them; a tap takes the app out
 * of the group, back into the default group (the counterpart of BottomEditAdapter).
 */
public class GroupItemEditAdapter extends RecyclerView.Adapter<GroupItemEditAdapter.ItemHolder>
        implements DraggableItemAdapter<GroupItemEditAdapter.ItemHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final RecyclerView recyclerView;
    private String groupName;
    /**
     * Never null after load: a null result from the repository becomes an empty list.
     */
    private CopyOnWriteArrayList<LaunchableInfo> launchableInfos;

    public GroupItemEditAdapter(Activity activity, String groupName, RecyclerView recyclerView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.recyclerView = recyclerView;
        // The drag-and-drop manager tracks the dragged row by its id, so ids must stay stable.
        // They come from getItemId.
        setHasStableIds(true);
        load(groupName);
    }

    /**
     * Switching groups changes the rows, the count and the ids, so the whole list is redrawn.
     */
    public void updateAdapter(String groupName) {
        load(groupName);
        notifyDataSetChanged();
    }

    private void load(String groupName) {
        this.groupName = groupName;
        launchableInfos = AppRepository.getInstance().getLaunchablesByGroup(groupName);
        if (launchableInfos == null) {
            launchableInfos = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return launchableInfos.size();
    }

    @Override
    public long getItemId(int position) {
        String id = launchableInfos.get(position).getIdentification();
        // The identification's hash is the id. Without an identification the position is used, so
        // an item at position 3 gets id 3.
        return id == null ? position : id.hashCode();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final LaunchableInfo info = launchableInfos.get(position);
        // A non-empty replace name is shown instead of the app's own name, both as the label and
        // as the text icon.
        String name = StringUtils.isEmpty(info.getReplaceName()) ? info.getName() : info.getReplaceName();
        holder.appLabelView.setText(name);
        // Each branch sets both visibilities, because a recycled holder may still show the other
        // mode.
        if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
            holder.appIconView.setVisibility(View.GONE);
            holder.appTextIcon.setVisibility(View.VISIBLE);
            holder.appTextIcon.setText(name);
        } else {
            holder.appTextIcon.setVisibility(View.GONE);
            holder.appIconView.setVisibility(View.VISIBLE);
            // The replacement icon is used only when its path is non-empty and the file exists.
            // Otherwise the app's own icon path is used.
            String icon = !StringUtils.isEmpty(info.getReplaceIconFilePath()) && FileUtils.exists(info.getReplaceIconFilePath())
                    ? info.getReplaceIconFilePath() : info.getIconPath();
            int size = DensityUtils.dipToPx(activity, 44);
            // The same size is passed as both width and height, so the icon is square.
            ImageLoaderHelper.getInstance().loadIcon(holder.appIconView, size, size, icon, false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's info, not its position, so it still names the
                // right app after moves.
                removeFromGroup(info);
            }
        });
    }

    /**
     * Moves the app into the default group and tells the edit screen to refresh its bottom list.
     */
    private void removeFromGroup(LaunchableInfo info) {
        // Removal uses equals. If the app is no longer in this list, nothing changes and no event
        // is posted.
        if (!launchableInfos.remove(info)) {
            return;
        }
        info.setGroupName(LaunchableInfo.DEFAULT_GROUP_NAME);
        CopyOnWriteArrayList<LaunchableInfo> defaults = AppRepository.getInstance().getDefaultLaunchables();
        // The app is added to the default list only when it is not already there, so it is never
        // listed twice.
        if (!defaults.contains(info)) {
            defaults.add(info);
        }
        // The default list is stored back under the default group name in the grouped map.
        AppRepository.getInstance().getGroupedLaunchables().put(LaunchableInfo.DEFAULT_GROUP_NAME, defaults);
        notifyDataSetChanged();
        LauncherEventData data = new LauncherEventData();
        data.putData("groupName", groupName);
        // Posted after this list is redrawn. Listeners get the group name the app left.
        EventBusHelper.post(new LauncherEvent("sync_group_launchable_info_reverse", data));
    }

    @Override
    public boolean onCheckCanStartDrag(ItemHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ItemHolder holder, int position) {
        // Null places no restriction, so a row can be dropped at any position.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Remove-then-insert: moving from 1 to 3 in [A,B,C,D,E] removes B to give [A,C,D,E], then
        // inserts it at index 3, giving [A,C,D,B,E].
        LaunchableInfo moved = launchableInfos.remove(fromPosition);
        launchableInfos.add(toPosition, moved);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Stops the recycler view's parents from taking the gesture while a row is dragged.
        // onItemDragFinished gives it back.
        recyclerView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        recyclerView.requestDisallowInterceptTouchEvent(false);
    }

    static class ItemHolder extends AbstractDraggableItemViewHolder {
        TextView appLabelView;
        SimpleDraweeView appIconView;
        TextView appTextIcon;

        ItemHolder(View itemView) {
            super(itemView);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
            appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
        }
    }
}
