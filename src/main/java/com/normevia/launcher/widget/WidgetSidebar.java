/*
 * Builds a drawer with left and right slide-out menus of text items. Construction inflates the
 * layout, binds the drawer and both side bars, then reads LauncherSettings. If side menus are off,
 * the drawer is locked closed. Otherwise each bar is filled from the checked slide items in
 * LauncherCache, a launch-all item from ActivityLauncher may be appended, and each bar gets an
 * offset transformer. Each item is a TextView tagged with its SlideItem and colored from
 * ThemeManager, and every click is passed to ActivityLauncher.onSideItemClick with the clicked
 * view.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.evtaza.utils.ColorUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.commons.SlideTransformer;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class WidgetSidebar extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.leftSideBar)
    SideBar leftSideBar;
    @BindView(R.id.rightSideBar)
    SideBar rightSideBar;
    @BindView(R.id.drawerLayout)
    FantasyDrawerLayout drawerLayout;

    public static int viewWidth;
    public static int viewHeight;

    public WidgetSidebar(Context context) {
        super(context);
        init(context);
    }

    public WidgetSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WidgetSidebar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * initSide reads the bound fields, so it must run after ButterKnife.bind.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_sidebar, this);
        ButterKnife.bind(this, view);
        initSide();
    }

    /**
     * Menus are filled only here during construction, and no method in this class refills them, so
     * later changes to settings or cached items are not shown by an existing instance.
     */
    private void initSide() {
        if (!LauncherSettings.getInstance().isSideEnabled()) {
            drawerLayout.setDrawerLockMode(FantasyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(FantasyDrawerLayout.LOCK_MODE_UNLOCKED);
            leftSideBar.setTransformer(getSlideTransformer(true));
            rightSideBar.setTransformer(getSlideTransformer(false));
            initSlideMenu(true);
            initSlideMenu(false);
            SlideItem launchAllItem = ActivityLauncher.getInstance().getLaunchAllItem();
            // A bar left with no items always gets the launch-all item and is made visible, even
            // if that item is marked hidden. For example, with no checked left items,
            // initSlideMenu hides the left bar, then this branch adds launch-all and shows it
            // again. A bar that already has items gets launch-all only when it is not hidden.
            if (leftSideBar.getChildCount() == 0) {
                addSideTextView(true, leftSideBar, launchAllItem);
                leftSideBar.setVisibility(VISIBLE);
            } else {
                if (!ActivityLauncher.getInstance().isLaunchAllItemHidden()) {
                    addSideTextView(true, leftSideBar, launchAllItem);
                    leftSideBar.setVisibility(VISIBLE);
                }
            }
            if (rightSideBar.getChildCount() == 0) {
                addSideTextView(false, rightSideBar, launchAllItem);
                rightSideBar.setVisibility(VISIBLE);
            } else {
                if (!ActivityLauncher.getInstance().isLaunchAllItemHidden()) {
                    addSideTextView(false, rightSideBar, launchAllItem);
                    rightSideBar.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Clears the bar first, so calling this again does not duplicate items. Entries are added in
     * the map's insertion order. Entries that are null, disabled or without launchable info are
     * skipped, because addSideTextView reads that info's name. An empty map hides the bar.
     */
    private void initSlideMenu(boolean isLeft) {
        LinkedHashMap<String, SlideItem> slideMap = LauncherCache.getInstance().getCheckedSlideItems(isLeft);
        SideBar sideBar = isLeft ? leftSideBar : rightSideBar;
        sideBar.removeAllViews();
        if (!MapUtils.isEmpty(slideMap)) {
            for (Map.Entry<String, SlideItem> entry : slideMap.entrySet()) {
                SlideItem slideItem = entry.getValue();
                if (slideItem != null && slideItem.isEnabled() && null != slideItem.getLaunchableInfoLite()) {
                    addSideTextView(isLeft, sideBar, slideItem);
                }
            }
        } else {
            sideBar.setVisibility(GONE);
        }
    }

    /**
     * Builds and appends one menu row. slideItem and its launchable info must be non-null because
     * the name is read without a check. The row's height is fixed by the side_item_height
     * dimension, and it is limited to one line.
     */
    private void addSideTextView(boolean isLeft, SideBar sideBar, SlideItem slideItem) {
        TextView tv1 = new TextView(this.getContext());
        tv1.setTextAppearance(this.getContext(), R.style.MenuText);
        tv1.setText(slideItem.getLaunchableInfoLite().getName());
        tv1.setLines(1);
        tv1.setTag(slideItem);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ResourceUtils.getInstance().getDimension(R.dimen.side_item_height));
        int sidePadding = DensityUtils.dipToPx(this.getContext(), 10);
        // The 15dp padding set further down replaces this 10dp padding, so 15dp on each side is
        // what takes effect.
        tv1.setPadding(sidePadding, 0, sidePadding, 0);
        tv1.setLayoutParams(lp1);
        tv1.setOnClickListener(this);
        // The list uses the side's theme text color as its first and last entries and a copy
        // darkened by 0.45 as the second and third. The same list tints both the background
        // drawable and the text.
        ColorStateList csl;
        if (isLeft) {
            int activeColor = ColorUtils.darken(ThemeManager.getInstance().getLeftSideTextColor(), 0.45f);
            csl = ColorUtils.createColorStateList(ThemeManager.getInstance().getLeftSideTextColor(), activeColor,
                    activeColor, ThemeManager.getInstance().getLeftSideTextColor());
            // Left items are aligned left on the left background, and right items aligned right on
            // the right background.
            tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv1.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.bg_sidebar_left), csl));
        } else {
            int activeColor = ColorUtils.darken(ThemeManager.getInstance().getRightSideTextColor(), 0.45f);
            csl = ColorUtils.createColorStateList(ThemeManager.getInstance().getRightSideTextColor(), activeColor,
                    activeColor, ThemeManager.getInstance().getRightSideTextColor());
            tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tv1.setBackground(DrawableUtils.tintDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.bg_sidebar_right), csl));
        }
        tv1.setPadding(DensityUtils.dipToPx(getContext(), 15),
                0, DensityUtils.dipToPx(getContext(), 15), 0);
        tv1.setTextColor(csl);
        sideBar.addView(tv1);

    }

    /**
     * The argument only picks the sign of the 33dp offset: true gives +33dp for the left bar,
     * false gives -33dp for the right bar; at density 3 that is 99px and -99px.
     */
    private SlideTransformer getSlideTransformer(boolean end) {
        return new SlideTransformer(DensityUtils.dipToPx(this.getContext(), end ? 33 : -33)) {
            @Override
            public void apply(ViewGroup container, View page, float itemPositionInSlide, float slidePosition, boolean end) {
                super.apply(container, page, itemPositionInSlide, slidePosition, end);
            }
        };
    }

    /**
     * Every side item registers this listener, and the clicked view's tag carries its SlideItem
     * for the handler.
     */
    @Override
    public void onClick(View view) {
        ActivityLauncher.getInstance().onSideItemClick(getContext(), view);
    }

}
