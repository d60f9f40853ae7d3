/*
 * Caches the views of one launcher item cell so an adapter can fill them without repeated
 * findViewById calls. It inherits drag state from the draggable view holder, so items can be
 * dragged in the advanced RecyclerView. Each lookup expects the matching id in the item layout,
 * and a view of another type under that id makes the cast throw.
 */
package com.normevia.launcher.ui.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.normevia.withu.R;

public class LauncherItemViewBaseHolder extends AbstractDraggableItemViewHolder {
    public SimpleDraweeView appIconView;
    public RelativeLayout appView, itemContainer;
    public TextView appLabelView;
    public TextView appTextIcon;
    public TextView dragBubbleView;
    public i.a.a.a_2 qBadgeView;
    public ImageView badgeLeftBottom;

    public LauncherItemViewBaseHolder(View itemView) {
        super(itemView);
        itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
        appView = (RelativeLayout) itemView.findViewById(R.id.appView);
        appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
        appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
        dragBubbleView = (TextView) itemView.findViewById(R.id.dragBubbleView);
        appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
        badgeLeftBottom = (ImageView) itemView.findViewById(R.id.badgeLeftBottom);
    }
}
