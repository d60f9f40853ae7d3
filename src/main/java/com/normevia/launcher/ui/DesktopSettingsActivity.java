/*
 * Desktop settings screen: on setup, each control shows the value stored in LauncherSettings, and
 * each change is written straight back, usually followed by setNeedRefreshLauncher(true) on
 * LauncherCache. Spinners store list positions, sometimes shifted: home pages by -1 and icon size
 * by +1. The three color swatches open ColorPickerActivity with a "key" extra. The picked color
 * comes back as a "sync_pick_color_ok" LauncherEvent, which writes it into ThemeManager and
 * repaints the swatch. The two wallpaper entries open an image picker and copy the first cropped
 * result into a ThemeManager directory before re-applying the theme.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.luck.picture.lib.model.PictureConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.entity.LocalMedia;
import com.normevia.launcher.app.PictureConfigProvider;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesktopSettingsActivity extends LauncherBasicActivity {
    /**
     * Container of the three color swatches; visible only while the pick-color setting is on, set
     * both in initWidget and by the wsbtvPickColor switch.
     */
    @BindView(R.id.layoutPickColor) View layoutPickColor;
    @BindView(R.id.layoutHomePagerSettings) View layoutHomePagerSettings;

    @BindView(R.id.wttvSetWallpaper) WithTitleTextView wttvSetWallpaper;
    @BindView(R.id.wttvSetWindowWallpaper) WithTitleTextView wttvSetWindowWallpaper;
    /**
     * Shows the window wallpaper height in pixels as plain text; filled in by initWidget and
     * updated by the height dialog.
     */
    @BindView(R.id.wttvWindowWallPaperHeight) WithTitleTextView wttvWindowWallPaperHeight;
    @BindView(R.id.wsbtvShowWindowWallpaper) WithSwitchButtonTextView wsbtvShowWindowWallpaper;
    @BindView(R.id.wsbtvPickColor) WithSwitchButtonTextView wsbtvPickColor;
    @BindView(R.id.wsbtvCreateShortcut) WithSwitchButtonTextView wsbtvCreateShortcut;
    @BindView(R.id.wstvDesktopEffect) WithSpinnerTextView wstvDesktopEffect;
    @BindView(R.id.wstvDesktopStyle) WithSpinnerTextView wstvDesktopStyle;
    @BindView(R.id.wstvDesktopDoubleClick) WithSpinnerTextView wstvDesktopDoubleClick;
    @BindView(R.id.wstvDesktopLines) WithSpinnerTextView wstvDesktopLines;
    @BindView(R.id.wstvDesktopColumns) WithSpinnerTextView wstvDesktopColumns;
    @BindView(R.id.wstvLeftPage) WithSpinnerTextView wstvLeftPage;
    @BindView(R.id.wstvRightPage) WithSpinnerTextView wstvRightPage;

    @BindView(R.id.wstvAppIconSizeLevel) WithSpinnerTextView wstvAppIconSizeLevel;
    @BindView(R.id.wstvAppIconPictureLevel) WithSpinnerTextView wstvAppIconPictureLevel;

    @BindView(R.id.wsbtvShowAppName) WithSwitchButtonTextView wsbtvShowAppName;
    @BindView(R.id.wsbtvShowAppIconShadow) WithSwitchButtonTextView wsbtvShowAppIconShadow;

    /**
     * Each swatch's background shows the current color for one theme slot; a click opens the
     * picker with that slot's key.
     */
    @BindView(R.id.tvThemeColor) TextView tvThemeColor;
    @BindView(R.id.tvLightColor) TextView tvLightColor;
    @BindView(R.id.tvDarkColor) TextView tvDarkColor;

    @BindView(R.id.wsbtvHaveHiddenNavigationBar) WithSwitchButtonTextView wsbtvHaveHiddenNavigationBar;
    @BindView(R.id.wsbtvSomethingWorngWhenHiddenNavigationBar) WithSwitchButtonTextView wsbtvSomethingWorngWhenHiddenNavigationBar;


    /**
     * Gets the screen title in initWidget, while appBarLayout below is tinted with the theme color
     * in onCreate.
     */
    @BindView(R.id.titleView) TextView titleView;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_desktop_settings;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleView.setText(R.string.desktop_settings);

        // Position 0 of home_pagers stands for stored page -1 (none). Position p shows page p-1,
        // so the left and right spinners convert with +1 on read and -1 on write.
        String[] homePagerArray = ResourceUtils.getInstance().getStringArray(R.array.home_pagers);
        ArrayAdapter<String> homePagerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, homePagerArray);

        // A stored left page of 0 shows homePagerArray[1], and -1 shows homePagerArray[0]. Nothing
        // clamps this index, so the stored value must lie in -1 to length-2.
        int leftIndex = LauncherSettings.getInstance().getHomePage("left")+1;
        wstvLeftPage.setSpinnerHint(homePagerArray[leftIndex]);
        wstvLeftPage.setAdapter(homePagerAdapter);
        // 150 dp is converted to pixels for the current screen density; the other spinners use 150
        // or 80 dp the same way.
        wstvLeftPage.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvLeftPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives -1, the "no page" choice, which skips every conflict check
                // below.
                int pageIndex = position-1;
                // A real page already on the right cannot also be the left page. The toast is
                // shown and nothing is stored.
                if(pageIndex != -1 && pageIndex == LauncherSettings.getInstance().getHomePage("right")){
                    ToastUtils.show(DesktopSettingsActivity.this, R.string.error_can_not_same_in_home_pager);
                }else {
                    // Index -1 is always stored; any other page is stored only if no slot (left,
                    // right or middle) already holds the chosen value. Picking the page the left
                    // side already has is therefore rejected too.
                    if(pageIndex == -1 || (LauncherSettings.getInstance().getHomePage("right") != pageIndex &&
                            LauncherSettings.getInstance().getHomePage("left") != pageIndex &&
                            LauncherSettings.getInstance().getHomePage("middle") != pageIndex)){
                        // position - 1 equals pageIndex, so the value stored is the page index,
                        // with -1 for none.
                        LauncherSettings.getInstance().setHomePage("left", position - 1);
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                    }
                    else {
                        ToastUtils.show(DesktopSettingsActivity.this, R.string.error_only_one_same_pager);
                    }
                }
            }
        });


        // Same mapping as the left side: stored right page k shows homePagerArray[k+1], with no
        // bounds clamp.
        int rightIndex = LauncherSettings.getInstance().getHomePage("right")+1;
        wstvRightPage.setSpinnerHint(homePagerArray[rightIndex]);
        wstvRightPage.setAdapter(homePagerAdapter);
        wstvRightPage.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvRightPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pageIndex = position-1;
                // Mirror of the left-side check: a real page already on the left is rejected for
                // the right.
                if(pageIndex != -1 && pageIndex == LauncherSettings.getInstance().getHomePage("left")){
                    ToastUtils.show(DesktopSettingsActivity.this, R.string.error_can_not_same_in_home_pager);
                }else {
                    // Only page index 1 is checked against all three slots here. Choosing position
                    // 2 (page 1) while middle holds 1 shows a toast, but choosing position 3 (page
                    // 2) while middle holds 2 is stored.
                    if(pageIndex == 1 && (LauncherSettings.getInstance().getHomePage("right") == 1 ||
                            LauncherSettings.getInstance().getHomePage("left") == 1 ||
                            LauncherSettings.getInstance().getHomePage("middle") == 1 )){
                        ToastUtils.show(DesktopSettingsActivity.this, R.string.error_only_one_same_pager);
                    }else {
                        // Stores the page index (position - 1) for the right side and flags the
                        // launcher for rebuild.
                        LauncherSettings.getInstance().setHomePage("right", position - 1);
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                    }
                }
            }
        });

        // Each switch gets setChecked before its listener is attached, so loading the stored value
        // cannot fire the listener and write back or flag a refresh.
        wsbtvShowAppName.setChecked(LauncherSettings.getInstance().isShowAppName());
        wsbtvShowAppName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setShowAppName(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        wsbtvShowAppIconShadow.setChecked(LauncherSettings.getInstance().isShowAppIconShadow());
        wsbtvShowAppIconShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setShowAppIconShadow(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        wsbtvShowWindowWallpaper.setChecked(LauncherSettings.getInstance().isShowWindowWallpaper());
        wsbtvShowWindowWallpaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setShowWindowWallpaper(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // The info button only shows an explanatory dialog; the null argument passes no callback.
        wsbtvCreateShortcut.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(DesktopSettingsActivity.this, R.string.tips, R.string.enable_app_create_shortcut, null);
            }
        });
        wsbtvCreateShortcut.setChecked(LauncherSettings.getInstance().isEnableCreateShortcut());
        // Unlike most settings here, this switch stores the flag without calling
        // setNeedRefreshLauncher.
        wsbtvCreateShortcut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setEnableCreateShortcut(isChecked);
            }
        });

        // A stored height of zero or below is shown as two fifths of the screen height.
        // Multiplying before dividing in integers gives, for a 1920 px screen, 1920*2/5 = 768.
        int windowHeight = LauncherSettings.getInstance().getWindowWallpaperHeight();
        if(windowHeight<=0){
            windowHeight = LauncherHelper.getScreenHeight(this)*2/5;
        }
        wttvWindowWallPaperHeight.setContent(""+windowHeight);

        wsbtvPickColor.setChecked(LauncherSettings.getInstance().isPickColor());
        // Besides storing the flag, the listener shows or hides the color panel at once, so the
        // swatches appear without reopening the screen.
        wsbtvPickColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setPickColor(isChecked);
                if(isChecked){
                    layoutPickColor.setVisibility(View.VISIBLE);
                }
                else {
                    layoutPickColor.setVisibility(View.GONE);
                }
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        // The stored picture level is used directly as an array index with no clamp, so it must
        // lie in 0 to levels.length-1.
        String[] levels = ResourceUtils.getInstance().getStringArray(R.array.app_icon_picture_level_values);
        ArrayAdapter plAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels);
        int plLevel = LauncherSettings.getInstance().getPictureLevel();
        wstvAppIconPictureLevel.setSpinnerHint(levels[plLevel]);
        wstvAppIconPictureLevel.setAdapter(plAdapter);
        wstvAppIconPictureLevel.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80));
        wstvAppIconPictureLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setPictureLevel(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });


        String[] levels_size = ResourceUtils.getInstance().getStringArray(R.array.app_icon_size_level_values);
        ArrayAdapter la = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels_size);
        // Icon size level is stored 1-based: a stored 3 selects index 2. A stored value out of
        // range, such as 0, falls back to index 0.
        int level = LauncherSettings.getInstance().getAppIconSizeLevel()-1;
        if(level < 0 || level >= la.getCount()){
            level = 0;
        }
        wstvAppIconSizeLevel.setSpinnerHint(levels_size[level]);
        wstvAppIconSizeLevel.setAdapter(la);
        wstvAppIconSizeLevel.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80));
        wstvAppIconSizeLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the 0-based position back to the 1-based stored level.
                LauncherSettings.getInstance().setAppIconSizeLevel(position + 1);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });


        String[] columnsValues = ResourceUtils.getInstance().getStringArray(R.array.desktop_columns_values);
        ArrayAdapter ca = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, columnsValues);
        // Columns are stored as a 0-based position; an out-of-range value shows the first entry.
        int columns = LauncherSettings.getInstance().getDesktopColumns();
        if(columns < 0 || columns >= ca.getCount()){
            columns = 0;
        }
        wstvDesktopColumns.setSpinnerHint(columnsValues[columns]);
        wstvDesktopColumns.setAdapter(ca);
        wstvDesktopColumns.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80));
        wstvDesktopColumns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setDesktopColumns(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });


        String[] linesValues = ResourceUtils.getInstance().getStringArray(R.array.desktop_lines_values);
        ArrayAdapter la_lines = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, linesValues);
        int desktopLines = LauncherSettings.getInstance().getDesktopLines();
        // Unlike the other spinners, an out-of-range line count falls back to index 2, not 0.
        if(desktopLines < 0 || desktopLines >= la_lines.getCount()){
            desktopLines = 2;
        }
        wstvDesktopLines.setSpinnerHint(linesValues[desktopLines]);
        wstvDesktopLines.setAdapter(la_lines);
        wstvDesktopLines.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 80));
        wstvDesktopLines.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setDesktopLines(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        String[] styleArray = ResourceUtils.getInstance().getStringArray(R.array.desktop_style);
        ArrayAdapter dsa = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, styleArray);
        int styleIndex = LauncherSettings.getInstance().getDesktopStyle();
        if(styleIndex < 0 || styleIndex >= dsa.getCount()){
            styleIndex = 0;
        }

        // Sets the color panel's initial visibility from the stored flag; afterwards only the
        // wsbtvPickColor listener changes it.
        if(LauncherSettings.getInstance().isPickColor()){
            layoutPickColor.setVisibility(View.VISIBLE);
        }else {
            layoutPickColor.setVisibility(View.GONE);
        }
        wstvDesktopStyle.setSpinnerHint(styleArray[styleIndex]);
        wstvDesktopStyle.setAdapter(dsa);
        wstvDesktopStyle.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvDesktopStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setDesktopStyle(position);
                // The theme is re-applied right after the style is stored, before the refresh
                // flag, so it already uses the new style.
                ThemeManager.getInstance().applyTheme();
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        String[] effects = ResourceUtils.getInstance().getStringArray(R.array.desktop_effects);
        ArrayAdapter de = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, effects);
        int effectIndex = LauncherSettings.getInstance().getDesktopEffect();
        if(effectIndex < 0 || effectIndex >= de.getCount()){
            effectIndex = 0;
        }
        wstvDesktopEffect.setSpinnerHint(effects[effectIndex]);
        wstvDesktopEffect.setAdapter(de);
        wstvDesktopEffect.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvDesktopEffect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LauncherSettings.getInstance().setDesktopEffect(position);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });


        String[] launchables = ResourceUtils.getInstance().getStringArray(R.array.desktop_double_click_launchables);
        ArrayAdapter dc = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, launchables);
        // An out-of-range double-click action falls back to index 1.
        int dclIndex = LauncherSettings.getInstance().getDesktopDoubleClick();
        if(dclIndex < 0 || dclIndex >= dc.getCount()){
            dclIndex = 1;
        }
        wstvDesktopDoubleClick.setSpinnerHint(launchables[dclIndex]);
        wstvDesktopDoubleClick.setAdapter(dc);
        wstvDesktopDoubleClick.getSpinner().setMinimumWidth(DensityUtils.dipToPx(this, 150));
        wstvDesktopDoubleClick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the choice is stored; this listener does not flag the launcher for a
                // refresh.
                LauncherSettings.getInstance().setDesktopDoubleClick(position);
            }
        });


        wsbtvHaveHiddenNavigationBar.setChecked(LauncherSettings.getInstance().isHaveHiddenNavigationBar());
        wsbtvHaveHiddenNavigationBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setHaveHiddenNavigationBar(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });
        wsbtvHaveHiddenNavigationBar.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(DesktopSettingsActivity.this, R.string.tips, R.string.pref_preferred_have_hidden_navigation_bar_desc, null);
                // Besides showing the explanation, a click on the info button also flags the
                // launcher for a refresh, although no setting changed.
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });

        wsbtvSomethingWorngWhenHiddenNavigationBar.setChecked(LauncherSettings.getInstance().isSomethingWrongWhenHiddenNavigationBar());
        wsbtvSomethingWorngWhenHiddenNavigationBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherSettings.getInstance().setSomethingWrongWhenHiddenNavigationBar(isChecked);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });
        // Same as the hidden-navigation-bar info button: it shows its explanation and also flags a
        // refresh.
        wsbtvSomethingWorngWhenHiddenNavigationBar.setOnIbInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.getInstance().showConfirmDialog(DesktopSettingsActivity.this, R.string.tips, R.string.pref_preferred_something_worng_when_hidden_navigation_bar_desc, null);
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });
    }

    @OnClick(R.id.layoutBack)
    public void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // appBarLayout is used right after super.onCreate, so it must already be bound when that
        // call returns.
        super.onCreate(savedInstanceState);
        int themeColor = ThemeManager.getInstance().getThemeColor();//主题色

        appBarLayout.setBackgroundColor(themeColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        wstvRightPage.setOnItemClickListener(null);
        wstvRightPage = null;

        wstvLeftPage.setOnItemClickListener(null);
        wstvLeftPage = null;

        wstvAppIconPictureLevel.setOnItemClickListener(null);
        wstvAppIconPictureLevel = null;

        wstvAppIconSizeLevel.setOnItemClickListener(null);
        wstvAppIconSizeLevel = null;

        wstvDesktopDoubleClick.setOnItemClickListener(null);
        wstvDesktopDoubleClick = null;

        wstvDesktopEffect.setOnItemClickListener(null);
        wstvDesktopEffect = null;

        wstvDesktopLines.setOnItemClickListener(null);
        wstvDesktopLines = null;

        wstvDesktopColumns.setOnItemClickListener(null);
        wstvDesktopColumns = null;

        wstvDesktopStyle.setOnItemClickListener(null);
        wstvDesktopStyle = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(final LauncherEvent event) {
        if (event == null || StringUtils.isEmpty(event.getWhatHappend())) {
            return;
        }

        final LauncherEventData data = event.getData();

        switch (event.getWhatHappend()) {
            // The payload must be non-null. It carries a String under "key" and an Integer under
            // "waitToSetColor"; the (Integer) cast is unboxed to int, so a missing color cannot be
            // handled.
            case "sync_pick_color_ok": {
                String key = (String)data.getData("key");
                int waitToSetColor = (Integer) data.getData("waitToSetColor");
                // An empty key skips everything. An unknown key still reaches applyTheme and the
                // refresh flag through the default branch. For example, key "lightColor" stores
                // the color as the light theme color and paints tvLightColor with it.
                if(!StringUtils.isEmpty(key)){
                    switch (key) {
                        case "themeColor":
                            ThemeManager.getInstance().setThemeColor(waitToSetColor);
                            tvThemeColor.setBackgroundColor(waitToSetColor);
                            break;
                        case "lightColor":
                            ThemeManager.getInstance().setThemeLightColor(waitToSetColor);
                            tvLightColor.setBackgroundColor(waitToSetColor);
                            break;
                        case "darkColor":
                            ThemeManager.getInstance().setThemeDarkColor(waitToSetColor);
                            tvDarkColor.setBackgroundColor(waitToSetColor);
                            break;
                        default:
                            break;
                    }
                    ThemeManager.getInstance().applyTheme();
                    LauncherCache.getInstance().setNeedRefreshLauncher(true);
                }
            }
            // Event names other than "sync_pick_color_ok" match no case and are ignored.
            break;
        }
    }

    @Override
    protected void onResume() {
        // Runs every time the screen becomes visible again, for example when returning from
        // ColorPickerActivity, so the swatches show the latest stored colors.
        super.onResume();
        int themeColorInt = ThemeManager.getInstance().getThemeColor();
        // A stored value of 0 counts as unset, and the swatch falls back to the default color. A
        // fully transparent black (0x00000000) is therefore shown as the default too.
        if(themeColorInt != 0){
            tvThemeColor.setBackgroundColor(themeColorInt);
        }else {
            tvThemeColor.setBackgroundColor(ThemeManager.getInstance().getDefaultThemeColor());
        }

        int lightColor = ThemeManager.getInstance().getThemeLightColor();
        if(lightColor != 0){
            tvLightColor.setBackgroundColor(lightColor);
        }else {
            tvLightColor.setBackgroundColor(ThemeManager.getInstance().getDefaultThemeLightColor());
        }

        int darkColor = ThemeManager.getInstance().getThemeDarkColor();
        if(darkColor != 0){
            tvDarkColor.setBackgroundColor(darkColor);
        }else {
            tvDarkColor.setBackgroundColor(ThemeManager.getInstance().getDefaultThemeDarkColor());
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish() is called after the default back handling as well.
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.tvThemeColor, R.id.tvLightColor, R.id.tvDarkColor})
    public void pickColorClick(View v){
        // The "key" put here is the same string that onLauncherEvent switches on. An id matching
        // no case leaves the bundle empty, and the picker still opens.
        Bundle bundle = new Bundle();
        if(v!=null && v.getId() != 0){
            switch (v.getId()){
                case R.id.tvThemeColor:
                    bundle.putString("key", "themeColor");
                    break;
                case R.id.tvLightColor:
                    bundle.putString("key", "lightColor");
                    break;
                case R.id.tvDarkColor:
                    bundle.putString("key", "darkColor");
                    break;
            }
        }
        IntentUtils.startActivity(this, ColorPickerActivity.class, bundle);
    }

    /**
     * 设置主屏幕壁纸
     */
    @OnClick(R.id.wttvSetWallpaper)
    public void onWttvSetWallpaperClick(){
        // Only the first selected item is used, and its cropped path is taken rather than the
        // original.
        PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> list) {
                Logger.debug("callBack_result list:"+list);
                if(!CollectionUtils.isEmpty(list)){
                    String localPath = list.get(0).getCutPath();
                    Logger.debug("callBack_result:"+localPath);
                    // Takes the file name after the last '/', for example "crop.jpg" from
                    // ".../crop.jpg". The wallpaper directory, the millisecond count and the name
                    // are joined with no added separator.
                    String name = localPath.substring(localPath.lastIndexOf("/")+1);
                    String replacePath = ThemeManager.getInstance().getWallpaperDir()+ DateUtils.getCurrentTimeMillis()+name;//以当前时间加文件名命名
                    Logger.debug("replacePath:"+replacePath);

                    // Nothing is changed unless the cropped file exists. The old wallpaper is
                    // deleted before the copy, and because the new name carries the timestamp,
                    // that delete cannot remove the new copy.
                    if(FileUtils.isExists(localPath)){
                        //1-删除旧的壁纸文件
                        FileUtils.deleteFile(ThemeManager.getInstance().getWallpaperPath());
                        //2-复制文件到相应目录
                        FileUtils.copyFile(localPath, replacePath, true);
                        //3-修改壁纸路径的值为此路径
                        ThemeManager.getInstance().setWallpaperPath(replacePath);
                        //4-清除缓存
                        FileUtils.deleteFile(ThemeManager.getInstance().getBlurWallpaperPath());
                        // Clears the whole ImageLoader disk and memory caches, not just the
                        // wallpaper entries, after the blurred wallpaper file is deleted.
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();

                        ThemeManager.getInstance().applyTheme();
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                    }
                }
            }
        };
        // The key is "width:height" of the screen in pixels, for example "1080:1920", and is
        // passed to the picker config together with the other fixed arguments.
        String key = LauncherHelper.getScreenWidth(this)+":"+LauncherHelper.getScreenHeight(this);
        PictureConfigProvider.getInstance().createPictureConfig(1, key, true, true, true).openPhoto(this, resultCallback);
    }


    @OnClick(R.id.wttvWindowWallPaperHeight)
    public void onWttvWindowWallPaperHeightClick(){
        // Valid heights range from two fifths of the screen height up to the full height; on a
        // 1920 px screen that is 768 to 1920. Both bounds are formatted into the hint strings.
        final int screenHeight = LauncherHelper.getScreenHeight(this);
        final int min = screenHeight*2/5;
        String hint = ResourceUtils.getInstance().getString(R.string.set_window_wallpaper_height_rule, min, screenHeight);
        final String floatHint = ResourceUtils.getInstance().getString(R.string.set_window_wallpaper_height_rule_desc, min, screenHeight);

        int defaultHeight = LauncherSettings.getInstance().getWindowWallpaperHeight();
        // Only a negative stored height is replaced here, while initWidget also replaces 0. A
        // stored 0 therefore pre-fills the input with "0".
        if(defaultHeight<0){
            defaultHeight = screenHeight*2/5;
        }

        // autoDismiss(false) keeps the dialog open after input, so every branch of the callback
        // calls dismiss itself.
        new MaterialDialog.Builder(this)
                .title(R.string.set_window_wallpaper_height)
                .cancelable(true)
                .autoDismiss(false)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(hint, ""+defaultHeight, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if(input!=null && !StringUtils.isEmpty(input.toString())){
                            int height = 0;
                            // A value that fails to parse, such as one too large for an int,
                            // leaves height at 0, and the range check below then rejects it.
                            try {
                                height = Integer.parseInt(input.toString());
                            }catch (Exception e){

                            }
                            // On a 1920 px screen, "5000" and "500" both close the dialog and show
                            // the rule toast, while "1000" is saved and displayed.
                            if(height == 0 || height < min || height > screenHeight){
                                dialog.dismiss();
                                ToastUtils.showText(floatHint);
                            }else {
                                LauncherSettings.getInstance().setWindowWallpaperHeight(height);
                                wttvWindowWallPaperHeight.setContent(""+height);
                                dialog.dismiss();
                            }
                        }
                        else {
                            // Empty input only displays the minimum height. Nothing is stored, so
                            // the saved value stays unchanged.
                            wttvWindowWallPaperHeight.setContent(""+min);
                            dialog.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * 设置窗口壁纸
     */
    @OnClick(R.id.wttvSetWindowWallpaper)
    public void onWttvSetWindowWallpaperClick(){
        // Works like the home wallpaper callback, except that the stored file name has no
        // timestamp prefix and no blurred file or ImageLoader cache is cleared.
        PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> list) {
                Logger.debug("callBack_result list:"+list);
                if(!CollectionUtils.isEmpty(list)){
                    String localPath = list.get(0).getCutPath();
                    Logger.debug("callBack_result:"+localPath);
                    String name = localPath.substring(localPath.lastIndexOf("/")+1);
                    String replacePath = ThemeManager.getInstance().getWindowWallpaperDir()+name;
                    Logger.debug("replacePath:"+replacePath);

                    // When the new name matches the old window wallpaper path, deleting first and
                    // copying second leaves the new file in place.
                    if(FileUtils.isExists(localPath)){
                        //1-删除旧的窗口壁纸文件
                        FileUtils.deleteFile(ThemeManager.getInstance().getWindowWallpaperPath());
                        //2-复制文件到相应目录
                        FileUtils.copyFile(localPath, replacePath, true);
                        //3-修改窗口壁纸路径的值为此路径
                        ThemeManager.getInstance().setWindowWallpaperPath(replacePath);

                        ThemeManager.getInstance().applyTheme();
                        LauncherCache.getInstance().setNeedRefreshLauncher(true);
                    }
                }
            }
        };
        // Here the picker key comes from LauncherHelper.getWindowWallpaperAspect instead of the
        // screen width:height string.
        String key = LauncherHelper.getWindowWallpaperAspect(this);
        PictureConfigProvider.getInstance().createPictureConfig(1, key, true, true, true).openPhoto(this, resultCallback);
    }
}
