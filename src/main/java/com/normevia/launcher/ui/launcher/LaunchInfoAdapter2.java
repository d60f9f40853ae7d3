/*
 * Drives the home-screen app grid: it maps the launchables of one group from AppRepository onto a
 * RecyclerView, with an optional wallpaper header at position 0. updateAdapter loads the group and
 * pads the item count with empty filler cells. initAdapter derives row, icon, padding and badge
 * sizes from screen metrics and settings. LauncherItemViewHolder applies those sizes once per
 * holder, so initAdapter has to run before holders are created. setView binds each cell, shifting
 * adapter positions by headerSize to index the list. Header taps and long presses go to registered
 * ILauncherAdapter listeners, while app long presses go to the listeners in iLauncherInfoAdapters.
 */
package com.normevia.launcher.ui.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.LauncherRecyclerView;
import com.normevia.withu.R;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import i.a.a.e_2;

public class LaunchInfoAdapter2 extends LaunchInfoBaseAdapter {

    /**
     * Launchables of the group named by groupName, reloaded from AppRepository on each
     * updateAdapter; setView binds nothing while this is null.
     */
    List<LaunchableInfo> activityInfos;
    final Resources resources;

    /**
     * Item count reported to RecyclerView: the app count rounded up to whole rows, possibly padded
     * to fill the screen, plus headerSize. Only updateAdapter sets it, so it stays 0 until that
     * runs.
     */
    int realCount;

    /**
     * View type of app and filler cells; initAdapter sizes the recycled-view pool for type 0,
     * which is this value.
     */
    public static final int NORMALER_VIEW = 0;
    public static final int HEADER_VIEW = 1;

    private View mFooterView;
    private View mHeaderView;


    /**
     * Time of the last single tap on the wallpaper header, or 0 when no tap is pending;
     * isOnClickHeader compares against it to detect a double tap.
     */
    private long windowClickTime = 0;
    /**
     * Listeners for header long press and double tap. The list is null until
     * addInterfaceLauncherAdapter or removeInterfaceLauncherAdapter creates it.
     */
    private List<ILauncherAdapter> iLauncherAdapters;

    private GridLayoutManager gridLayoutManager;


    /**
     * Reads header presence, group and column count from settings. The header takes adapter
     * position 0 only when the window wallpaper is shown, so headerSize ends as 1 or 0. Sizes are
     * computed later in initAdapter, not here.
     */
    public LaunchInfoAdapter2(Activity activity, LauncherRecyclerView cardsStackRecyclerView, GridLayoutManager gridLayoutManager) {
        super(activity, cardsStackRecyclerView.getRecyclerView());
        headerSize = 1;
        this.gridLayoutManager = gridLayoutManager;
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        if (!isShowWindowWallpaper) {
            headerSize = 0;
        } else {
            headerSize = 1;
        }
        groupName = "Default";
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        // This value divides widths and item counts later, so the setting must be positive.
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        setHasStableIds(true);
    }

    /**
     * While the wallpaper is shown, call this before the first holder is created, because
     * onCreateViewHolder wraps this view for the header type.
     */
    public void addHeadView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when the wallpaper is shown; every other position,
        // including filler cells, is a normal cell.
        return isShowWindowWallpaper && position == 0 ? HEADER_VIEW : NORMALER_VIEW;
    }

    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LauncherItemViewHolder viewHolder;
        if (viewType == HEADER_VIEW) {
            // The header holder reuses the single view from addHeadView instead of inflating one,
            // and LauncherItemViewHolder skips its cell lookups for it.
            viewHolder = new LauncherItemViewHolder(mHeaderView);
        } else {
            View view = inflater.inflate(R.layout.app_item, parent, false);
            viewHolder = new LauncherItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LauncherItemViewBaseHolder holder, int position) {
        if (getItemViewType(position) == NORMALER_VIEW) {
            LauncherItemViewBaseHolder launcherItemViewHolder = holder;
            setView(launcherItemViewHolder, position);
        } else if (getItemViewType(position) == HEADER_VIEW) {
            // The header's image is looked up and its listeners reattached on every bind of
            // position 0.
            ImageView ivWindowWallpaper = (ImageView) mHeaderView.findViewById(R.id.ivWindowWallpaper);

            ivWindowWallpaper.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no listeners the long press returns false and stays unconsumed;
                    // otherwise each non-null listener is notified and the press is consumed.
                    if (CollectionUtils.isEmpty(iLauncherAdapters)) {
                        return false;
                    } else {
                        for (ILauncherAdapter iLauncherAdapter : iLauncherAdapters) {
                            if (iLauncherAdapter != null) {
                                iLauncherAdapter.onWindowLongClick();
                            }
                        }
                    }

                    return true;
                }
            });
            ivWindowWallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOnClickHeader();
                }
            });
        }

    }

    /**
     * Detects a double tap on the header. A tap within 250 ms of the previous one notifies each
     * non-null listener's onWindowDoubleClick and resets windowClickTime to 0, so a third quick
     * tap starts a new pair. Example: taps at 1000 and 1200 ms are 200 apart, under 250, so one
     * double tap fires; taps at 1000 and 1300 only move windowClickTime to 1300. With no listeners
     * it returns false and leaves windowClickTime unchanged.
     */
    private boolean isOnClickHeader() {
        if (isShowWindowWallpaper) {
            if (DateUtils.getCurrentTimeMillis() - windowClickTime < 250) {
                if (CollectionUtils.isEmpty(iLauncherAdapters)) {
                    return false;
                } else {
                    for (ILauncherAdapter iLauncherAdapter : iLauncherAdapters) {
                        if (iLauncherAdapter != null) {
                            iLauncherAdapter.onWindowDoubleClick();
                        }
                    }
                }
                windowClickTime = 0;
                return true;
            }
            // This records the first tap of a possible pair; the starting value 0 makes the first
            // tap count as single.
            windowClickTime = DateUtils.getCurrentTimeMillis();
            return true;
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return realCount;
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getHeaderSize() {
        return headerSize;
    }

    /**
     * Maps operatePosition, an adapter position, back to a list index by subtracting headerSize.
     * It reads AppRepository's default launchables rather than activityInfos and returns null for
     * an empty list or for filler positions past its end.
     */
    @Override
    public LaunchableInfo getOperateLaunchableInfo() {
        int currentPosition = operatePosition - headerSize;
        CopyOnWriteArrayList<LaunchableInfo> launchableInfos = AppRepository.getInstance().getDefaultLaunchables();
        if (CollectionUtils.isEmpty(launchableInfos) || currentPosition >= launchableInfos.size()) return null;
        LaunchableInfo launchableInfo = launchableInfos.get(currentPosition);
        return launchableInfo;
    }

    /*
    * public interface
    * */
    public interface ILauncherAdapter {
        /**
         * 窗口长按
         */
        void onWindowLongClick();

        /**
         * 窗口双击
         */
        void onWindowDoubleClick();

    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice per event.
     */
    public void addInterfaceLauncherAdapter(ILauncherAdapter iLauncherAdapter) {
        if (iLauncherAdapters == null) {
            iLauncherAdapters = new ArrayList<ILauncherAdapter>();
        }
        iLauncherAdapters.add(iLauncherAdapter);
    }

    /**
     * When the list is still null, it is created empty and nothing is removed.
     */
    public void removeInterfaceLauncherAdapter(ILauncherAdapter iLauncherAdapter) {
        if (iLauncherAdapters == null) {
            iLauncherAdapters = new ArrayList<ILauncherAdapter>();
        } else {
            iLauncherAdapters.remove(iLauncherAdapter);
        }
    }

    /**
     * Derives cell geometry from settings and screen size. Example with a 1080 px wide screen, 4
     * columns and appIconSizeLevel 3: rowWidth is 270 and appIconSizeLevelValue is (5-3)*0.02 =
     * 0.04. With names and shadow shown, padding is (int)(270*0.19) = 51, giving iconWidth 270-102
     * = 168.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        rowHeight = LauncherHelper.getItemHeight(activity);
        rowWidth = DeviceUtils.getScreenWidth(activity) / mColumnCount;
        rowCountCanDisplay = recyclerViewHeight / rowHeight;

        // Levels below 5 add padding and shrink the icon. Level 5 adds nothing, and levels above 5
        // make the value negative, which enlarges the icon.
        appIconSizeLevelValue = (5 - appIconSizeLevel) * 0.02;
        // -1 marks padding as not yet computed, so padding, iconWidth and iconHeight are set only
        // on the first call; later calls keep those values.
        if (padding == -1) {
            if (isShowAppName) {
                if (isShowAppIconShadow) {
                    padding = (int) (rowWidth * (0.15 + appIconSizeLevelValue));
                } else {
                    padding = (int) (rowWidth * (0.2 + appIconSizeLevelValue));
                }
            } else {
                if (isShowAppIconShadow) {
                    padding = (int) (rowWidth * (0.16 + appIconSizeLevelValue));
                } else {
                    padding = (int) (rowWidth * (0.21 + appIconSizeLevelValue));
                }
            }
            iconWidth = rowWidth - padding * 2;
            iconHeight = iconWidth;
        }
        // Both margins derive from padding, and 0 means not yet set. With padding 51, Y is
        // (int)-(2.55) = -2, because the cast truncates toward zero, and X is (int)1.02 = 1.
        if (badgeMarginY == 0) {
            badgeMarginY = (int) -(padding * 0.05);
        }
        if (badgeMarginX == 0) {
            badgeMarginX = (int) (padding * 0.02);
        }


        // Counts the rows needed to cover the whole screen height, rounded up, times the columns.
        // A 1920 px screen with 300 px rows gives 6.4, so 7 rows, and 7*4 = 28 cells.
        if (screenCanDisplayCount <= 0) {
            screenCanDisplayCount = (DeviceUtils.getScreenHeight((Context) activity) % rowHeight != 0) ?
                    DeviceUtils.getScreenHeight((Context) activity) / rowHeight + 1 : DeviceUtils.getScreenHeight((Context) activity) / rowHeight;
            screenCanDisplayCount = screenCanDisplayCount * mColumnCount;        //平铺屏幕时需要一行列数了
        }
        if (recyclerView.getRecycledViewPool() != null) {
            // For example, 28 screen cells plus rowCountCanDisplay 6 times 6 gives a pool of 64
            // holders of type 0.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, screenCanDisplayCount + rowCountCanDisplay * 6);      //添加屏幕高度一页试图和列表高度一行试图的缓存
        }
    }

    /**
     * Reloads the group, computes realCount and refreshes the whole grid. It calls initAdapter
     * first while recyclerViewHeight is still 0, so screenCanDisplayCount exists before the count
     * uses it.
     */
    public void updateAdapter() {
        this.activityInfos = AppRepository.getInstance().getLaunchablesByGroup(groupName);

        if (recyclerViewHeight == 0) {
            initAdapter();
        }
        if (CollectionUtils.isEmpty(activityInfos)) {
            // An empty group still shows the header if there is one.
            realCount = headerSize;
        } else {
            int count = activityInfos.size();
            // Rounds up to whole rows: 10 apps in 4 columns become 12 cells, and the last two are
            // fillers.
            if (count % mColumnCount != 0) {
                count = count + (mColumnCount - (count % mColumnCount));
            }
            // Pads the grid to fill the screen when full-screen wallpaper display is not disabled
            // and the apps fit on one screen. With 28 screen cells and 4 columns, 12 becomes 28,
            // and 28 becomes 32 because it exceeds 24, which adds an extra empty row. Counts above
            // 28 stay as rounded.
            if (!LauncherSettings.getInstance().isFullDisplayWindowWallpaperDisabled() && count <= screenCanDisplayCount) {
                if (count > screenCanDisplayCount - mColumnCount && count <= screenCanDisplayCount) {       //大于前一页就要添加一行了。
                    count = screenCanDisplayCount + mColumnCount;
                } else {        //否则直接填充满屏幕
                    count = screenCanDisplayCount;
                }
            }
            // The header adds one position ahead of all cells.
            realCount = count + headerSize;
        }
        notifyDataSetChanged();
    }

    /**
     * Binds one cell. The position arrives as an adapter position and is shifted by headerSize to
     * index activityInfos. Positions past the list are filler cells that get blank content and no
     * app listeners, because a recycled holder would otherwise keep a previous app's label, icon
     * and handlers.
     */
    @Override
    public void setView(final LauncherItemViewBaseHolder launcherItemViewHolder, int position) {
        final LauncherItemViewBaseHolder itemViewHolder;
        position = position - headerSize;
        itemViewHolder = launcherItemViewHolder;
        if (activityInfos == null) return;
        desktopStyle = LauncherSettings.getInstance().getDesktopStyle();


        desktopEffect = LauncherSettings.getInstance().getDesktopEffect();
        // The background is set only when a drawable exists and the effect setting is non-zero.
        Drawable drawable = getWenliDrawable(position, desktopEffect);       //获取纹理及背景图
        if (drawable != null && LauncherSettings.getInstance().getDesktopEffect() != 0) {
            itemViewHolder.itemContainer.setBackground(drawable);
        }

        // The name uses the adapter position: list index 4 with a header gives "5_image".
        ViewCompat.setTransitionName(itemViewHolder.appIconView, String.valueOf(position + headerSize) + "_image");        //共享元素动画

        if (position >= activityInfos.size()) {         //填充没有图标补录
            itemViewHolder.appLabelView.setText("");
            setBadge(itemViewHolder.qBadgeView, null, 0);
            ImageLoaderHolder.getImageLoader().displayResource(itemViewHolder.appIconView, R.drawable.trans_1px);
            itemViewHolder.appTextIcon.setText("");
            itemViewHolder.badgeLeftBottom.setVisibility(View.GONE);
            itemViewHolder.appView.setOnClickListener(null);
            itemViewHolder.appView.setOnLongClickListener(null);
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        }


        final LaunchableInfo launchableInfo = activityInfos.get(position);
        if (launchableInfo != null) {
            String replaceName;
            String name = launchableInfo.getName();
            replaceName = launchableInfo.getReplaceName();

            // The same non-empty check on replaceName also picks the text shown by the text icon
            // below.
            if (!StringUtils.isEmpty(replaceName)) {         //优先使用替换后的名称
                itemViewHolder.appLabelView.setText(replaceName);
            } else {
                itemViewHolder.appLabelView.setText(name);
            }

            itemViewHolder.appLabelView.setVisibility(isShowAppName ? View.VISIBLE : View.GONE);

            if (launchableInfo.isSilence() && LauncherSettings.getInstance().isShowSilenceIcon()) {         //静音应用显示左下角标记
                itemViewHolder.badgeLeftBottom.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.badgeLeftBottom.setVisibility(View.GONE);
            }

            // In this mode the image is hidden and a name stands in for it; otherwise the text
            // icon is cleared so a recycled holder shows no stale text.
            if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {        //文字主题模式
                itemViewHolder.appIconView.setVisibility(View.GONE);
                itemViewHolder.appTextIcon.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(replaceName)) {         //优先使用替换后的名称
                    itemViewHolder.appTextIcon.setText((name));
                } else {
                    itemViewHolder.appTextIcon.setText(replaceName);
                }
            } else {
                itemViewHolder.appTextIcon.setVisibility(View.GONE);
                itemViewHolder.appTextIcon.setText("");
                itemViewHolder.appIconView.setVisibility(View.VISIBLE);
                // Uses the replacement icon only when its path is non-empty and the file exists;
                // otherwise the replacement is dropped and the generated icon path is checked the
                // same way.
                if ((!StringUtils.isEmpty(launchableInfo.getReplaceIconFilePath())) && (FileUtils.exists(launchableInfo.getReplaceIconFilePath()))) {          //设置替换图标
                    ImageLoaderHelper.getInstance().loadIcon(itemViewHolder.appIconView, iconWidth, iconHeight, launchableInfo.getReplaceIconFilePath(), isShowAppIconShadow);
                } else {
                    launchableInfo.setReplaceIcon(null);
                    // A missing generated icon gets a new path from IconReplaceManager and a
                    // refresh request, and the load below uses that new path.
                    if (StringUtils.isEmpty(launchableInfo.getIconPath()) || !FileUtils.exists(launchableInfo.getIconPath())) {
                        launchableInfo.setIconPath(IconReplaceManager.getInstance().getIconPath(launchableInfo));

                        Logger.i("refreshIcon");
                        IconReplaceManager.getInstance().refreshIcon(launchableInfo, true);

                    }
                    //原生生成的图标
                    ImageLoaderHelper.getInstance().loadIcon(itemViewHolder.appIconView, iconWidth, iconHeight, launchableInfo.getIconPath(), isShowAppIconShadow);
                }
            }


            setBadge(itemViewHolder.qBadgeView, launchableInfo, launchableInfo.getNotifyCount());       //设置徽章

            itemViewHolder.appView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time instead of the bound position, so it matches
                    // the cell's current place in the adapter.
                    int currentPosition = launcherItemViewHolder.getAdapterPosition();
                    Logger.d("itemView onClick:" + currentPosition);
                    // A tap is ignored while thisAppOperation holds a long-press or drag entry.
                    // Otherwise the tap records "onClick", stores the position in operatePosition,
                    // and then calls launchActivity, but only inside LauncherActivity.
                    if (!thisAppOperation.contains("onLongClick") && !thisAppOperation.contains("onGetItemDraggableRange")) {        //不可以存在长按、拖拽事件交互
                        thisAppOperation.add("onClick");
                        operatePosition = currentPosition;
                        if (activity != null && activity instanceof LauncherActivity) {
                            launchActivity(true);
                        }
                    }
                }
            });
            itemViewHolder.appView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int currentPosition = launcherItemViewHolder.getAdapterPosition();
                    Logger.d("itemView onLongClick:" + currentPosition + " launcherItemViewHolder.getAdapterPosition():" + launcherItemViewHolder.getAdapterPosition());
                    // The holder is looked up again by current position. Each non-null listener
                    // gets it with the item captured at bind time and the fixed names "home" and
                    // "Default". The press is consumed even when no listeners exist.
                    LauncherItemViewBaseHolder viewHolder = getViewHolderOfPosition(currentPosition);
                    if (iLauncherInfoAdapters != null) {
                        for (ILauncherInfoAdapter iLauncherInfoAdapter : iLauncherInfoAdapters) {
                            if (iLauncherInfoAdapter != null) {
                                itemViewHolder.appView.clearFocus();        //取消焦点
                                itemViewHolder.appView.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.transparent));        //设置背景色
                                iLauncherInfoAdapter.onLongClickItemView(viewHolder, currentPosition, launchableInfo, "home", "Default");
                            }
                        }
                    }
                    return true;
                }
            });
        }
    }

    /*------- ViewHolder  -------*/
    class LauncherItemViewHolder extends LauncherItemViewBaseHolder {


        /**
         * Builds a cell's views and applies the sizes from initAdapter once, at creation. Holders
         * made before initAdapter runs, or before a setting changes, keep the old sizes and
         * layout. Header and footer views skip all of this.
         */
        public LauncherItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView || itemView == mFooterView)
                return;
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            appView = (RelativeLayout) itemView.findViewById(R.id.appView);
            appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);

            dragBubbleView = (TextView) itemView.findViewById(R.id.dragBubbleView);

            appLabelView = (TextView) itemView.findViewById(R.id.appLabel);

            // Label text is 19% of iconWidth but no smaller than 8 dp; an iconWidth of 168 gives
            // 31 px.
            int appLabelSize = (int) (0.19 * iconWidth);
            int minAppLabelSize = DensityUtils.dipToPx(activity, 8);
            appLabelSize = appLabelSize > minAppLabelSize ? appLabelSize : minAppLabelSize;     //应用名称字体不小于8dp
            appLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appLabelSize);

            // For example, 0.8*168 = 134 px.
            int iconTextIconSize = (int) (0.8 * iconWidth);      //文字图标的字体大小

            appTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextIconSize);

            if (isShowAppName) {        //显示应用名称
                appLabelView.setVisibility(View.VISIBLE);
                // The gap is 15% of iconWidth but at least 3 dp; 168 gives 25 px.
                int margin = (int) (iconWidth * 0.15);      //修改应用名称与图标的间距
                int minMargin = DensityUtils.dipToPx(activity, 3);
                margin = margin > minMargin ? margin : minMargin;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appLabelView.getLayoutParams();
                layoutParams.setMargins(0, margin, 0, 0);

                RelativeLayout.LayoutParams iconViewLayoutParams = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();      //显示应用图标
                iconViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);        //图标显示在上方

                RelativeLayout.LayoutParams iconTextLayoutParams = (RelativeLayout.LayoutParams) appTextIcon.getLayoutParams();      //显示图标文字
                iconTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);        //图标显示在上方
            } else {
                appLabelView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams iconViewLayoutParams = (RelativeLayout.LayoutParams) appIconView.getLayoutParams();         //不显示应用名称且图标居中显示
                iconViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);        //图标显示在中间

                RelativeLayout.LayoutParams iconTextLayoutParams = (RelativeLayout.LayoutParams) appTextIcon.getLayoutParams();         //不显示应用名称且图标居中显示
                iconTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);        //图标显示在中间
            }

            // Only the height is fixed here; the grid's column span gives each cell its width.
            itemView.getLayoutParams().height = rowHeight;
            appIconView.getLayoutParams().width = iconWidth;
            appIconView.getLayoutParams().height = iconHeight;

            appTextIcon.getLayoutParams().width = iconWidth;
            appTextIcon.getLayoutParams().height = iconHeight;


            // Built with badgeMarginX and badgeMarginY, so each cell keeps the values those fields
            // had when its holder was created.
            qBadgeView = new e_2(activity)
                    .a(dragBubbleView)
                    .a(false)
                    .b(true)
                    .c(ResourceUtils.getInstance().getColor(R.color.white))
                    .b(ResourceUtils.getInstance().getColor(R.color.app_bg1))
                    .a(DensityUtils.dipToPx(activity, 10f), false)
                    .d(Gravity.TOP | Gravity.END)
                    .b(4f, true)
                    .a((float) badgeMarginX, (float) badgeMarginY, false)
                    .a(0);

            // The border setting is read only here, so holders created earlier keep their previous
            // border.
            if (LauncherSettings.getInstance().isShowAppNotifyBorder()) {     //显示徽章边框及边框颜色
                qBadgeView.a(ResourceUtils.getInstance().getColor(R.color.white), 1f, true);
            } else {
                qBadgeView.a(0, 0f, true);
            }
        }
    }
}
