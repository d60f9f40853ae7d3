/*
 * Extends the picture selector's image grid so that a row for choosing icons from icon packs sits
 * at position 0, ahead of the inherited items. getItemViewType marks that position with its own
 * type, and onCreateViewHolder inflates a dedicated holder for it. onBindViewHolder sizes the
 * row's inner grid to the host activity's span count and sets its title, while every other
 * position is handled by the superclass.
 */
package com.normevia.launcher.ui.pictureselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evtaza.utils.ResourceUtils;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.normevia.withu.R;

/**
 * 从图标包中选择
 */
public class AppIconSelectorFromIconPacksAdapter extends PictureImageGridAdapter {

    /**
     * View type for the icon-pack row; it has to differ from every type the superclass returns, or
     * the switches below would send superclass rows to the wrong holder.
     */
    public static final int TYPE_ICONS_IN_PACK = 3;

    /**
     * Holds the most recently bound icon-pack holder and is reassigned on each bind of position 0.
     */
    IconPacksViewHolder iconPacksViewHolder;

    public AppIconSelectorFromIconPacksAdapter(Context context, boolean showCamera, int maxSelectNum, int overrideWidth, boolean isAuto, boolean selectorCamera, int selectionMode, boolean isCompress, int mimeType) {
        super(context, showCamera, maxSelectNum, overrideWidth, isAuto, selectorCamera, selectionMode, isCompress, mimeType);


    }

    /**
     * 多一个头部
     */
    @Override
    public int getHeaderSize() {
        return showCamera ? 4 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is taken by the icon-pack row whether or not showCamera is set, so the
        // superclass only decides types from position 1 on.
        if (position == 0) {
            return TYPE_ICONS_IN_PACK;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ICONS_IN_PACK:
                iconPacksViewHolder = (IconPacksViewHolder) holder;

                int spanCount;
                // The column count follows the host grid activity so the inner grid lines up with
                // the image grid; any other context falls back to four columns.
                if (context instanceof PictureImageGridActivity) {
                    PictureImageGridActivity pictureImageGridActivity = (PictureImageGridActivity) context;
                    spanCount = pictureImageGridActivity.getSpanCount();
                } else {
                    spanCount = 4;
                }
                iconPacksViewHolder.gridView.setNumColumns(spanCount);
                String iconPacksStr = ResourceUtils.getInstance().getString(R.string.icon_packs);
                iconPacksViewHolder.tvTitle.setText(iconPacksStr);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ICONS_IN_PACK:
                View itemLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_icon_item_icon_packs, parent, false);
                holder = new IconPacksViewHolder(itemLayout);

                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    public class IconPacksViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        GridView gridView;

        public IconPacksViewHolder(View root) {
            super(root);
            // Zero height keeps the row from taking up vertical space when created; the layout
            // params exist because the inflate call passes the parent with attachToRoot false.
            root.getLayoutParams().height = 0;
            this.tvTitle = (TextView) root.findViewById(R.id.tvTitle);
            this.gridView = (GridView) root.findViewById(R.id.gridView);
        }
    }
}
