/*
 * Lists theme packages as selectable rows, showing each one's icon and label and painting the
 * selected row in the current theme colour. Tapping a row posts a selectIconsFromIconPacks
 * launcher event that carries the row's adapter position. It then makes that row the selected one
 * and redraws every row so the highlight moves. The selection lives only in the selected field,
 * which starts from the index passed to the constructor.
 */
package com.normevia.launcher.ui.pictureselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

/**
 * 图标包选择
 */
public class IconPacksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<ThemeRepository.ThemePackage> iconPacks;

    /**
     * Index of the highlighted row; it is not bounds-checked, so a value outside 0..size-1
     * highlights no row.
     */
    int selected = 0;

    public IconPacksAdapter(Context context, List<ThemeRepository.ThemePackage> iconPacks, int selected) {
        this.context = context;
        this.iconPacks = iconPacks;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return iconPacks == null ? 0 : iconPacks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder headerHolder = (ViewHolder) holder;
        ThemeRepository.ThemePackage appInfo = iconPacks.get(position);
        if (null != appInfo) {

            headerHolder.picture.setImageDrawable(appInfo.icon);
            headerHolder.tvTitle.setText(appInfo.label);
            // With selected 2, for example, the third row gets the theme colour and every other
            // row is reset to 0 (transparent). The reset matters because recycled holders keep the
            // background of the row they showed before.
            if (position == selected) {
                headerHolder.itemView.setBackgroundColor(ThemeManager.getInstance().getThemeColor());
            } else {
                headerHolder.itemView.setBackgroundColor(0);
            }
            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherEventData launcherEventData = new LauncherEventData();
                    // The position is read when the tap happens rather than captured at bind time,
                    // since the holder may have been rebound or moved since then.
                    launcherEventData.putData("position", headerHolder.getAdapterPosition());
                    //显示图标包内的图标
                    EventBusHelper.post(new LauncherEvent("selectIconsFromIconPacks", launcherEventData));
                    // Listeners receive the event before the highlight changes;
                    // notifyDataSetChanged then rebinds all rows so both the old and the new
                    // selected row repaint.
                    selected = headerHolder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_packs, parent, false);
        return new IconPacksAdapter.ViewHolder(itemLayout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView picture;
        TextView check, tvTitle;
        LinearLayout ll_check;
        TextView tv_duration;
        RelativeLayout rl_duration;

        /**
         * Looks up the row's views from item_icon_packs; findViewById gives null for an id missing
         * from the layout, and the title lookup is wrapped so any exception there leaves tvTitle
         * unset.
         */
        public ViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            picture = (ImageView) contentView.findViewById(R.id.picture);
            check = (TextView) contentView.findViewById(R.id.check);
            try {
                tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
            } catch (Exception ignored) {
            }
            ll_check = (LinearLayout) contentView.findViewById(R.id.ll_check);
            tv_duration = (TextView) contentView.findViewById(R.id.tv_duration);
            rl_duration = (RelativeLayout) contentView.findViewById(R.id.rl_duration);
        }
    }
}
