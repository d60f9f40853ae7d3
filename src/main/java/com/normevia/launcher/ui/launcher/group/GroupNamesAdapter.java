/*
 * Supplies the cells of a grid of group names laid out in rows of four. It reads the visible
 * groups from AppRepository on every count and bind instead of keeping its own list. The count is
 * padded to a multiple of four so the last row is filled with blank cells. Binding clears the text
 * first and fills it only for positions inside the real list. Tapping a real name posts a
 * sync_group_jump_to event carrying the tapped position, and callers use updateAdapter to redraw
 * after the repository changes.
 */
package com.normevia.launcher.ui.launcher.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

public class GroupNamesAdapter extends RecyclerView.Adapter<GroupNamesAdapter.GroupNameViewHolder> {
    /**
     * The inflater comes from the Launcher instance's context, not from the parent view group
     * passed to onCreateViewHolder.
     */
    protected LayoutInflater inflater = (LayoutInflater) Launcher.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

    @Override
    public int getItemCount() {
        int realCount = getRealCount();

        // Pad the count up to full rows of four
        if (realCount % 4 != 0) {
            // For 6 real groups, rows = 6/4+1 = 2 and the count becomes 8; a count of 8 or 0 is
            // already a multiple of four and stays as it is.
            int rows = realCount / 4 + 1;
            realCount = rows * 4;
        }
        return realCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public int getRealCount() {
        // A null list from the repository counts as zero groups, which also makes getItemCount
        // zero.
        return AppRepository.getInstance().getVisibleGroups() == null ? 0 : AppRepository.getInstance().getVisibleGroups().size();
    }

    @Override
    public void onBindViewHolder(GroupNameViewHolder holder, int position) {
        List<GroupInfo> groupInfios = AppRepository.getInstance().getVisibleGroups();

        // Text is cleared first so a recycled holder reused for a padding cell shows no stale
        // group name.
        holder.textView.setText("");
        if (holder != null && position >= 0 && groupInfios != null && position < groupInfios.size()) {
            GroupInfo groupInfo = groupInfios.get(position);
            if (groupInfo != null) {
                holder.textView.setText(groupInfo.getGroupName());
            }
        }

    }

    @Override
    public GroupNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_name, parent, false);
        return new GroupNameViewHolder(view);
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public class GroupNameViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public GroupNameViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Padding cells pass the NO_POSITION check but fail the getRealCount bound, so
                    // tapping them posts nothing.
                    if (position != RecyclerView.NO_POSITION && position < getRealCount()) {
                        LauncherEventData launcherEventData = new LauncherEventData();
                        launcherEventData.putData("positionInGroup", position);
                        EventBusHelper.post(new LauncherEvent("sync_group_jump_to", launcherEventData));
                    }
                }
            });
        }
    }
}
