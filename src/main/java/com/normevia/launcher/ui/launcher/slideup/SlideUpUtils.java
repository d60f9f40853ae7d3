/*
 * Keeps one lazily created instance whose initByTag lays out a slide-up panel. It sets the title
 * height, the list or grid paddings, the gap view's top margin, the blur view's visibility and the
 * back icon, based on slideFromWhere and useBottomLayout. The title height includes the navigation
 * bar height when the panel reaches over it, and content is padded by that height so the first row
 * starts below the title. Only the values "LauncherFragmentsActivity" and "bottom" change sizes or
 * the icon.
 */
package com.normevia.launcher.ui.launcher.slideup;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.withu.R;

public class SlideUpUtils {
    private static SlideUpUtils mInstance;

    public static SlideUpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SlideUpUtils();
        }

        return mInstance;
    }

    /**
     * Sizes the title, paddings, blur view and gap view of a slide-up panel
     * according to where it was opened from and which layout is used.
     */
    public void initByTag(Activity activity, String slideFromWhere, RealtimeBlurView blurView, View listView, View gridView, View title, View gapView, ImageView btnBackView, boolean useBottomLayout) {
        int topHeight = DensityUtils.dipToPx(activity, 10);
        int bottomHeight = DensityUtils.dipToPx(activity, 10);
        int padding = DensityUtils.dipToPx(activity, 10);

        // The navigation bar height in pixels is added to the title where the panel reaches over
        // the bar.
        int navigationBarHeight = LauncherHelper.getNavigationBarHeight(activity);

        // let the list content scroll through its padding
        if (listView instanceof RecyclerView) {
            ((RecyclerView)listView).setClipToPadding(false);
        }

        // For example, with a 126 px navigation bar at density 3, blurViewHeight is 30 + 126 = 156
        // and titleHeight is 156 + 150 = 306, so the list's top padding is 306.
        if ("LauncherFragmentsActivity".equals(slideFromWhere)) {
            int blurViewHeight = DensityUtils.dipToPx(activity, 10) + navigationBarHeight;
            int titleHeight = blurViewHeight + DensityUtils.dipToPx(activity, 50);
            ((RelativeLayout.LayoutParams) title.getLayoutParams()).height = titleHeight;
            listView.setPadding(padding, titleHeight, padding, bottomHeight);
        } else if (useBottomLayout) {//bottom style
            if ("bottom".equals(slideFromWhere)) {
                DensityUtils.dipToPx(activity, 50);
                int blurViewHeight;
                int titleHeight;
                // Within the bottom layout, the fixed slide-up setting decides whether the title
                // reaches over the navigation bar and whether the blur stays visible.
                if (LauncherSettings.getInstance().isFixedSlideUp()) {
                    blurViewHeight = navigationBarHeight + DensityUtils.dipToPx(activity, 10);
                    titleHeight = blurViewHeight + DensityUtils.dipToPx(activity, 50);
                } else {
                    // Here blurViewHeight is used only for the gap margin below, while the title
                    // is a plain 50 dp and the hidden blur no longer needs content scrolling
                    // through the padding.
                    blurViewHeight = DensityUtils.dipToPx(activity, 20) + LauncherHelper.getNavigationBarHeight(activity);
                    titleHeight = DensityUtils.dipToPx(activity, 50);

                    blurView.setVisibility(View.GONE);

                    if (listView instanceof RecyclerView) {
                        ((RecyclerView)listView).setClipToPadding(true);
                    }
                }
                ((RelativeLayout.LayoutParams) title.getLayoutParams()).height = titleHeight;

                // A RecyclerView is padded directly. Otherwise the grid takes the padding in fixed
                // mode, and in non-fixed mode the list is pushed below the title by a margin
                // instead.
                if (listView instanceof RecyclerView) {
                    listView.setPadding(padding, titleHeight, padding, bottomHeight);
                } else {
                    if (LauncherSettings.getInstance().isFixedSlideUp()) {
                        listView.setPadding(0, 0, 0, 0);
                        gridView.setPadding(padding, titleHeight, padding, bottomHeight);
                    } else {
                        listView.setPadding(padding, 0, padding, bottomHeight);
                        gridView.setPadding(0, 0, 0, 0);
                        ((RelativeLayout.LayoutParams) listView.getLayoutParams()).setMargins(0, titleHeight, 0, 0);
                    }
                }

                // The gap view sits at the top in fixed mode and is offset by blurViewHeight
                // otherwise.
                if (LauncherSettings.getInstance().isFixedSlideUp()) {
                    RelativeLayout.LayoutParams gapViewLP = (RelativeLayout.LayoutParams) gapView.getLayoutParams();
                    gapViewLP.setMargins(0, 0, 0, 0);
                } else {
                    RelativeLayout.LayoutParams gapViewLP = (RelativeLayout.LayoutParams) gapView.getLayoutParams();
                    gapViewLP.setMargins(0, blurViewHeight, 0, 0);
                }
            } else {
                int blurViewHeight = DensityUtils.dipToPx(activity, 10) + LauncherHelper.getNavigationBarHeight(activity);
                int titleHeight = blurViewHeight + DensityUtils.dipToPx(activity, 50);

                ((RelativeLayout.LayoutParams) title.getLayoutParams()).height = titleHeight;

                // When a grid is given, it gets the padding; the list is padded only when there is
                // no grid.
                if (gridView == null) {
                    listView.setPadding(padding, titleHeight, padding, bottomHeight);
                } else {
                    gridView.setPadding(padding, titleHeight, padding, bottomHeight);
                }
            }
        } else if ("bottom".equals(slideFromWhere)) {
            int gap = DensityUtils.dipToPx(activity, 10);
            int blurViewHeight = LauncherHelper.getNavigationBarHeight(activity) + gap;
            int titleHeight = DensityUtils.dipToPx(activity, 50);

            ((RelativeLayout.LayoutParams) title.getLayoutParams()).height = titleHeight;
            listView.setPadding(padding, titleHeight, padding, bottomHeight);
            ((RelativeLayout.LayoutParams) gapView.getLayoutParams()).setMargins(0, blurViewHeight, 0, 0);
        }

        // Set back icon
        if (!StringUtils.isEmpty(slideFromWhere)) {
            // Only these two origins get the no-padding back icon; any other value leaves the
            // button's current image.
            switch (slideFromWhere) {
                case "LauncherFragmentsActivity":
                case "bottom":
                    btnBackView.setImageDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_back_no_padding));
                    break;
            }
        }
    }
}
