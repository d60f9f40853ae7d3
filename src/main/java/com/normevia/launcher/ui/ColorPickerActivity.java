/*
 * Lets the user pick a color, from a built-in palette image or the current wallpaper, for one
 * theme setting named by the "key" intent extra and kept in witch. Every pick goes through
 * setSelectColor, whether it comes from touching ColorPickerView or from typing a hex value after
 * a long press on the preview swatch. setSelectColor records the pick in waitToSetColor and
 * repaints the swatch and its hex text. Leaving through the back button or the system back key
 * calls onBack, which posts a "sync_pick_color_ok" LauncherEvent with the key and color only when
 * a non-zero color was selected.
 */
package com.normevia.launcher.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.ColorUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.widget.ColorPickerView;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorPickerActivity extends LauncherBasicActivity {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.colorPickerView)
    ColorPickerView colorPickerView;
    /**
     * Wallpaper bitmap offered as a palette by the image button; stays null when no wallpaper was
     * decoded, and onBtnImageClick then does nothing.
     */
    BitmapDrawable bitmapDrawable;
    @BindView(R.id.tvColor)
    TextView tvColor;

    @BindView(R.id.tvColorDesc)
    TextView tvColorDesc;
    /**
     * Incremented once per touch pick from ColorPickerView; colors typed into the dialog are not
     * counted.
     */
    int pickCount = 0;
    /**
     * Color last painted on the swatch; setSelectColor skips the repaint when the same color
     * arrives again, such as repeated touch events on one spot.
     */
    int lastColor = 0;
    @BindView(R.id.layoutHeader)
    View layoutHeader;

    @BindView(R.id.titleView)
    TextView titleView;

    /**
     * Logs the cropped path of the first selected item; resultList must hold at least one entry or
     * get(0) throws.
     */
    private PictureConfig.OnSelectResultCallback resultCallback
            = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                Logger.log("getCutPath:" + localMedia.getCutPath());

            }

        }
    };
    /**
     * Color that onBack reports; 0 means nothing chosen, so fully transparent black (0x00000000)
     * can never be reported.
     */
    int waitToSetColor = 0;
    /**
     * Set by the first call to setSelectColor; onBack posts nothing while it is false.
     */
    boolean userSelected = false;
    /**
     * Theme color key from the intent extra; null when the extra is absent, which turns off the
     * long-press dialog and the swatch refresh in onResume.
     */
    String witch;

    /**
     * Posts only when userSelected is true and waitToSetColor is non-zero; the event data maps
     * "key" to witch and "waitToSetColor" to the int color.
     */
    private void onBack() {
        if (userSelected) {
            Logger.log("waitToSetColor:" + waitToSetColor);
            if (waitToSetColor != 0) {
                LauncherEventData launcherEventData = new LauncherEventData();
                launcherEventData.putData("key", witch);
                launcherEventData.putData("waitToSetColor", waitToSetColor);
                EventBusHelper.post(new LauncherEvent("sync_pick_color_ok", launcherEventData));

            }
        }
    }

    /**
     * Shared sink for touch picks and typed colors. userSelected and waitToSetColor are updated on
     * every call, even for 0. The swatch and hex text change only for a non-zero color that
     * differs from lastColor, so picking 0xFFFF0000 twice repaints once.
     */
    private void setSelectColor(int colorRgb) {
        userSelected = true;
        this.waitToSetColor = colorRgb;
        if (waitToSetColor != 0 && lastColor != colorRgb) {
            Logger.log("witch:" + witch + " color:" + colorRgb);
            lastColor = colorRgb;
            tvColor.setBackgroundColor(waitToSetColor);
            // The hex text is read from the picker view's getColorHtml(), not built from colorRgb.
            tvColorDesc.setText("#" + colorPickerView.getColorHtml());

        }
    }

    /**
     * Reads the "key" extra before deferring to the base class, whose return value is passed on.
     */
    @Override
    public boolean getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("key")) {
            witch = bundle.getString("key");
        } else {
            witch = null;
        }
        return super.getExtra();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_color_picker;
    }

    /**
     * Tints the app bar with the theme color, then looks for a wallpaper file: the desktop
     * wallpaper path first, and the window wallpaper path if that one is empty or its file is
     * gone. With a file present it decodes a bitmap for the image palette and wires the picker.
     * Without one it shows a toast and finishes, so the picker listener is never set.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);

        titleView.setText(ResourceUtils.getInstance().getString(R.string.pick_color));

        String bgPath = ThemeManager.getInstance().getWallpaperPath();
        if (StringUtils.isEmpty(bgPath) || !FileUtils.exists(bgPath)) {
            bgPath = ThemeManager.getInstance().getWindowWallpaperPath();
        }
        if (!StringUtils.isEmpty(bgPath) && FileUtils.exists(bgPath)) {
            Bitmap bm = null;
            try {
                bm = ImageLoader.getInstance().loadImageSync("file://" + bgPath, new ImageSize(500, 500));
            } catch (OutOfMemoryError error) {
                // the wallpaper is then not offered as a palette
            }
            if (bm != null) {
                bitmapDrawable = new BitmapDrawable(getResources(), bm);
            }


            // Height is half the screen width, so on a 1080 px wide screen the picker is 540 px
            // tall.
            colorPickerView.getLayoutParams().height = (int) (0.5 * LauncherHelper.getScreenWidth(this));
            // Starts on the built-in palette image; the image button switches to the wallpaper and
            // the card button switches back.
            colorPickerView.setPaletteDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_color_picker_palette));
            colorPickerView.setColorListener(new ColorPickerView.ColorListener() {
                @Override
                public void onColorSelected(int colorRgb) {
                    // Touch picks are counted, then take the same setSelectColor path as typed
                    // input.
                    pickCount++;
                    setSelectColor(colorRgb);

                }
            });
        } else {
            ToastUtils.show(this, R.string.tips_please_set_wallpaper_first);
            finish();
        }

    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Toolbar back: report the selection first, then finish.
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        onBack();
        finish();
    }

    /**
     * System back: the default handling runs first, then the same report as the toolbar button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    /**
     * Puts the built-in palette image back on the picker.
     */
    @OnClick(R.id.btnCard)
    public void onBtnCardClick() {


        colorPickerView.setPaletteDrawable(ResourceUtils.getInstance().getDrawable(R.drawable.ic_color_picker_palette));


    }

    /**
     * Long press on the swatch opens a hex input dialog. With no key it returns false, leaving the
     * long press unconsumed. Otherwise it returns true as soon as the dialog is shown, before any
     * input arrives.
     */
    @OnLongClick(R.id.tvColor)
    public boolean onBtnCardLongClick() {
        int color = -1;

        if (StringUtils.isEmpty(witch)) {
            return false;
        } else {
            //输入色值
            if (waitToSetColor == 0) {
                switch (witch) {
                    case "themeColor":
                        color = ThemeManager.getInstance().getThemeColor();
                        break;
                    case "lightColor":
                        color = ThemeManager.getInstance().getThemeLightColor();
                        break;
                    case "darkColor":
                        color = ThemeManager.getInstance().getThemeDarkColor();
                        break;
                    case "leftSideBgColor":
                        color = ThemeManager.getInstance().getLeftSideBgColor();
                        break;
                    case "rightSideBgColor":
                        color = ThemeManager.getInstance().getRightSideBgColor();
                        break;
                    case "leftSideTextColor":
                        color = ThemeManager.getInstance().getLeftSideTextColor();
                        break;
                    case "rightSideTextColor":
                        color = ThemeManager.getInstance().getRightSideTextColor();
                        break;
                    case "edgeMaskStartColor":
                        color = ThemeManager.getInstance().getEdgeMaskStartColor();
                        break;
                    case "edgeMaskEndColor":
                        color = ThemeManager.getInstance().getEdgeMaskEndColor();
                        break;
                }
            } else {
                color = waitToSetColor;
            }


            // cancelable(false) and autoDismiss(false) keep the dialog open until onInput gets
            // non-empty text and dismisses it, so blank input leaves it showing; inputType(1) is
            // InputType.TYPE_CLASS_TEXT.
            new MaterialDialog.Builder(this)
                    .title(R.string.input_color)
                    .cancelable(false)
                    .autoDismiss(false)
                    .inputType(1)

                    .input(ResourceUtils.getInstance().getString(R.string.input_here),
                            "#" + ColorUtils.toHexString(color),
                            new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (null != input && !(StringUtils.isEmpty(input.toString()))) {
                                        dialog.dismiss();
                                        String color = input.toString();
                                        // Input without a leading '#' gets one, so "ff0000"
                                        // becomes "#ff0000", which parseColor turns into
                                        // 0xFFFF0000.
                                        if (!color.startsWith("#")) {
                                            color = "#" + color;
                                        }
                                        int colorParse = 0;
                                        try {
                                            colorParse = Color.parseColor(color);
                                        } catch (Exception e) {
                                            // unparsable input leaves the color unchanged
                                        }
                                        // 0 doubles as the parse-failure value, so "#00000000" is
                                        // ignored just like text parseColor rejects.
                                        if (colorParse != 0) {
                                            setSelectColor(colorParse);
                                        }
                                    }
                                }
                            }).show();
        }
        return true;
    }

    @OnClick(R.id.btnImage)
    public void onBtnImageClick() {


        // Switches only when initWidget managed to decode a wallpaper bitmap.
        if (null != bitmapDrawable) {
            colorPickerView.setPaletteDrawable(bitmapDrawable);
        }


    }

    /**
     * Runs on the main thread; null events and ones whose getWhatHappend is empty are passed over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        if (null != event) {
            if (!StringUtils.isEmpty(event.getWhatHappend())) {
                event.getData();

                switch (event.getWhatHappend()) {

                }

            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Every resume repaints the swatch with the stored theme value for witch; waitToSetColor and
     * lastColor keep their values, so a pending selection is still reported on exit.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!StringUtils.isEmpty(witch)) {

            switch (witch) {
                case "themeColor":

                    tvColor.setBackgroundColor(ThemeManager.getInstance().getThemeColor());
                    break;
                case "lightColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getThemeLightColor());

                    break;
                case "darkColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getThemeDarkColor());

                    break;
                case "leftSideBgColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getLeftSideBgColor());

                    break;
                case "rightSideBgColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getRightSideBgColor());

                    break;
                case "leftSideTextColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getLeftSideTextColor());

                    break;
                case "rightSideTextColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getRightSideTextColor());

                    break;
                case "edgeMaskStartColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskStartColor());

                    break;
                case "edgeMaskEndColor":
                    tvColor.setBackgroundColor(ThemeManager.getInstance().getEdgeMaskEndColor());

                    break;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the screen as no longer showing once it stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }


    public Context mContext;
    public boolean mIsCacheClear;
    public boolean isShowing = false;

}
