/*
 * Lists the launchables that AppRepository returns as defaults, each with a label and either an
 * image icon or a text icon. Tapping one moves it into the group being edited. The tap works only
 * on an editable group that has a name: it sets the launchable's group name, appends it to that
 * group's list in the repository, removes it from this adapter's list and posts
 * sync_group_launchable_infos_changed with the group name. Item sizes are computed in the holder
 * constructor and kept in the shared size field, which binding reads when loading icons.
 * updateAdapter reloads the defaults from the repository and redraws.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import badge.view.widget.BadgeView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BottomEditAdapter extends RecyclerView.Adapter<BottomEditAdapter.BottomItemHolder> {
    private List<LaunchableInfo> launchableInfos;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    GroupInfo groupInfo;

    public BottomEditAdapter(Context context, GroupInfo groupInfo) {
        this.mContext = context;
        this.groupInfo = groupInfo;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The defaults are loaded only when the repository's grouped map exists; otherwise
        // launchableInfos stays null and the item count is zero.
        if (AppRepository.getInstance().getGroupedLaunchables() != null) {
            this.launchableInfos = AppRepository.getInstance().getDefaultLaunchables();
        }
    }

    @Override
    public int getItemCount() {
        return launchableInfos == null ? 0 : launchableInfos.size();
    }

    @Override
    public void onBindViewHolder(final BottomItemHolder holder, int position) {

        // A null entry returns early and leaves the recycled holder showing whatever it was last
        // bound to.
        final LaunchableInfo launchableInfo = launchableInfos.get(position);
        if (launchableInfo == null) {
            return;
        }
        String appName = launchableInfo.getName();
        String replaceName = launchableInfo.getReplaceName();

        // A non-empty replacement name overrides the app's own name, both in the label and in the
        // text icon below.
        if (StringUtils.isEmpty(replaceName)) {
            holder.appLabelView.setText(appName);
        } else {
            holder.appLabelView.setText(replaceName);
        }

        holder.appLabelView.setVisibility(View.VISIBLE);

        // With the app-name-as-icon setting on, the image view is hidden and the chosen name is
        // drawn in its place.
        if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
            holder.appIconView.setVisibility(View.GONE);
            holder.appTextIcon.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(replaceName)) {
                holder.appTextIcon.setText(appName);
            } else {
                holder.appTextIcon.setText(replaceName);
            }
        } else {
            holder.appTextIcon.setVisibility(View.GONE);
            holder.appIconView.setVisibility(View.VISIBLE);

            // Icon source order: an existing replacement icon file first; otherwise the stored
            // icon path, which is refreshed through IconReplaceManager when it is empty or its
            // file is missing.
            if (!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath()) &&
                    FileUtils.exists(launchableInfo.getReplaceIconFilePath())) {
                // size is set by the holder constructor, and RecyclerView creates a holder before
                // binding it, so the value is ready here; the icon loads at size by size pixels.
                ImageLoaderHelper.getInstance().loadIcon(holder.appIconView, size, size, launchableInfo.getReplaceIconFilePath(), false);
            } else {
                if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                    IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);
                }
                ImageLoaderHelper.getInstance().loadIcon(holder.appIconView, size, size, launchableInfo.getIconPath(), false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a non-editable group are ignored, so the item stays in the default list.
                if (groupInfo == null || !groupInfo.isEditable()) {
                    return;
                }
                String newGroupName = groupInfo.getGroupName();

                if (newGroupName == null) {
                    return;
                }
                // When the group has no list yet, a new empty one is created here and stored under
                // the group name further down.
                CopyOnWriteArrayList<LaunchableInfo> launchableInfos = AppRepository.getInstance().getLaunchablesByGroup(newGroupName);

                if (launchableInfos == null) {
                    launchableInfos = new CopyOnWriteArrayList<LaunchableInfo>();
                }
                // The contains check keeps a launchable from being added to a group twice; it is
                // removed from this adapter's list only together with that add.
                if (!launchableInfos.contains(launchableInfo)) {
                    launchableInfo.setGroupName(newGroupName);
                    launchableInfos.add(launchableInfo);
                    // BottomEditAdapter.this is needed because the local launchableInfos list
                    // shadows the adapter's field.
                    BottomEditAdapter.this.launchableInfos.remove(launchableInfo);
                }

                notifyDataSetChanged();
                // Putting the list under the group name is what stores a list that was newly
                // created above.
                AppRepository.getInstance().getGroupedLaunchables().put(newGroupName, launchableInfos);

                LauncherEventData launcherEventData = new LauncherEventData();
                launcherEventData.putData("groupName", newGroupName);
                EventBusHelper.post(new LauncherEvent("sync_group_launchable_infos_changed", launcherEventData));
            }
        });

    }

    /**
     * Pixel size of the app view, derived from 80 dp and written by each holder constructor; all
     * holders share the one value.
     */
    int size;

    @Override
    public BottomItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent skips the item root's XML layout params, so RecyclerView
        // supplies its default params when the item is attached.
        View convertView = mLayoutInflater.inflate(R.layout.app_item, null);
        return new BottomItemHolder(convertView);
    }

    public void updateAdapter() {
        this.launchableInfos = AppRepository.getInstance().getDefaultLaunchables();
        notifyDataSetChanged();
    }


    class BottomItemHolder extends RecyclerView.ViewHolder {
        View itemContainer;
        View itemLayout;
        View appView;
        TextView appLabelView;
        TextView dragBubbleView;
        SimpleDraweeView appIconView;
        TextView appTextIcon;
        BadgeView qBadgeView;

        public BottomItemHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.itemLayout);
            this.itemContainer = itemView.findViewById(R.id.itemContainer);
            this.appView = itemView.findViewById(R.id.appView);

            this.appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
            this.appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
            this.dragBubbleView = (TextView) itemView.findViewById(R.id.dragBubbleView);
            this.appLabelView = (TextView) itemView.findViewById(R.id.appLabel);

            // The cast relies on the label's parent in app_item being a RelativeLayout; the label
            // sits 5 dp below the icon area with a 10 sp text size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appLabelView.getLayoutParams();


            layoutParams.setMargins(0, DensityUtils.dipToPx(5), 0, 0);
            appLabelView.setTextSize(10);

            // With a screen density of 2.0, size is 160 px and the 18 dp margin is 36 px. The icon
            // and text icon are then 160 - 72 = 88 px square, and the text icon's font is
            // (int)(160*0.3) = 48 px.
            size = DensityUtils.dipToPx(mContext, 80);

            appView.getLayoutParams().height = size;
            appView.getLayoutParams().width = size;

            appTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (size * 0.3));

            int margin = DensityUtils.dipToPx(mContext, 18);

            appIconView.getLayoutParams().width = size - margin * 2;
            appIconView.getLayoutParams().height = size - margin * 2;

            appTextIcon.getLayoutParams().width = size - margin * 2;
            appTextIcon.getLayoutParams().height = size - margin * 2;
        }
    }

}
