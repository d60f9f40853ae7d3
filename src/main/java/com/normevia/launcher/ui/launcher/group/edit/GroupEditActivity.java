/*
 * Hosts the editor for one group. It reads the group and its position from a BundleData keyed
 * GroupEditActivity, draws a theme background behind the editor, and places a GroupEditFragment
 * built from the same two values into the fragmentReplace container. getExtra closes the activity
 * with an error toast when the data or the group is missing, and initWidget repeats that group
 * check before it creates or reuses the fragment. The activity subscribes to the event bus on the
 * main thread and closes when a sync_group_deleted event arrives. The back button and the system
 * back key both just finish it.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.cesards.cropimageview.CropImageView;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.FragmentUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.SystemBarUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.ui.LauncherBasicActivity;
import com.normevia.withu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupEditActivity extends LauncherBasicActivity {
    @BindView(R.id.ivFragmentReplace)
    CropImageView ivFragmentReplace;
    GroupInfo groupInfo;
    GroupEditFragment groupEditFragment;
    int position;

    /**
     * Desktop style 1 shows the blurred wallpaper when its file exists; any other style, or a
     * missing blur file, fills the view with the theme color.
     */
    private void initBackground(CropImageView ivFragmentReplace, int desktopStyle) {
        // A gif wallpaper turns cropping off before either branch runs.
        if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(ThemeManager.getInstance().getWallpaperPath())) ) {
            ivFragmentReplace.setCropType(CropImageView.CropType.NONE);
        }

        switch (desktopStyle) {

            case 1: {
                String path = ThemeManager.getInstance().getBlurWallpaperPath();
                if (!StringUtils.isEmpty(path) && FileUtils.exists(path)) {
                    ImageLoader.getInstance().displayImage("file://" + path, this.ivFragmentReplace);
                    return;
                } else {
                    // Retrying as style 0 lands in the default branch, so a missing blur file
                    // falls back to the theme color.
                    initBackground(ivFragmentReplace, 0);
                }
                break;
            }
            default: {
                ivFragmentReplace.setBackgroundColor(ThemeManager.getInstance().getThemeColor());
            }
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        onBack();
    }

    private void onBack() {
        finish();
    }

    @Override
    public boolean getExtra() {
        BundleData bundleData = null;
        try {
            // A failed lookup is logged and then handled like absent data by the null check below.
            bundleData = IntentUtils.getBundleData("GroupEditActivity");
        } catch (Exception e) {
            Logger.error(e);
        }

        if (bundleData == null) {
            ToastUtils.showShort(R.string.error_in_edit_group);
            finish();
            return false;
        }
        groupInfo = (GroupInfo) bundleData.get("groupInfo");
        position = (int) bundleData.get("position");

        if (groupInfo == null) {
            ToastUtils.showShort(R.string.error_in_edit_group);
            finish();
            return false;
        }


        // The base class's own result is returned only after the group and position have been
        // read.
        return super.getExtra();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_edit;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int desktopStyle = LauncherSettings.getInstance().getDesktopStyle();

        initBackground(ivFragmentReplace, desktopStyle);
        if (groupInfo != null) {
            // The fragment is built once. On later calls the existing fragment is given fresh
            // arguments, a Bundle holding the BundleData under the data key, instead of being
            // rebuilt.
            if (groupEditFragment == null) {
                BundleData bundleData = new BundleData("GroupEditFragment");
                bundleData.put("groupInfo", groupInfo);
                bundleData.put("position", position);
                groupEditFragment = GroupEditFragment.newInstance(bundleData);
            } else {
                BundleData bundleData = new BundleData("GroupEditFragment");
                bundleData.put("groupInfo", groupInfo);
                bundleData.put("position", position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", bundleData);
                groupEditFragment.setArguments(bundle);
            }

            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragmentReplace, groupEditFragment);
        } else {
            ToastUtils.showShort(R.string.error_in_edit_group);
            finish();
        }

    }

    @Override
    public void initWindow() {
        ThemeManager.getInstance().getThemeColor();
        int darkColor = ThemeManager.getInstance().getSideBackgroundColor();

        int leftBottomColor = ThemeManager.getInstance().getLeftSideBackgroundColor();

        // The window style is given the left side color and the side color, and the
        // dark-status-bar-icon setting is passed through.
        SystemBarUtils.setWindowStyle(this, false, false, leftBottomColor,
                darkColor, LauncherSettings.getInstance().isDarkStatusBarIcon());
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Only sync_group_deleted is handled; every other event is ignored.
        switch (launcherEvent.getWhatHappend()) {
            case "sync_group_deleted":
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
