/*
 * Shows a list of ShortcutInfoWapper entries in a RecyclerView and launches the tapped shortcut
 * through ShortcutHelper. Each row shows the shortcut's short label, plus either its icon drawable
 * or, when there is none, the label again as a text icon. The adapter keeps the list it was given,
 * so later changes to that list appear only after a notify call on the adapter.
 */
package com.normevia.launcher.ui.launcher.quickapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevia.launcher.app.ShortcutHelper;
import com.normevia.launcher.model.ShortcutInfoWapper;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.List;

public class ShortcutsAdapter extends RecyclerView.Adapter<ShortcutsAdapter.LauncherItemViewHolder>{
    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = 0;

    Activity activity;

    List<ShortcutInfoWapper> shortcutInfoWappers;

    public ShortcutsAdapter(Activity context, List<ShortcutInfoWapper> favoriteShortcutInfoList) {
        this.activity = context;
        this.shortcutInfoWappers = favoriteShortcutInfoList;

        // With stable ids off, RecyclerView matches rows to items by adapter position alone.
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return  shortcutInfoWappers == null ? 0 : shortcutInfoWappers.size();
    }


    @Override
    public void onBindViewHolder(LauncherItemViewHolder holder, int position) {
        // A null list or an out-of-range position leaves the holder showing whatever it held
        // before.
        if (shortcutInfoWappers == null || position >= shortcutInfoWappers.size()) {
            return;
        }

        final ShortcutInfoWapper shortcutInfoWapper = shortcutInfoWappers.get(position);
        if (shortcutInfoWapper == null) {
            return;
        }

        String shortLabel = shortcutInfoWapper.getShortLabel();
        holder.appLabelView.setText(shortLabel);

        // Both branches set the visibility of both views and reset the text, because a recycled
        // holder may still be in the other mode from an earlier item.
        if (shortcutInfoWapper.getIconDrawable() == null) {
            holder.appIconView.setVisibility(View.GONE);
            holder.appTextIcon.setVisibility(View.VISIBLE);
            holder.appTextIcon.setText(shortLabel);
        } else {
            holder.appTextIcon.setVisibility(View.GONE);
            holder.appTextIcon.setText("");
            holder.appIconView.setVisibility(View.VISIBLE);
            holder.appIconView.setImageDrawable(shortcutInfoWapper.getIconDrawable());
        }

        // The background is read from the current theme on every bind, so a theme change shows up
        // on rows as they are rebound.
        holder.itemView.setBackground(ThemeManager.getInstance().getCurrentStyleDrawable());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click launches the wrapper captured at this bind, not the one at the row's
                // current position.
                ShortcutHelper.getInstance().launchShortcut(activity, shortcutInfoWapper, true);
            }
        });
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View shortcut = LayoutInflater.from(activity).inflate(R.layout.item_quickapp_shortcuts, parent, false);
        LauncherItemViewHolder holder = new LauncherItemViewHolder(shortcut);
        return holder;
    }

    class LauncherItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIconView;
        public TextView appTextIcon;
        public TextView appLabelView;

        public RelativeLayout itemContainer;

        public LauncherItemViewHolder(View root) {
            super(root);

            itemContainer = (RelativeLayout) root.findViewById(R.id.itemContainer);
            appIconView = (ImageView) root.findViewById(R.id.appIcon);
            appLabelView = (TextView) root.findViewById(R.id.appLabel);
            appTextIcon = (TextView) root.findViewById(R.id.appTextIcon);
        }
    }
}
