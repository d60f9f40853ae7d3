/*
 * Full-screen host for a single launcher page, chosen by an integer showType passed through
 * IntentUtils under the key "LauncherFragmentsActivity". getExtra stores showType for initWidget,
 * which checks that it lies in 0 to 6 and paints the background for the current desktop style.
 * initWidget also pads the bottom for the navigation bar when needed and has FragmentCache place
 * the page into fragmentReplace. While open, the activity forwards widget results to that page and
 * finishes on back. On destroy it asks the page to save, releases the widget manager and calls
 * onDetach on each fragment the manager lists.
 */
package com.normevia.launcher.ui.launcher;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cesards.cropimageview.CropImageView;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.SystemBarUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.WidgetManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.LauncherBasicActivity;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

public class LauncherFragmentsActivity extends LauncherBasicActivity {
    @BindView(R.id.fragmentReplace)
    View fragmentReplace;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.ivFragmentReplaceContainer)
    RelativeLayout ivFragmentReplaceContainer;
    @BindView(R.id.ivFragmentReplace)
    CropImageView ivFragmentReplace;

    int showType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher_fragments;
    }

    @Override
    public boolean getExtra() {
        BundleData data = IntentUtils.getData("LauncherFragmentsActivity");
        if (data != null) {
            if (data.containsKey("showType")) {
                // Without the key, showType keeps its default of 0, which is a valid page.
                this.showType = data.get("showType");
            }
        }
        return super.getExtra();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only page numbers 0 through 6 are accepted.
        if (showType < 0 || showType > 6) {
            finish();
        }
        int style = LauncherSettings.getInstance().getDesktopStyle();
        initBackground(ivFragmentReplace, style);

        // Bottom padding equal to the navigation bar height is added only when the device has
        // spare space for it and the launcher has not hidden the bar; otherwise any earlier
        // padding is reset to zero.
        if (LauncherHelper.hasSpareSpace(this) && !LauncherSettings.getInstance().isHaveHiddenNavigationBar()) {
            fragmentReplace.setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(this));
        } else {
            fragmentReplace.setPadding(0, 0, 0, 0);
        }
        FragmentCache.getInstance().replaceFragment(getSupportFragmentManager(), R.id.fragmentReplace, showType, "LauncherFragmentsActivity");
    }


    /**
     * Paints the page background by desktop style. Styles 0, 4 and 5 fill with the theme color,
     * and 1 shows the blurred wallpaper. Style 2 adds a dark filter and then falls into default,
     * showing the wallpaper like every other style. A missing image file falls back to style 0,
     * which never recurses, so the recursion stops after one level. Example: style 2 with no
     * wallpaper file keeps the dark filter on ivFilter and ends with the theme color.
     */
    private void initBackground(CropImageView container, int style) {
        String resource;
        resource = ThemeManager.getInstance().getWallpaperPath();
        // GIF wallpapers are shown with no cropping.
        if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(resource))) {
            container.setCropType(CropImageView.CropType.NONE);
        }
        switch (style) {
            case 0:
            case 4:
            case 5: {
                container.setBackgroundColor(ThemeManager.getInstance().getThemeColor());
                break;
            }
            case 1: {
                resource = ThemeManager.getInstance().getBlurWallpaperPath();
                if (!StringUtils.isNullOrEmpty(resource) && FileUtils.exists(resource)) {
                    ImageLoader.getInstance().displayImage("file://" + resource, ivFragmentReplace);
                } else {
                    initBackground(container, 0);
                }
                break;
            }
            case 2: {
                ivFilter.setBackground(ThemeManager.getInstance().createDarkDrawable());
            }
            default: {
                if (!StringUtils.isNullOrEmpty(resource) && FileUtils.exists(resource)) {
                    ImageLoader.getInstance().displayImage("file://" + resource, ivFragmentReplace);
                } else {
                    initBackground(container, 0);
                }
                break;
            }
        }
    }

    @Override
    public void initWindow() {
        ThemeManager.getInstance().getThemeColor();
        int sideBackgroundColor = ThemeManager.getInstance().getSideBackgroundColor();
        // Status and navigation bar colors come from the theme's side colors, and the status bar
        // icon darkness comes from the launcher settings.
        SystemBarUtils.setWindowStyle(this, false, false,
                ThemeManager.getInstance().getLeftSideBackgroundColor(), sideBackgroundColor,
                LauncherSettings.getInstance().isDarkStatusBarIcon());
    }

    @Override
    protected void onDestroy() {
        // The shown fragment keeps its widget changes before release() drops the manager's state.
        EventBusHelper.post(new LauncherEvent("sync_home_save_datas", null));
        WidgetManager.getInstance().release();
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onDetach();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The widget picker (25717) and configure screen (13896) are started from this activity, so
        // their results are handed to the shown fragment, as LauncherActivity does.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentReplace);
        if ((requestCode == 25717 || requestCode == 13896) && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return false;
    }
}
