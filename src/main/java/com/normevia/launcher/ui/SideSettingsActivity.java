/*
 * Settings screen for the launcher's side panels: an on/off switch, the max side count, and, for
 * each side, a background style (color or image), a background color or image, and a text color.
 * Each change is written through LauncherSettings or ThemeManager, and the launcher is then marked
 * for refresh via LauncherCache. Colors are chosen in ColorPickerActivity, which is launched with
 * a key in its Bundle; the result arrives as an event that onLauncherEvent handles by matching
 * that same key. Background images come from a picture picker with cropping and are copied into
 * the side background directory. ivLeft and ivRight carry a tag of 0 or 1, set by the style-change
 * methods, and a tap on either view picks a color or an image according to that tag.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SideSettingsActivity extends LauncherBasicActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.wttvSideMax)
    WithTitleTextView wttvSideMax;
    @BindView(R.id.wsbtvEnableSide)
    WithSwitchButtonTextView wsbtvEnableSide;
    @BindView(R.id.wstvLeft)
    WithSpinnerTextView wstvLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.layoutLeftStyleSelect)
    View layoutLeftStyleSelect;
    @BindView(R.id.wstvRight)
    WithSpinnerTextView wstvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.layoutRightStyleSelect)
    View layoutRightStyleSelect;
    @BindView(R.id.tvLeftSideStyle)
    TextView tvLeftSideStyle;
    @BindView(R.id.tvRightSideStyle)
    TextView tvRightSideStyle;
    @BindView(R.id.ivLeftTextColor)
    ImageView ivLeftTextColor;
    @BindView(R.id.ivRightTextColor)
    ImageView ivRightTextColor;

    public boolean isShowing = false;
    int themeColor;

    @Override
    public boolean isEventBusEnable() {
        // Enables event bus delivery; onLauncherEvent relies on it to receive picked colors.
        return true;
    }

    private void onBack() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_side_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        themeColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(themeColor);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.set_side));

        // max side count
        wttvSideMax.setContent(ActivityLauncher.getInstance().getMaxSideCount(SideSettingsActivity.this) + "");

        // enable side
        wsbtvEnableSide.setChecked(LauncherSettings.getInstance().isSideEnabled());
        // Each toggle is saved at once and flags the launcher for refresh; there is no separate
        // save step.
        wsbtvEnableSide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setSideEnabled(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // side style
        String[] styles = ResourceUtils.getInstance().getStringArray(R.array.side_bg_styles);
        ArrayAdapter<String> leftAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, styles);
        int leftSideBgStyle = ThemeManager.getInstance().getLeftSideBgStyle();
        // A stored style outside the array's range falls back to 0, the first entry, so the styles
        // lookup below stays in bounds.
        if (leftSideBgStyle < 0 || leftSideBgStyle >= styles.length) {
            leftSideBgStyle = 0;
        }
        wstvLeft.setSpinnerHint(styles[leftSideBgStyle]);
        wstvLeft.setAdapter(leftAdapter);
        wstvLeft.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80.0F));
        // Saves the chosen style, updates the label and tag through onLeftSideBgStyleChanged, and
        // then sets the preview. Position 0 gets a transparent 1px drawable, and any other
        // position loads the stored image.
        wstvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThemeManager.getInstance().setLeftSideBgStyle(position);
                onLeftSideBgStyleChanged(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
                if (position == 0) {
                    ivLeft.setImageResource(R.drawable.trans_1px);
                } else {
                    String path = ThemeManager.getInstance().getLeftSideBgImage();
                    ImageLoader.getInstance().displayImage("file://" + path, ivLeft);
                }
            }
        });
        // Applies the stored style once during setup, so the label, preview and tag are correct
        // before any selection is made.
        onLeftSideBgStyleChanged(leftSideBgStyle);

        // Mirrors the left-side setup, using the right-side getters and setters and the right
        // views.
        ArrayAdapter<String> rightAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, styles);
        int rightSideBgStyle = ThemeManager.getInstance().getRightSideBgStyle();
        if (rightSideBgStyle < 0 || rightSideBgStyle >= styles.length) {
            rightSideBgStyle = 0;
        }
        wstvRight.setSpinnerHint(styles[rightSideBgStyle]);
        wstvRight.setAdapter(rightAdapter);
        wstvRight.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80.0F));
        wstvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThemeManager.getInstance().setRightSideBgStyle(position);
                onRightSideBgStyleChanged(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
                if (position == 0) {
                    ivRight.setImageResource(R.drawable.trans_1px);
                } else {
                    String path = ThemeManager.getInstance().getRightSideBgImage();
                    ImageLoader.getInstance().displayImage("file://" + path, ivRight);
                }
            }
        });
        onRightSideBgStyleChanged(rightSideBgStyle);


        // text color
        ivLeftTextColor.setBackgroundColor(ThemeManager.getInstance().getLeftSideTextColor());
        ivRightTextColor.setBackgroundColor(ThemeManager.getInstance().getRightSideTextColor());

        // Reloads theme values and flags a refresh at the end of setup, even when nothing was
        // changed.
        ThemeManager.getInstance().resetAndReload();
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }

    /**
     * Runs on the main thread because it updates views. Only "sync_pick_color_ok" is handled: its
     * key chooses which of four colors to store, and the preview is then redrawn from ThemeManager
     * rather than from the raw value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }
        LauncherEventData eventData = event.getData();
        switch (event.getWhatHappend()) {
            case "sync_pick_color_ok":
                String key = (String) eventData.getData("key");
                // The event must carry an Integer under "waitToSetColor"; it is unboxed here,
                // before the key is checked.
                int waitToSetColor = (Integer) eventData.getData("waitToSetColor");
                if (!StringUtils.isEmpty(key)) {
                    switch (key) {
                        case "leftSideBgColor":
                            ThemeManager.getInstance().setLeftSideBgColor(waitToSetColor);
                            // Swapping the image for the transparent drawable lets the new
                            // background color show through the view.
                            ivLeft.setImageResource(R.drawable.trans_1px);
                            ivLeft.setBackgroundColor(ThemeManager.getInstance().getLeftSideBgColor());
                            break;
                        case "rightSideBgColor":
                            ThemeManager.getInstance().setRightSideBgColor(waitToSetColor);
                            ivRight.setImageResource(R.drawable.trans_1px);
                            ivRight.setBackgroundColor(ThemeManager.getInstance().getRightSideBgColor());
                            break;
                        case "leftSideTextColor":
                            ThemeManager.getInstance().setLeftSideTextColor(waitToSetColor);
                            ivLeftTextColor.setBackgroundColor(ThemeManager.getInstance().getLeftSideTextColor());
                            break;
                        case "rightSideTextColor":
                            ThemeManager.getInstance().setRightSideTextColor(waitToSetColor);
                            ivRightTextColor.setBackgroundColor(ThemeManager.getInstance().getRightSideTextColor());
                            break;
                        default:
                            break;
                    }
                    // Reached whenever the key is non-empty, including keys that matched no case,
                    // so a reload and refresh still happen for those.
                    ThemeManager.getInstance().resetAndReload();
                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @OnClick(R.id.imageView)
    public void onBackClick() {
        onBack();
        finish();
    }

    @OnClick(R.id.wttvSlide)
    public void onWttvSlideClick() {
        IntentUtils.startActivity(this, SideShortcutSettingsActivity.class);
    }

    @OnClick({R.id.ivLeft, R.id.ivLeftTextColor, R.id.ivRight, R.id.ivRightTextColor})
    public void pickColorClick(View v) {
        Bundle bundle = new Bundle();
        // A null view or an id matching no case falls through with an empty bundle and still opens
        // the color picker.
        if (v != null && v.getId() != 0) {
            switch (v.getId()) {
                case R.id.ivLeft:
                    // The tag set by onLeftSideBgStyleChanged decides what a tap does: 0 builds a
                    // background-color key, and 1 opens the image picker and returns without
                    // starting the color picker.
                    int checked = (int) v.getTag();
                    if (checked == 0) {
                        bundle.putString("key", "leftSideBgColor");
                    } else {
                        onPicSelect(true);
                        return;
                    }
                    break;
                case R.id.ivLeftTextColor:
                    bundle.putString("key", "leftSideTextColor");
                    break;
                case R.id.ivRight:
                    checked = (int) v.getTag();
                    if (checked == 0) {
                        bundle.putString("key", "rightSideBgColor");
                    } else {
                        onPicSelect(false);
                        return;
                    }
                    break;
                case R.id.ivRightTextColor:
                    bundle.putString("key", "rightSideTextColor");
                    break;
            }
        }
        // onLauncherEvent matches the returned key against these same four strings.
        IntentUtils.startActivity(this, ColorPickerActivity.class, bundle);
    }

    /**
     * Opens the picker and stores the first selected crop as this side's background image, then
     * shows it in that side's preview.
     */
    public void onPicSelect(final boolean isLeft) {
        PictureConfig.OnSelectResultCallback callBack = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> list) {
                LogHelper.debug("callBack_result list:" + list);
                if (!CollectionUtils.isEmpty(list)) {
                    String cutPath = list.get(0).getCutPath();
                    LogHelper.debug("callBack_result:" + cutPath);
                    if (!StringUtils.isEmpty(cutPath)) {
                        // Keeps the cropped file's name but places it in the side background
                        // directory. For example, a cut path ending in "/crop/abc.jpg" becomes
                        // getSideBgDir() followed by "abc.jpg".
                        String replacePath = ThemeManager.getInstance().getSideBgDir()
                                + cutPath.substring(cutPath.lastIndexOf("/") + 1);
                        LogHelper.debug("replacePath:" + replacePath);
                        String oldPath;
                        if (isLeft) {
                            oldPath = ThemeManager.getInstance().getLeftSideBgImage();
                        } else {
                            oldPath = ThemeManager.getInstance().getRightSideBgImage();
                        }

                        // The old image is deleted and the crop copied in only when the cropped
                        // file exists. Otherwise the old path is stored and displayed again
                        // unchanged.
                        if (FileUtils.exists(cutPath)) {
                            FileUtils.deleteByPath(oldPath);
                            FileUtils.copyFile(cutPath, replacePath, true);
                            oldPath = replacePath;
                        }
                        if (isLeft) {
                            ThemeManager.getInstance().setLeftSideBgImage(oldPath);
                            ImageLoader.getInstance().displayImage("file://" + oldPath, ivLeft);
                        } else {
                            ThemeManager.getInstance().setRightSideBgImage(oldPath);
                            ImageLoader.getInstance().displayImage("file://" + oldPath, ivRight);
                        }

                    }
                }
            }
        };

        PictureConfigProvider.getInstance().createPictureConfig(1, "105:512", true, true, true).openPhoto(this, callBack);
    }

    /**
     * Only position 1 counts as the image style. Any other value is shown as the color style with
     * tag 0, and pickColorClick reads that tag. Each call also reloads the theme and flags a
     * refresh.
     */
    public void onLeftSideBgStyleChanged(int position) {
        if (position == 1) {
            tvLeftSideStyle.setText(R.string.left_bg_image);

            String path = ThemeManager.getInstance().getLeftSideBgImage();
            ImageLoader.getInstance().displayImage("file://" + path, ivLeft);
            ivLeft.setTag(1);
        } else {
            tvLeftSideStyle.setText(R.string.left_bg_color);
            ivLeft.setBackgroundColor(ThemeManager.getInstance().getLeftSideBgColor());
            ivLeft.setTag(0);
        }
        ThemeManager.getInstance().resetAndReload();
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }

    /**
     * Right-side counterpart of onLeftSideBgStyleChanged, with the same tag rule applied to
     * ivRight.
     */
    public void onRightSideBgStyleChanged(int position) {
        if (position == 1) {
            tvRightSideStyle.setText(R.string.right_bg_image);

            String path = ThemeManager.getInstance().getRightSideBgImage();
            ImageLoader.getInstance().displayImage("file://" + path, ivRight);
            ivRight.setTag(1);
        } else {
            tvRightSideStyle.setText(R.string.right_bg_color);
            ivRight.setBackgroundColor(ThemeManager.getInstance().getRightSideBgColor());
            ivRight.setTag(0);
        }
        ThemeManager.getInstance().resetAndReload();
        LauncherCache.getInstance().setNeedRefreshLauncher(true);
    }

    @Override
    public void onBackPressed() {
        // Here onBack runs after super.onBackPressed; in onBackClick it runs before finish.
        super.onBackPressed();
        onBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }
}
