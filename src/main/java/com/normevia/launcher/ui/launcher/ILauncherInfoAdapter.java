/*
 * Callback a grid adapter uses to report a long-pressed app cell with its holder, position, item,
 * title and group.
 */
package com.normevia.launcher.ui.launcher;

import android.support.v7.widget.RecyclerView;

import com.normevia.launcher.model.LaunchableInfo;

public interface ILauncherInfoAdapter {

    /**
     * 长按了View
     */
    public void onLongClickItemView(RecyclerView.ViewHolder viewHolder, int position, LaunchableInfo launchableInfo, String titleName, String groupName);

}
