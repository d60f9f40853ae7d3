/*
 * Builds the icon picker grid for a launcher app: four fixed header rows come first, and the
 * inherited picture grid's rows follow them. Each of three header sections holds a title and a
 * GridView, and each starts collapsed to zero height. When a section is bound, its holder is
 * stored in a field. The updateAppIconFromNet, updateAppIconMatchedFromIconPacks and
 * updateIconPacks methods later use that holder to expand the section and attach a fresh inner
 * grid adapter, or to collapse it again when there is no data. A tap in an inner grid either posts
 * an "iconPackSelect" launcher event or hands an icon file path to the picture library's result
 * callback and asks AppIconSelectorActivity to finish.
 */
package com.normevia.launcher.ui.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.model.PicShareData;
import com.luck.picture.lib.model.PictureConfig;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.AppIconInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.net.AppIconResponse;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppIconSelectorAdapter extends PictureImageGridAdapter {

    /**
     * View type ids for the four header rows, returned for positions 0 to 3 by getItemViewType.
     */
    public static final int TYPE_ICON_MATCHED_FROM_PACKS = 3;
    public static final int TYPE_FROM_NET_SMARTISAN = 4;
    public static final int TYPE_ICON_PACKS = 5;
    public static final int TYPE_PICS_TITLE = 6;
    /**
     * Set only in onBindViewHolder; the update methods do nothing while these are still null.
     */
    FromNetViewHolder fromNetViewHolder;
    FromIconPacksMatchedViewHolder fromIconPacksMatchedViewHolder;
    IconPacksViewHolder iconPacksViewHolder;

    public AppIconSelectorAdapter(Context context, boolean showCamera, int maxSelectNum, int minSelectNum,
                                  boolean enablePreview, boolean enableCrop, int minCropNum, boolean enableCompress,
                                  int minCompressNum) {
        super(context, showCamera, maxSelectNum, minSelectNum, enablePreview, enableCrop, minCropNum, enableCompress,
                minCompressNum);
    }

    @Override
    public int getHeaderSize() {
        // Returns 4 header rows when showCamera is set and 3 otherwise.
        if (showCamera) {
            return 4;
        } else {
            return 3;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 are fixed headers, and anything else is left to the superclass. For
        // example, position 2 gives TYPE_ICON_PACKS, while position 4 gets whatever type the
        // picture grid assigns.
        switch (position) {
            case 0:
                return TYPE_ICON_MATCHED_FROM_PACKS;
            case 1:
                return TYPE_FROM_NET_SMARTISAN;
            case 2:
                return TYPE_ICON_PACKS;
            case 3:
                return TYPE_PICS_TITLE;
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header cases only remember their holder and set the column count and title; item data
        // arrives later through the update methods.
        switch (getItemViewType(position)) {
            case TYPE_PICS_TITLE: {
                break;
            }
            case TYPE_FROM_NET_SMARTISAN: {
                // Kept so updateAppIconFromNet can fill this section after it has been bound.
                this.fromNetViewHolder = (FromNetViewHolder) viewHolder;

                // Defaults to 4 columns unless the hosting context is a PictureImageGridActivity
                // that supplies its own span count.
                int spanCount = 4;
                if (context instanceof PictureImageGridActivity) {
                    spanCount = ((PictureImageGridActivity) context).getSpanCount();
                }
                fromNetViewHolder.gridView.setNumColumns(spanCount);
                String title = ResourceUtils.getInstance().getString(R.string.smartisan);

                fromNetViewHolder.tvTitle.setText(title);
                break;

            }
            case TYPE_ICON_PACKS: {
                this.iconPacksViewHolder = (IconPacksViewHolder) viewHolder;

                int spanCount = 4;
                if (context instanceof PictureImageGridActivity) {
                    spanCount = ((PictureImageGridActivity) context).getSpanCount();
                }
                iconPacksViewHolder.gridView.setNumColumns(spanCount);
                String title = ResourceUtils.getInstance().getString(R.string.icon_packs);

                iconPacksViewHolder.tvTitle.setText(title);
                break;

            }
            case TYPE_ICON_MATCHED_FROM_PACKS: {
                this.fromIconPacksMatchedViewHolder = (FromIconPacksMatchedViewHolder) viewHolder;
                int spanCount = 4;
                if (context instanceof PictureImageGridActivity) {
                    spanCount = ((PictureImageGridActivity) context).getSpanCount();
                }
                fromIconPacksMatchedViewHolder.gridView.setNumColumns(spanCount);
                String title = ResourceUtils.getInstance().getString(R.string.matched_icon_from_packs);

                fromIconPacksMatchedViewHolder.tvTitle.setText(title);
                break;
            }

            default: {
                super.onBindViewHolder(viewHolder, position);
                break;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            case TYPE_FROM_NET_SMARTISAN: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_icon_item_net_icons, parent, false);
                viewHolder = new FromNetViewHolder(itemView);
                break;
            }
            case TYPE_ICON_PACKS: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_icon_item_icon_packs, parent, false);
                viewHolder = new IconPacksViewHolder(itemView);
                break;
            }
            case TYPE_ICON_MATCHED_FROM_PACKS: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_icon_item_icon_matched_from_packs, parent, false);
                viewHolder = new FromIconPacksMatchedViewHolder(itemView);
                break;
            }
            case TYPE_PICS_TITLE: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_icon_item_pictures_title, parent, false);
                // The title row reuses the superclass ViewHolder type with a plain title layout;
                // onBindViewHolder binds nothing for it.
                viewHolder = new PictureImageGridAdapter.ViewHolder(itemView);
                break;
            }

            default: {
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
            }
        }


        return viewHolder;
    }

    /**
     * A null or empty list collapses the section to height 0. Otherwise the section wraps its
     * content at full screen width and shows a new FromNetGridAdapter. The cast to Activity
     * requires the adapter's context to be an Activity.
     */
    public void updateAppIconFromNet(ArrayList<AppIconResponse.IconInfo> iconInfos) {
        if (fromNetViewHolder != null) {
            if (CollectionUtils.isNullOrEmpty(iconInfos)) {
                fromNetViewHolder.itemView.getLayoutParams().height = 0;
            } else {
                fromNetViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fromNetViewHolder.itemView.getLayoutParams().width = LauncherHelper.getScreenWidth((Activity) context);
                FromNetGridAdapter adapter = new FromNetGridAdapter(context, iconInfos);
                fromNetViewHolder.gridView.setAdapter(adapter);
            }
        }
    }

    public void updateAppIconMatchedFromIconPacks(AppIconInfo iconInfo) {
        if (fromIconPacksMatchedViewHolder != null) {
            // Expands only when the info carries at least one drawable; a null info or an empty
            // drawable list collapses the row.
            if (iconInfo != null && (!CollectionUtils.isNullOrEmpty(iconInfo.getDrawables()))) {
                fromIconPacksMatchedViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fromIconPacksMatchedViewHolder.itemView.getLayoutParams().width = LauncherHelper.getScreenWidth((Activity) context);
                FromIconPacksGridAdapter adapter = new FromIconPacksGridAdapter(context, iconInfo);
                fromIconPacksMatchedViewHolder.gridView.setAdapter(adapter);
            } else {
                fromIconPacksMatchedViewHolder.itemView.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * Same collapse-or-expand rule as updateAppIconFromNet, applied to the installed icon pack
     * list.
     */
    public void updateIconPacks(ArrayList<ThemeRepository.ThemePackage> iconPacks) {
        if (iconPacksViewHolder != null) {
            if (CollectionUtils.isNullOrEmpty(iconPacks)) {
                iconPacksViewHolder.itemView.getLayoutParams().height = 0;
            } else {
                iconPacksViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                iconPacksViewHolder.itemView.getLayoutParams().width = LauncherHelper.getScreenWidth((Activity) context);
                IconPacksGridAdapter adapter = new IconPacksGridAdapter(context, iconPacks);
                iconPacksViewHolder.gridView.setAdapter(adapter);
            }
        }
    }

    public class FromNetViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        GridView gridView;

        public FromNetViewHolder(View itemView) {
            super(itemView);
            // Starts collapsed, so the section takes no space until an update call supplies data.
            // The layout params come from inflating against the parent, so they exist here.
            itemView.getLayoutParams().height = 0;

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            gridView = (GridView) itemView.findViewById(R.id.gridView);

        }
    }

    public class IconPacksViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        GridView gridView;

        public IconPacksViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams().height = 0;

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            gridView = (GridView) itemView.findViewById(R.id.gridView);
        }
    }

    public class FromIconPacksMatchedViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        GridView gridView;

        public FromIconPacksMatchedViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams().height = 0;
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            gridView = (GridView) itemView.findViewById(R.id.gridView);
        }
    }

    /**
     * Lists icon packs, each shown with its icon and label. A tap posts an "iconPackSelect" event
     * carrying the current launchable, the whole pack list and the tapped position; these keys
     * match what AppIconSelectorFromIconPackFragment reads from its arguments.
     */
    class IconPacksGridAdapter extends BaseAdapter {
        LinearLayout.LayoutParams params;
        private Context mContext;
        private LayoutInflater mInflater;

        private ArrayList<ThemeRepository.ThemePackage> iconPacks = new ArrayList<>();

        public IconPacksGridAdapter(Context context, ArrayList<ThemeRepository.ThemePackage> iconPacks) {
            this.iconPacks = iconPacks;
            mContext = context;
            mInflater = LayoutInflater.from(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
        }

        @Override
        public int getCount() {
            return iconPacks.size();
        }

        @Override
        public Object getItem(int position) {
            return iconPacks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GridViewItemHolder itemHolder;
            // A recycled cell carries its holder as its tag, so views are looked up only when a
            // cell is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.picture_image_grid_icon_packs, null);
                itemHolder = new GridViewItemHolder(convertView);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (GridViewItemHolder) convertView.getTag();
            }

            // The duration and check views come from the shared cell layout and are hidden here;
            // the title is shown for packs.
            itemHolder.rl_duration.setVisibility(View.GONE);
            itemHolder.check.setVisibility(View.GONE);
            itemHolder.tvTitle.setVisibility(View.VISIBLE);
            itemHolder.picture.setImageDrawable(iconPacks.get(position).icon);
            itemHolder.tvTitle.setText(iconPacks.get(position).label);
            itemHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchableInfo launchableInfo = AppRepository.getInstance().getCurrentLaunchable();
                    // Nothing is posted when no launchable is currently being edited.
                    if (iconPacks.get(position) != null && launchableInfo != null) {
                        LauncherEventData eventData = new LauncherEventData();
                        eventData.putData("operateLaunchableInfo", launchableInfo);
                        eventData.putData("iconPacks", iconPacks);
                        eventData.putData("position", position);
                        EventBusHelper.post(new LauncherEvent("iconPackSelect", eventData));
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Shows the drawables that icon packs matched for the app. A tap writes the chosen drawable to
     * a PNG and returns that path as the selection result.
     */
    class FromIconPacksGridAdapter extends BaseAdapter {
        LinearLayout.LayoutParams params;
        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<Drawable> iconInfos = new ArrayList<Drawable>();

        public FromIconPacksGridAdapter(Context context, AppIconInfo iconInfo) {
            this.iconInfos = iconInfo.getDrawables();
            mContext = context;
            mInflater = LayoutInflater.from(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
        }

        @Override
        public int getCount() {
            return iconInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return iconInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GridViewItemHolder itemHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.picture_image_grid_icon_from_packs, null);
                itemHolder = new GridViewItemHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (GridViewItemHolder) convertView.getTag();
            }

            itemHolder.rl_duration.setVisibility(View.GONE);
            itemHolder.check.setVisibility(View.GONE);
            itemHolder.tvTitle.setVisibility(View.GONE);
            itemHolder.picture.setImageDrawable(iconInfos.get(position));

            itemHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchableInfo launchableInfo = AppRepository.getInstance().getCurrentLaunchable();
                    if (iconInfos.get(position) != null && launchableInfo != null) {

                        PictureConfig.OnSelectResultCallback callback = PictureConfig.getPictureConfig().getResultCallback();
                        // The file name is the current time in milliseconds plus ".png", inside
                        // the global processed icons directory. The file is written before the
                        // callback receives its path.
                        String destFilePath = ThemeManager.getInstance().getGlobalProcessedIconsDir() +
                                DateUtils.getCurrentTimeMillis() + ".png";
                        DrawableUtils.saveDrawableToFile(iconInfos.get(position), new File(destFilePath));
                        if (callback != null) {
                            List<LocalMedia> list = new ArrayList<>();
                            LocalMedia media = new LocalMedia();

                            // The path is passed as the cut path, the field the picture library's
                            // result carries for an edited image.
                            media.setCutPath(destFilePath);
                            list.add(media);
                            callback.onSelectSuccess(list);
                        }

                        // The picker is closed only when hosted by AppIconSelectorActivity; the
                        // flag is set before the finish broadcast.
                        if (context instanceof AppIconSelectorActivity) {
                            PicShareData.getInstance().setPicSelected(true);
                            ((AppIconSelectorActivity) context).sendBroadcast("app.activity.finish");
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Shows icons fetched from the network by their logo URL. A tap reuses the image file that the
     * image pipeline has already cached on disk.
     */
    class FromNetGridAdapter extends BaseAdapter {
        LinearLayout.LayoutParams params;
        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<AppIconResponse.IconInfo> iconInfos = new ArrayList<AppIconResponse.IconInfo>();

        public FromNetGridAdapter(Context context, ArrayList<AppIconResponse.IconInfo> infos) {
            this.iconInfos = infos;
            mContext = context;
            mInflater = LayoutInflater.from(context);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
        }

        @Override
        public int getCount() {
            return iconInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return iconInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GridViewItemNetHolder itemHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.picture_image_grid_from_net_item, null);
                itemHolder = new GridViewItemNetHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (GridViewItemNetHolder) convertView.getTag();
            }

            // Loads the logo through the shared image loader, which is expected to put a copy in
            // Fresco's main disk cache that the click handler reads later.
            ImageLoaderHolder.getImageLoader().displayImage(itemHolder.picture, iconInfos.get(position).getLogo());

            itemHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Look up the already downloaded icon in Fresco's disk cache
                    com.facebook.binaryresource.FileBinaryResource resource = null;
                    try {
                        // The cache key is the logo URL itself, so a hit needs an entry stored
                        // under exactly that string. A lookup failure is logged and leaves
                        // resource null, which falls through to the error toast.
                        resource = (com.facebook.binaryresource.FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                                .getResource(new SimpleCacheKey(iconInfos.get(position).getLogo()));
                    } catch (Exception e) {
                        Logger.log(e);
                    }

                    if (resource != null) {
                        File file = resource.getFile();

                        LaunchableInfo launchableInfo = AppRepository.getInstance().getCurrentLaunchable();
                        // A missing file or no launchable being edited shows the same error toast
                        // as a cache miss.
                        if (file != null && launchableInfo != null) {
                            PictureConfig.OnSelectResultCallback callback = PictureConfig.getPictureConfig().getResultCallback();

                            if (callback != null) {
                                List<LocalMedia> list = new ArrayList<>();
                                LocalMedia media = new LocalMedia();

                                media.setCutPath(file.getPath());
                                list.add(media);
                                callback.onSelectSuccess(list);
                            }

                            if (context instanceof AppIconSelectorActivity) {
                                PicShareData.getInstance().setPicSelected(true);
                                ((AppIconSelectorActivity) context).sendBroadcast("app.activity.finish");
                            }
                        } else {
                            ToastUtils.show(mContext, R.string.error_in_set_icon);
                        }
                    } else {
                        ToastUtils.show(mContext, R.string.error_in_set_icon);
                    }
                }
            });

            itemHolder.rl_duration.setVisibility(View.GONE);
            itemHolder.check.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Holder for the icon pack cells; it also sizes each cell to the grid's column width.
     */
    public class GridViewItemHolder {
        ImageView picture;
        TextView check;
        TextView tvTitle;
        LinearLayout ll_check;
        TextView tv_duration;
        RelativeLayout rl_duration;

        public GridViewItemHolder(View itemView) {
            picture = (ImageView) itemView.findViewById(R.id.picture);
            check = (TextView) itemView.findViewById(R.id.check);
            // The try only matters if a view with this id is not a TextView; a layout with no such
            // id just leaves tvTitle null.
            try {
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            } catch (Exception e) {

            }
            ll_check = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            rl_duration = (RelativeLayout) itemView.findViewById(R.id.rl_duration);
            // Sizing is skipped unless the context is an Activity. The height is the screen width
            // divided by the span count; for example, 1080 px over 4 columns gives 270 px per
            // cell.
            if (context instanceof Activity) {

                int spanCount = 4;
                if (context instanceof PictureImageGridActivity) {
                    spanCount = ((PictureImageGridActivity) context).getSpanCount();
                }
                int size = LauncherHelper.getScreenWidth((Activity) context) / spanCount;
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }

        }
    }

    /**
     * Holder for network icon cells, with no size override. The picture view must be a
     * SimpleDraweeView, or the cast throws.
     */
    public class GridViewItemNetHolder {
        ImageView picture;
        TextView check;
        TextView tvTitle;
        LinearLayout ll_check;
        TextView tv_duration;
        RelativeLayout rl_duration;

        public GridViewItemNetHolder(View itemView) {
            picture = (SimpleDraweeView) itemView.findViewById(R.id.picture);
            check = (TextView) itemView.findViewById(R.id.check);
            try {
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            } catch (Exception e) {

            }
            ll_check = (LinearLayout) itemView.findViewById(R.id.ll_check);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            rl_duration = (RelativeLayout) itemView.findViewById(R.id.rl_duration);

        }
    }

}
