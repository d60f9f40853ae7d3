/*
 * Shows a titled horizontal row of launchable entries that the user taps to start. Construction
 * inflates the layout, binds the header views and attaches an adapter. The adapter first shows the
 * repository's default list, then swaps in up to ten most-used entries loaded on a background
 * task. A tap passes the item's current adapter position to launchActivity. That method builds a
 * start animation from the tapped holder's on-screen view, starts the intent, records the launch
 * and, for some failures, retries once after a shell package-enable command.
 */
package com.normevia.launcher.widget;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import badge.view.core.BadgeView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.ImageLoaderHelper;

import java.util.List;

public class BeneMindView extends LinearLayout {

    /**
     * Request code passed to requestPermissions when a call intent needs CALL_PHONE; the hosting
     * Activity receives the result under this code.
     */
    private static final int REQUEST_PERMISSION_CALL_PHONE = 13;

    /**
     * These fields are filled by ButterKnife.bind in init and stay null until that call returns.
     */
    @BindView(R.id.tvManage)
    TextView tvManage;

    @BindView(R.id.layoutTitleView)
    View layoutTitleView;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Every constructor funnels into init, so the view is set up the same way whether it is built
     * in code or inflated from XML.
     */
    public BeneMindView(Context context) {
        super(context);
        init(context);
    }

    public BeneMindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeneMindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BeneMindView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout's views directly under this LinearLayout,
        // and ButterKnife then searches that tree for the annotated ids.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bene_mind_view, this);
        ButterKnife.bind(this, contentView);
        tvName.setText(R.string.bene_mind);

        // Items run left to right; fixed size tells RecyclerView that adapter changes don't change
        // the list's own size, so it can skip relayout of the parent.
        recyclerView.setLayoutManager(new LauncherLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // Creating the adapter also starts its background load, so data arrives shortly after
        // construction without any further call.
        BeneMindAdapter adapter = new BeneMindAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds the list shown in the row; launchableInfos is replaced as a whole by the background
     * load or by updateAdapter, each time followed by notifyDataSetChanged.
     */
    public class BeneMindAdapter
            extends RecyclerView.Adapter<BeneMindAdapter.BeneMindViewHolder> {

        private Context mContext;
        private List<LaunchableInfo> launchableInfos;
        private LayoutInflater mLayoutInflater;
        /**
         * Icon width and height in pixels for image loading: 70dp converted to pixels. Each
         * BeneMindViewHolder constructor sets it, and holders are always created before
         * onBindViewHolder uses it.
         */
        int size;

        public BeneMindAdapter(Context context) {
            mContext = context;

            mLayoutInflater = LayoutInflater.from(context);
            // 设置默认的数据
            if (AppRepository.getInstance().getGroupedLaunchables() != null) {
                launchableInfos = AppRepository.getInstance().getDefaultLaunchables();
            }

            AsyncTaskHelper.execute(mContext, new AsyncTaskHelper.TaskCallback() {
                // Carries the loaded list from doSth to onComplete; the task's return value is not
                // used for this.
                private List<LaunchableInfo> mostUsed;

                @Override
                public Object doSth(Object... var) {
                    // Runs off the main thread and loads up to 10 most-used entries; entries with
                    // an empty icon path are initialised without loading an icon.
                    List<LaunchableInfo> result = LaunchableInfoManager.getInstance().getMostUsed(10);
                    // Null entries are skipped here but stay in the list, and onBindViewHolder
                    // fills nothing for them.
                    for (LaunchableInfo launchableInfo : result) {
                        if (launchableInfo != null && StringUtils.isEmpty(launchableInfo.getIconPath())) {
                            // 图标路径为空时，初始化但不加载图标
                            launchableInfo.initWithoutInitIcon();
                        }
                    }
                    mostUsed = result;
                    return super.doSth(var);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The loaded list replaces the default one here, and the whole row is redrawn
                    // once the task completes.
                    if (mostUsed != null) {
                        // A null result keeps the default list, but the row is still refreshed.
                        launchableInfos = mostUsed;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        private void launchError(final LaunchableInfo info) {
            LauncherHelper.showLaunchError(getContext(), info);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the row can lay out before any data exists.
            return this.launchableInfos == null ? 0 : this.launchableInfos.size();
        }

        /**
         * Builds the start animation for the item at pos from its on-screen view. If the holder
         * isn't attached, or no branch below yields options, the custom enter animation is used,
         * so the result is never null.
         */
        public ActivityOptions getOpts(int pos) {
            BeneMindViewHolder viewHolderOfPosition = getViewHolderOfPosition(pos);

            Context context = getContext();
            ActivityOptions opts = null;
            if (viewHolderOfPosition == null) {
                opts = ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim);
                return opts;
            }
            View v = viewHolderOfPosition.itemView;
            Drawable drawable = null;
            try {
                // A failure reading the drawable is logged and treated as no drawable, which
                // selects the 150dp size below.
                drawable = viewHolderOfPosition.appIconView.getDrawable();
            } catch (Exception e) {
                Logger.error(e);
            }
            int clipWidth, clipHeight;
            // From Marshmallow on, the reveal clip is centred horizontally in the item and starts
            // at its top padding. Example: item 210px wide, icon bounds 130px wide, so left = (210
            // - 130) / 2 = 40.
            if (FeatureFlags.ATLEAST_MARSHMALLOW) {
                clipWidth = v.getMeasuredWidth();
                clipHeight = v.getMeasuredHeight();

                int iconWidth, iconHeight;
                if (drawable != null) {
                    Rect bounds = drawable.getBounds();
                    iconWidth = bounds.width();
                    iconHeight = bounds.height();
                } else {
                    // Without a drawable a 150dp square is used for both icon width and height.
                    iconHeight = DensityUtils.dipToPx(150);
                    iconWidth = iconHeight;
                }

                int left = (clipWidth - iconWidth) / 2;
                int top = v.getPaddingTop();
                opts = ActivityOptions.makeClipRevealAnimation(v,
                        left,
                        top,
                        iconWidth,
                        iconHeight);

            } else if (!FeatureFlags.SKIP_SCALE_UP_ANIMATION) {
                // Before Marshmallow, a scale-up from the whole item's measured bounds is used
                // unless its flag turns it off; otherwise the custom animation is used only when
                // its own flag is set.
                opts = ActivityOptions.makeScaleUpAnimation(v, 0, 0,
                        v.getMeasuredWidth(), v.getMeasuredHeight());
            } else if (FeatureFlags.USE_CUSTOM_ANIMATION) {
                opts = ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim);
            }

            // Reached when the pre-Marshmallow flags pick no animation; the case is written to the
            // launcher's exception log before the fallback.
            if (opts == null) {
                LauncherCache.getInstance().appendExceptionLog("opts 未能获取到");
                opts = ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim);
            }

            return opts;
        }

        /**
         * The argument is an adapter position. firstPos is corrected only for a LinearLayoutManager;
         * otherwise the position is used directly as a child index, and null is returned when no
         * child is attached there.
         */
        public BeneMindViewHolder getViewHolderOfPosition(int type) {
            int firstPos = 0;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }

            // Children are indexed from the first visible item. Example: position 5 with position
            // 3 first visible gives child index 2; a position before the first visible one gives a
            // negative index and null.
            int childIndex = type - firstPos;
            if (childIndex >= 0) {
                View child = recyclerView.getChildAt(childIndex);
                if (child != null && recyclerView.getChildViewHolder(child) != null) {
                    return (BeneMindAdapter.BeneMindViewHolder) recyclerView.getChildViewHolder(child);
                }
            }

            return null;
        }

        public void launchActivity(boolean showErrorDialog, int pos) {
            if (getContext() == null) {
                return;
            }
            Context context = getContext();
            final Context finalContext = context;
            // An out-of-range pos returns without launching, including -1 from getAdapterPosition
            // when a clicked holder is no longer bound.
            if (launchableInfos == null
                    || pos < 0 || pos >= launchableInfos.size()) {
                return;
            }
            LaunchableInfo info = launchableInfos.get(pos);
            if (info == null) {
                return;
            }
            final Intent intent = info.getLaunchIntent();
            if (intent == null) {
                return;
            }

            // 兼容 6.0
            if (Intent.ACTION_CALL.equals(intent.getAction())) {
                // Permission is requested only when the call intent has no explicit component and
                // the host is an Activity; this method then returns without launching.
                if (FeatureFlags.ATLEAST_MARSHMALLOW && intent.getComponent() == null) {
                    // When the permission is missing but the host is not an Activity, no request
                    // is made and execution continues to the launch attempt below.
                    if (Intent.ACTION_CALL.equals(intent.getAction()) &&
                            getContext().checkSelfPermission(Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_PERMISSION_CALL_PHONE);
                            return;
                        }
                    }
                }
            }

            try {
                // Options are built before the component is set; a non-null component from the
                // entry overrides the one the launch intent carried.
                ActivityOptions opts = getOpts(pos);
                Bundle optionsBundle = opts != null ? opts.toBundle() : null;
                if (info.getComponent() != null) {
                    intent.setComponent(info.getComponent());
                }
                AppLaunchHelper.getInstance().startActivityWithProfile(finalContext, intent, optionsBundle);

                // Launch time and usage count change only after the start call returns without
                // throwing. They are then saved through LaunchableInfoManager, the same manager
                // doSth reads the most-used list from.
                info.setLastLaunchTime();
                info.addUsage();
                LaunchableInfoManager.getInstance().recordLaunch(info.getIdentification(),
                        info.getLastLaunchTime(),
                        info.getPriority(),
                        info.getusagesQuantity());
            } catch (Exception e) {
                // && binds tighter than ||, so a silent entry qualifies by itself, while a type-1
                // entry also needs a non-empty package name. Any other failure falls through to
                // logging and the error dialog.
                if (info.isSilence() || info.getLaunchableType() == 1 && !StringUtils.isEmpty(info.getPackageName())) {
                    // Only a first attempt retries. The relaunch below passes showErrorDialog
                    // false, so a second failure shows the error instead of retrying again.
                    if (showErrorDialog) {
                        // 重试
                        AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {

                            @Override
                            public Object doSth(Object... var) {
                                LaunchableInfo info = null;
                                // The entry arrives as var[0], passed in the execute call. The
                                // shell command runs off the main thread, and its failure is only
                                // logged so the relaunch still happens.
                                if (var != null) {
                                    info = (LaunchableInfo) var[0];
                                    try {
                                        String cmd = "pm enable " + info.getPackageName();
                                        ShellUtils.exec(cmd);
                                    } catch (Exception ee) {
                                        Logger.error(ee);
                                    }
                                }
                                return info;
                            }

                            @Override
                            public void onComplete() {
                                // The retry looks up launchableInfos again at the captured pos, so
                                // it launches whatever entry sits in that slot when the task
                                // completes.
                                launchActivity(false, pos);
                            }
                        }, info);
                        return;
                    }
                }
                Logger.error(e);
                launchError(info);
            }
        }

        @Override
        public void onBindViewHolder(final BeneMindViewHolder bottomItemHolder,
                                     int position) {
            // The list is non-null here because getItemCount reports 0 for a null list, so no bind
            // happens without data.
            LaunchableInfo info = launchableInfos.get(position);
            if (info != null) {
                bottomItemHolder.appLabelView.setVisibility(View.VISIBLE);
                String name = info.getName();
                String replaceName = info.getReplaceName();

                // A non-empty replacement name wins over the entry's own name, both for the label
                // and, below, for the text icon.
                if (StringUtils.isEmpty(replaceName)) {
                    bottomItemHolder.appLabelView.setText(name);
                } else {
                    bottomItemHolder.appLabelView.setText(replaceName);
                }
                // Text-icon mode hides the image and shows the chosen name inside the icon square
                // instead.
                if (LauncherSettings.getInstance().isUseAppNameAsIcon()) {
                    bottomItemHolder.appIconView.setVisibility(View.GONE);
                    bottomItemHolder.appTextIcon.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(replaceName)) {
                        bottomItemHolder.appTextIcon.setText(name);
                    } else {
                        bottomItemHolder.appTextIcon.setText(replaceName);
                    }
                } else {
                    bottomItemHolder.appTextIcon.setVisibility(View.GONE);
                    bottomItemHolder.appIconView.setVisibility(View.VISIBLE);
                    // The replacement icon file is used only when its path is set and the file
                    // exists; otherwise the entry's own icon path is loaded. Both load at size by
                    // size pixels.
                    if (StringUtils.isEmpty(info.getReplaceIconFilePath())
                            || !FileUtils.exists(info.getReplaceIconFilePath())) {
                        ImageLoaderHelper.getInstance()
                                .loadIcon(bottomItemHolder.appIconView,
                                        size,
                                        size,
                                        info.getIconPath(), false);
                    } else {
                        ImageLoaderHelper.getInstance()
                                .loadIcon(bottomItemHolder.appIconView,
                                        size,
                                        size,
                                        info.getReplaceIconFilePath(), false);
                    }
                }

                // A new listener is set on each bind. It reads getAdapterPosition at click time
                // rather than the bound position, so an item that has moved still launches its own
                // entry.
                bottomItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchActivity(true, bottomItemHolder.getAdapterPosition());
                    }
                });
            }
        }

        @Override
        public BeneMindViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each call creates a fresh holder, whose constructor then resizes the inflated views.
            View view = mLayoutInflater.inflate(R.layout.app_item, null);
            // 创建一个ViewHolder
            BeneMindViewHolder viewHolder = new BeneMindViewHolder(view);
            return viewHolder;
        }

        /**
         * Replaces the current list, including a loaded most-used list, with the repository
         * defaults and redraws the row.
         */
        public void updateAdapter() {
            launchableInfos = AppRepository.getInstance().getDefaultLaunchables();
            notifyDataSetChanged();
        }

        /**
         * Keeps references to the item's views and sizes them in code for this row, overriding the
         * sizes in the item layout.
         */
        class BeneMindViewHolder extends RecyclerView.ViewHolder {

            View itemLayout;
            View itemContainer;
            View appView;
            SimpleDraweeView appIconView;
            TextView appTextIcon;
            TextView dragBubbleView;
            TextView appLabelView;
            BadgeView qBadgeView;

            public BeneMindViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.itemLayout);
                itemContainer = itemView.findViewById(R.id.itemContainer);
                appView = itemView.findViewById(R.id.appView);
                appIconView = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
                appTextIcon = (TextView) itemView.findViewById(R.id.appTextIcon);
                dragBubbleView = (TextView) itemView.findViewById(R.id.dragBubbleView);
                appLabelView = (TextView) itemView.findViewById(R.id.appLabel);
                // The label sits 5dp below the icon in 10sp text; the zero-radius shadow layer
                // removes any text shadow.
                appLabelView.setPadding(0, DensityUtils.dipToPx(5), 0, 0);
                appLabelView.setTextSize(10);
                appLabelView.setTextColor(ResourceUtils.getInstance().getColor(R.color.transparent_white8));
                appLabelView.setShadowLayer(0, 0, 0, 0);

                // Example: container 70dp and padding 13dp make the image and text icon 70 - 2 ×
                // 13 = 44dp square, while appView is 70dp wide and 100dp tall to leave room for
                // the label.
                int iconContainerSize = DensityUtils.dipToPx(mContext, 70);
                // Shared with the adapter so onBindViewHolder loads icons at the container size.
                size = iconContainerSize;
                appView.getLayoutParams().height = iconContainerSize + DensityUtils.dipToPx(30);
                appView.getLayoutParams().width = iconContainerSize;
                // The text-icon font is 30% of the container: at 140px (70dp at density 2) it is
                // 42px.
                appTextIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconContainerSize * 0.3));

                int padding = DensityUtils.dipToPx(mContext, 13);
                appIconView.getLayoutParams().width = iconContainerSize - padding * 2;
                appIconView.getLayoutParams().height = iconContainerSize - padding * 2;

                appTextIcon.getLayoutParams().width = iconContainerSize - padding * 2;
                appTextIcon.getLayoutParams().height = iconContainerSize - padding * 2;
            }

        }

    }// end class
}
