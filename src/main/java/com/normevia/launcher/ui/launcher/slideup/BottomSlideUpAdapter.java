package com.normevia.launcher.ui.launcher.slideup;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.app.AppManager;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.FixedSlideUpManager;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BottomSlideUpAdapter extends RecyclerView.Adapter<BottomSlideUpAdapter.BottomItemHolder> {
    /**
     * If the constructor gets a null activity, this field and windowWidth stay unset and no load
     * starts, so the list stays null and the adapter reports zero items.
     */
    private LayoutInflater mLayoutInflater;

    private List<FixedSlideUpItem> fixedSlideUpItems;

    /**
     * Screen width in pixels, split equally among the columns when a holder is created.
     */
    int windowWidth;

    public BottomSlideUpAdapter(Activity activity) {
        if (activity != null) {
            mLayoutInflater = LayoutInflater.from(activity);
            windowWidth = LauncherHelper.getScreenWidth(activity);

            initAdapter(activity);
        }
    }

    private void initAdapter(Activity activity) {
        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            // Kept on the callback so the list built in doSth is still available when onComplete
            // runs.
            private List<FixedSlideUpItem> loaded;

            @Override
            public Object doSth(Object... s) {
                loaded = initData();

                return loaded;
            }

            @Override
            public void onComplete() {
                // A null result keeps the current list, but notifyDataSetChanged still runs.
                if (loaded != null) {
                    fixedSlideUpItems = loaded;
                }
                // The whole list may have been replaced, so every row is refreshed instead of
                // using item-level notifications.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A new list is built here and swapped in on completion, so the list being shown is never
     * changed while it is read.
     */
    private List<FixedSlideUpItem> initData() {
        List<FixedSlideUpItem> newItems = new ArrayList<>();

        // The manager's distinct items are copied into the new list, so appending the default item
        // below does not touch the manager's list.
        CopyOnWriteArrayList<FixedSlideUpItem> items = FixedSlideUpManager.getInstance().getDistinctItems();
        if (items != null) {
            newItems.addAll(items);
        }

        // When ActivityLauncher reports it cannot launch, a default item created by the manager is
        // appended.
        if (!ActivityLauncher.getInstance().isLaunchAble()) {
            FixedSlideUpItem defaultItem = FixedSlideUpManager.getInstance().createDefaultItem();
            CollectionUtils.addItem(newItems, defaultItem);
        }

        Logger.log("fixedSlideUpItems.size():" + newItems.size());
        return newItems;
    }

    @Override
    public int getItemCount() {
        // Stays zero until the first load completes.
        return fixedSlideUpItems == null ? 0 : fixedSlideUpItems.size();
    }

    @Override
    public void onBindViewHolder(final BottomItemHolder bottomItemHolder, int position) {
        FixedSlideUpItem fixedSlideUpItem = this.fixedSlideUpItems.get(position);
        if (fixedSlideUpItem != null) {

            String name = fixedSlideUpItem.getLaunchableInfoLite().getName();

            bottomItemHolder.appLabelView.setText(name);

            // With the name-as-icon setting on, the image path is ignored entirely.
            if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
                bottomItemHolder.appIconView.setVisibility(View.GONE);
                bottomItemHolder.appTextIcon.setVisibility(View.VISIBLE);
                bottomItemHolder.appTextIcon.setText(name);
            } else {
                bottomItemHolder.appTextIcon.setVisibility(View.GONE);
                bottomItemHolder.appIconView.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(fixedSlideUpItem.getImagePath())) {
                    if (fixedSlideUpItem.getImagePath().startsWith("drawable://")) {
                        String name1 = null;
                        try {
                            name1 = fixedSlideUpItem.getImagePath().replace("drawable://", "");
                        } catch (Exception ex) {
                        }

                        if (StringUtils.isEmpty(name1)) {
                            ImageLoaderHolder.getImageLoader().display(bottomItemHolder.appIconView, R.drawable.ic_def_app_icon);
                        } else {
                            ImageLoaderHolder.getImageLoader().display(bottomItemHolder.appIconView, DrawableUtils.getDrawableId(Launcher.getInstance(), name1));
                        }
                    } else if (fixedSlideUpItem.getImagePath().startsWith("file://")) {
                        String path = "";
                        try {
                            path = fixedSlideUpItem.getImagePath().replace("file://", "");
                        } catch (Exception ex) {

                        }

                        if (StringUtils.isEmpty(path) || !FileUtils.exists(path)) {
                            ImageLoaderHolder.getImageLoader().display(bottomItemHolder.appIconView, R.drawable.ic_def_app_icon);
                        } else {
                            ImageLoaderHolder.getImageLoader().displayFile(bottomItemHolder.appIconView, path);
                        }
                    }
                } else {
                    bottomItemHolder.appIconView.setImageResource(R.drawable.ic_def_app_icon);
                }
            }

            bottomItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the row may have moved since it
                    // was bound; NO_POSITION means the holder is no longer tied to an item.
                    int position = bottomItemHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FixedSlideUpItem item = fixedSlideUpItems.get(position);
                    if (item != null) {
                        // The launch uses the LauncherActivity instance found through AppManager,
                        // not the activity given to this adapter.
                        Activity launcher = AppManager.getInstance().getActivityByClass(LauncherActivity.class);
                        FixedSlideUpManager.getInstance().launchItem(launcher, bottomItemHolder.itemView, item);
                    }
                }
            });
        }
    }

    @Override
    public BottomItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the XML root's layout attributes are not applied; the
        // sizes that matter are set on the child views in BottomItemHolder.
        View view = mLayoutInflater.inflate(R.layout.fixed_bottom_slide_up_in_home_item, null);
        BottomItemHolder holder = new BottomItemHolder(view);
        return holder;
    }

    private void refreshViewHolder(BottomItemHolder bottomItemHolder) {

    }

    /**
     * Each call starts another load, and the one that completes last sets the list.
     */
    public void updateAdapter(Activity activity) {
        initAdapter(activity);
    }

    /**
     * Looks up a row's views and sizes them once, when the holder is created, from current
     * settings and the current item count.
     */
    class BottomItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView appIconView;

        TextView appLabelView;

        i.a.a.a_2 qBadgeView;
        TextView dragBubbleView;

        View appView;
        View itemContainer;
        View itemLayout;

        TextView appTextIcon;

        public BottomItemHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.itemLayout);
            itemContainer = view.findViewById(R.id.itemContainer);
            appView = view.findViewById(R.id.appView);

            appIconView = (SimpleDraweeView) view.findViewById(R.id.appIcon);
            appTextIcon = (TextView) view.findViewById(R.id.appTextIcon);
            dragBubbleView = (TextView) view.findViewById(R.id.dragBubbleView);

            appLabelView = (TextView) view.findViewById(R.id.appLabel);
            // Label size is 10 sp, and the label is shown only when the show-name setting is on.
            appLabelView.setTextSize(10);

            if (LauncherSettings.getInstance().isBottomSlideUpShowName()) {
                appLabelView.setVisibility(View.VISIBLE);
            } else {
                appLabelView.setVisibility(View.GONE);
            }

            // The slide-up height setting is in dp and is converted here to pixels.
            int fixedSlideUpHeight = DensityUtils.dipToPx(LauncherSettings.getInstance().getBottomFixedSlideUpHeight());

            appView.getLayoutParams().height = fixedSlideUpHeight;

            // Fewer items than columns widens each item so the row is filled; an empty list uses
            // one column, which also keeps the division below from dividing by zero. For example,
            // 1080 px with 5 columns but 3 items gives 3 columns of 360 px.
            int columnCount = FixedSlideUpManager.getInstance().getColumnCount();
            if (CollectionUtils.isEmpty(fixedSlideUpItems)) {
                columnCount = 1;
            } else if (fixedSlideUpItems.size() <= columnCount) {
                columnCount = fixedSlideUpItems.size();
            }

            int lWidth = windowWidth / columnCount;

            appView.getLayoutParams().width = lWidth;

            int h = lWidth;
            // The icon box height is the slide-up height minus 10 dp for the label when it is
            // shown, capped at the item width so the square icon fits.
            int height = fixedSlideUpHeight - (LauncherSettings.getInstance().isBottomSlideUpShowName() ? DensityUtils.dipToPx(10) : 0);
            if (height > h) {
                height = h;
            }

            // For example, height 150 gives a bottom margin of 12 and an icon side of 150 - 33 * 2
            // = 84, with text size 0.6 * 84 = 50 px.
            int id = (int) (height * 0.08);
            int width = height - ((int) (height * 0.22)) * 2;

            // Pixel units let the text icon's letters scale with the square computed above.
            appTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(0.6 * width));

            // The image icon and the text icon get the same square size and margin, so switching
            // between them does not shift the layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, id);
            layoutParams.width = width;
            layoutParams.height = width;

            layoutParams = (RelativeLayout.LayoutParams) appTextIcon.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, id);
            layoutParams.width = width;
            layoutParams.height = width;
        }
    }
}
