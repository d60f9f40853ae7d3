/*
 * Shows every drawable of one icon pack as a grid cell and turns a tap into a finished icon
 * selection. Each cell loads its drawable by name from the pack. Tapping a cell writes the
 * drawable to a PNG in the processed-icons directory and hands that file path to the picture
 * selector's result callback as a cropped item. Inside AppIconSelectorActivity it also flags the
 * picture as chosen and broadcasts a finish action. setIconPack swaps in another pack and redraws
 * the whole grid.
 */
package com.normevia.launcher.ui.pictureselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DrawableUtils;
import com.luck.picture.lib.model.PicShareData;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图标包内容
 */
public class IconsInPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    ThemeRepository.ThemePackage iconPack;

    public IconsInPackAdapter(Context context, ThemeRepository.ThemePackage iconPack) {
        this.context = context;
        this.iconPack = iconPack;
    }

    @Override
    public int getItemCount() {
        // There are zero cells when there is no pack or the pack has no name list; otherwise there
        // is one cell per drawable name.
        return iconPack == null ? 0 : iconPack.getDrawableNames() == null ? 0 : iconPack.getDrawableNames().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder headerHolder = (ViewHolder) holder;
        String appInfo = (String) iconPack.getDrawableNames().get(position);
        // The drawable is loaded on each bind and captured as final, so the click handler saves
        // exactly the image shown in the cell.
        final Drawable drawable = iconPack.loadDrawable(appInfo);
        if (null != iconPack) {
            headerHolder.picture.setImageDrawable(drawable);
            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchableInfo appInfo1 = AppRepository.getInstance().getCurrentLaunchable();

                    // Nothing happens unless the drawable loaded and a launchable is currently
                    // selected in AppRepository.
                    if (null != drawable && null != appInfo1) {

                        PictureConfig.OnSelectResultCallback resultCallback = PictureConfig.getPictureConfig().getResultCallback();
                        //存到本地
                        String path = ThemeManager.getInstance().getGlobalProcessedIconsDir() + DateUtils.getCurrentTimeMillis() + ".png";
                        DrawableUtils.saveDrawableToFile(drawable, new File(path));

                        if (resultCallback != null) {
                            List<LocalMedia> selectionMedias = new ArrayList<>();
                            LocalMedia localMedia = new LocalMedia();
                            // The saved path goes in as the cut path, so the receiver treats the
                            // icon like an image that has already been cropped.
                            localMedia.setCutPath(path);
                            selectionMedias.add(localMedia);
                            resultCallback.onSelectSuccess(selectionMedias);
                        }
                        // The result is delivered before the finish broadcast, so the callback
                        // runs while the selector is still open.
                        if (context instanceof AppIconSelectorActivity) {
                            PicShareData.getInstance().setPicSelected(true);
                            ((AppIconSelectorActivity) context).sendBroadcast("app.activity.finish");
                        }

                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icons_in_pack, parent, false);
        return new IconsInPackAdapter.ViewHolder(itemLayout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView picture;

        public ViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            picture = (ImageView) contentView.findViewById(R.id.picture);
        }
    }

    /**
     * 更新图标包
     */
    public void setIconPack(ThemeRepository.ThemePackage iconPack) {
        // Replaces the shown pack and rebinds every cell; passing null empties the grid through
        // getItemCount.
        this.iconPack = iconPack;
        notifyDataSetChanged();
    }
}
