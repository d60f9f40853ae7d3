/*
 * Lets the user view and edit a personal logo image and a motto, both stored in LauncherCache.
 * initWidget tints the app bar with the theme color, loads the saved logo from a file path, and
 * shows the saved motto or a tap-to-set prompt. Tapping the logo opens the photo picker, and its
 * callback resamples the cropped image, writes it as a PNG into the theme image directory and
 * stores that path; a long press clears the stored path. Tapping the motto opens an input dialog
 * that saves or clears the text and can flag the launcher for a refresh.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.InputType;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getLayoutId, initWidget and isEventBusEnable override hooks of LauncherBasicActivity, and the
 * view fields below are assigned by PersonalSettingsActivity_ViewBinding.
 */
public class PersonalSettingsActivity extends LauncherBasicActivity {

    /**
     * Bound fields are package-private, not private, so the binding class in this package can
     * assign them and set them back to null.
     */
    @BindView(R.id.ibRight)
    ImageButton ibRight;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.wttvMotto)
    WithTitleTextView wttvMotto;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.titleView)
    TextView titleView;
    public HashMap<String, List<LaunchableInfo>> mLaunchableActivityPackageNameHashMap;
    public List<LaunchableInfo> mShareableActivityInfos;
    public boolean mIsCacheClear;
    public Context mContext;
    public SharedPreferences mSharedPreferences;
    public ManageAppNotifyAdapter manageAppNotifyAdapter;
    public boolean isShowing = false;
    /**
     * Logs the crop path of the first result and returns early when that path is empty.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            LocalMedia media = resultList.get(0);
            if (StringUtils.isEmpty(media.getCutPath())) {
                return;
            }
            Logger.log("getCutPath:" + media.getCutPath());

        }
    };

    @Override
    public boolean isEventBusEnable() {
        // Opts in to the event bus, so the @Subscribe method onLauncherEvent can be handed
        // LauncherEvent posts on the main thread.
        return true;
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_settings;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    public void initWidget() {

        // Base setup runs first, then this screen styles and fills its own bound views.
        super.initWidget();

        // The theme color is read each time widgets are set up, so the bar follows the current
        // theme instead of a fixed layout color.
        int primaryColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(primaryColor);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.personal_settings));
        ibRight.setVisibility(View.VISIBLE);
        // showIbRightInfo sets the icon and replaces any earlier click listener on ibRight.
        showIbRightInfo();
        String bitmapSdCardFileUri = LauncherCache.getInstance().getPersonalLogo();
        // The logo is stored as a plain file path. Both an empty value (left by a long press) and
        // a path whose file no longer exists fall back to the bundled icon.
        if (!StringUtils.isEmpty(bitmapSdCardFileUri) && FileUtils.exists(bitmapSdCardFileUri)) {
            ImageLoader.getInstance().displayImage("file://" + bitmapSdCardFileUri, ivLogo);
        } else {
            ivLogo.setImageResource(R.mipmap.ic_share_icon);
        }

        String motto = LauncherCache.getInstance().getMotto();
        // An empty motto, which the dialog stores for blank input, shows the prompt instead of
        // empty text.
        if (StringUtils.isEmpty(motto)) {
            wttvMotto.setContent(R.string.tap_to_set);
        } else {
            wttvMotto.setContent(motto);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        // Null events and events with an empty getWhatHappend are dropped before the switch.
        if (launcherEvent == null) {
            return;
        }
        if (StringUtils.isEmpty(launcherEvent.getWhatHappend())) {
            return;
        }
        Object data = launcherEvent.getData();
        switch (launcherEvent.getWhatHappend()) {
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.ivLogo)
    public void onPicSelect() {
        // Uses only the first picked item, and returns with nothing changed on an empty list or a
        // missing crop path.
        PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                Logger.log("callBack_result list:" + resultList);
                if (CollectionUtils.isEmpty(resultList)) {
                    return;
                }

                LocalMedia localMedia = resultList.get(0);
                String cutPath = localMedia.getCutPath();
                Logger.log("callBack_result:" + cutPath);
                if (StringUtils.isEmpty(cutPath)) {
                    return;
                }

                // Keeps the crop's file name but puts it in the theme image directory, e.g.
                // cutPath "/a/b/abc.jpg" becomes getImageDir() + "abc.jpg".
                String replacePath = ThemeManager.getInstance().getImageDir() + cutPath.substring(cutPath.lastIndexOf("/") + 1);
                Logger.log("replacePath:" + replacePath);

                String defaultPath = ThemeManager.getInstance().getPersonalLogoPath();

                // Decoding happens before the old logo is touched. If it fails, the file at
                // defaultPath is not deleted and the stored path becomes defaultPath.
                Bitmap bitmap = ImageUtils.decodeFileSampled(cutPath, 300);
                if (null != bitmap) {
                    // Deletes the file at getPersonalLogoPath and writes the new PNG to
                    // replacePath, which can be a different path.
                    FileUtils.deleteByPath(defaultPath);
                    ImageUtils.saveBitmapAsPng(bitmap, new File(replacePath));
                } else {
                    // defaultPath may point to a file that is missing; initWidget's exists check
                    // then falls back to the bundled icon on the next open.
                    replacePath = defaultPath;
                }
                // The path is stored before display, so reopening the screen shows the same image.
                LauncherCache.getInstance().setPersonalLogo(replacePath);

                ImageLoader.getInstance().displayImage("file://" + replacePath, ivLogo);
            }
        };
        // openPhoto hands over the local resultCallback; all image work waits until the picker
        // calls onSelectSuccess.
        PictureConfigProvider.getInstance().createPictureConfig(1, "1:1", true, true, true).openPhoto(this, resultCallback);
    }

    @OnLongClick(R.id.ivLogo)
    public boolean onIvLogoLongClick() {
        // Clears only the stored path; the image file on disk stays.
        LauncherCache.getInstance().setPersonalLogo("");
        ivLogo.setImageResource(R.mipmap.ic_share_icon);
        // Returning true consumes the long press, so Android does not also deliver the click that
        // would open the picker.
        return true;
    }

    @OnClick(R.id.wttvMotto)
    public void onWttvDefaultHomeClick() {
        // The current motto is prefilled as the input's starting text.
        String motto = LauncherCache.getInstance().getMotto();
        // autoDismiss(false) keeps the dialog open after input, so each branch of onInput has to
        // call dismiss itself.
        new MaterialDialog.Builder(this)
                .title(R.string.motto)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(ResourceUtils.getInstance().getString(R.string.motto),
                        motto,
                        new MaterialDialog.InputCallback() {

                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Null or empty input clears the motto and restores the prompt,
                                // without setting the refresh flag.
                                if (null == input || StringUtils.isEmpty(input.toString())) {
                                    LauncherCache.getInstance().setMotto("");
                                    wttvMotto.setContent(R.string.tap_to_set);

                                    dialog.dismiss();
                                    return;
                                }


                                String motto = input.toString();
                                Logger.log(motto);

                                LauncherCache.getInstance().setMotto(motto);
                                wttvMotto.setContent(motto);
                                // The launcher refresh flag is raised only when WisdomSettings
                                // reports the personal motto as in use.
                                if (WisdomSettings.getInstance().isUsePersonalMotto()) {
                                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                                }
                                dialog.dismiss();
                            }


                        }).show();
    }

    /**
     * Called from initWidget; shows ibRight with the info icon and opens an explanation dialog on
     * tap.
     */
    public void showIbRightInfo() {
        ibRight.setVisibility(View.VISIBLE);
        ibRight.setImageResource(R.drawable.btn_info);

        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showMessageDialog(PersonalSettingsActivity.this, ResourceUtils.getInstance().getString(R.string.explain),
                        ResourceUtils.getInstance().getString(R.string.personal_settings_desc));
            }
        });
    }


}
