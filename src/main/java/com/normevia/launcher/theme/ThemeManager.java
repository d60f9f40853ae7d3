/*
 * Keeps the launcher's theme state in a lazily created singleton: theme colors, desktop and window
 * wallpaper paths, side-panel backgrounds and edge-mask colors, most of them cached in fields and
 * persisted in the "launcher_theme" preferences. init() must run before anything that reads or
 * writes prefs; it loads stored colors, builds the style drawables and hands side-panel
 * backgrounds to FantasyDrawerLayoutShareData. Changing a wallpaper path leads into
 * updateThemeFromWallpaper(), which derives the three theme colors from the wallpaper with
 * Palette, stores them and reapplies the theme. Desktop style numbers from LauncherSettings select
 * colors and state-list drawables, and the remaining methods build file paths under the theme and
 * save directories.
 */
package com.normevia.launcher.theme;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.graphics.Palette;

import com.github.mzule.fantasyslide.FantasyDrawerLayoutShareData;
import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.utils.ColorUtils;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.utils.LogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.normevia.launcher.app.Launcher;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 主题管理类
 */
public class ThemeManager {
    /**
     * Single shared instance, created on the first getInstance() call and set back to null by
     * clearCachedValues().
     */
    private static ThemeManager instance;

    private  String themeName;
    /**
     * Preference store "launcher_theme". It is null until init() assigns it, so every getter or
     * setter that touches prefs needs init() to have run on this instance first.
     */
    SharedPreferencesUtils prefs;
    private String wallpaperPath;
    private String windowWallpaperPath;
    private String blurWallpaperPath;

    /**
     * These side-panel and edge-mask settings are boxed Integer or String so that null means "not
     * read yet". Each getter loads its value from prefs on first use and caches it until a setter
     * or clearCachedValues() replaces it.
     */
    Integer leftSideBgColor, rightSideBgColor;
    Integer leftSideBgStyle, rightSideBgStyle;
    String leftSideBgImage, rightSideBgImage;
    Integer leftSideTextColor, rightSideTextColor;
    Integer edgeMaskStartColor, edgeMaskEndColor;

    /**
     * Derived colors: lighterThemeColor and darkerThemeColor are recomputed from themeColor in
     * loadThemeColors() and are never written to prefs.
     */
    private int lighterThemeColor;
    Bitmap cachedBitmap = null;
    /**
     * The three base colors (themeColor, themeDarkColor, themeLightColor) are stored under prefs
     * keys of the same names. When the dark or light color is loaded, a value of 0 counts as
     * unset.
     */
    private int themeColor;
    private int darkerThemeColor;
    private int themeDarkColor;
    private int themeLightColor;

    /**
     * Loaded lazily by getMenuIconDrawable() and reloaded on every applyTheme().
     */
    private Drawable menuIcon;

    /**
     * Only creates the object. It has no prefs until init() is called on it, as resetAndReload()
     * does.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    private void loadMenuIcon() {


        // If this returns null, a second lookup follows. If both return null, menuIcon stays null
        // and getMenuIconDrawable() tries again on its next call.
        menuIcon = ResourceUtils.getInstance().getDrawable(R.drawable.ic_action_menu_circle);

        if (menuIcon == null) {
            menuIcon = ResourceUtils.getInstance().getDrawable(R.drawable.ic_action_menu_circle);

        }
    }

    public String getTemplateBenePath() {
        // Points into the current theme's folder under the external themes directory.
        // getThemeTemplatePath() builds the same file name under the directory from
        // getThemesDirectory() instead.
        return getBaseThemeDir() + "template.bene";
    }

    public String getThemeZipPath() {
        // Java evaluates the left operand first, so getBaseThemeDir() runs getThemeName() before
        // the themeName field is read. Example: with no name set, the result is <external themes
        // dir>Default/Default.zip, a zip inside the theme's own folder.
        return getBaseThemeDir() + themeName + ".zip";
    }

    public String getThemeName() {
        // An empty or null name is replaced by "Default" and kept. Until a name is set, every
        // directory helper built on getThemeName() therefore resolves to the Default theme.
        if (StringUtils.isEmpty(themeName)) {
            themeName = "Default";
        }
        return themeName;
    }


    /**
     * 使用主题
     */
    public void applyTheme() {
        // Colors must load first because both drawable builders read themeColor, darkerThemeColor
        // and themeDarkColor. Left at 0, those fields would produce transparent-black drawables.
        loadThemeColors();
        int desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        createStateDrawable(desktopStyle);
        createSideDrawable(desktopStyle);
        loadMenuIcon();
    }

    /**
     * 根据背景图更新主题颜色
     */
    public void updateThemeFromWallpaper() {
        // With the pick-color setting on, the stored colors are simply reapplied and no wallpaper
        // is analysed.
        if (LauncherSettings.getInstance().isPickColor()) {
            applyTheme();
        } else {
            String wallpaperFile = getWallpaperPath();
            // The window wallpaper is used when the desktop wallpaper path is empty or its file is
            // gone, and it is always used under desktop style 0.
            if (StringUtils.isEmpty(wallpaperFile) || !FileUtils.exists(wallpaperFile) || LauncherSettings.getInstance().getDesktopStyle() == 0) {
                wallpaperFile = getWindowWallpaperPath();
            }
            Bitmap bitmap = null;
            if (!StringUtils.isEmpty(wallpaperFile)) {
                // GIFs go through GifDrawable instead of ImageLoader: the current frame is read
                // from the file descriptor and the drawable is recycled straight after. A null
                // descriptor or any exception falls back to a 40x40 bitmap filled with the current
                // theme color.
                if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(wallpaperFile))) {
                    RandomAccessFile stream = null;
                    try {
                        stream = new RandomAccessFile(wallpaperFile, "r");
                        FileDescriptor fd = stream.getFD();
                        if (fd == null) {
                            bitmap = ImageUtils.createSolidBitmap(40, 40, ThemeManager.getInstance().getThemeColor());
                        } else {
                            GifDrawable gifDrawable = new GifDrawable(fd);
                            bitmap = gifDrawable.getCurrentFrame();
                            gifDrawable.recycle();
                        }
                    } catch (Exception e) {
                        bitmap = ImageUtils.createSolidBitmap(40, 40, ThemeManager.getInstance().getThemeColor());
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else if (FileUtils.exists(wallpaperFile)) {
                    // loadImageSync blocks the calling thread until the image is decoded. It is
                    // only attempted when the file exists.
                    bitmap = ImageLoader.getInstance().loadImageSync("file://" + wallpaperFile);
                }
            }

            // No usable image: the resource default colors are stored and applied immediately,
            // without waiting for a palette.
            if (bitmap == null) {
                themeColor = ResourceUtils.getInstance().getColor(R.color.theme_color);
                themeDarkColor = ResourceUtils.getInstance().getColor(R.color.theme_dark_color);
                themeLightColor = ResourceUtils.getInstance().getColor(R.color.theme_light_color);
                prefs.putInt("themeColor", themeColor);
                prefs.putInt("themeDarkColor", themeDarkColor);
                prefs.putInt("themeLightColor", themeLightColor);
                applyTheme();
            } else {

                // generate(listener) runs asynchronously, so this method returns before the colors
                // change. Code that reads the theme colors right after this call still sees the
                // old values until the listener has stored and applied the new ones.
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {

                        Palette.Swatch darkVibrant = palette.getVibrantSwatch();
                        Palette.Swatch darkMuted = palette.getDarkVibrantSwatch();

                        Palette.Swatch vibrant = palette.getLightVibrantSwatch();
                        Palette.Swatch muted = palette.getMutedSwatch();

                        Palette.Swatch lightVibrant = palette.getDarkMutedSwatch();
                        Palette.Swatch lightMuted = palette.getLightMutedSwatch();

                        // Each of these calls also resets its field to the resource default. A
                        // color whose swatch and fallback swatch are both missing therefore ends
                        // up at that default.
                        themeColor = getDefaultThemeColor();
                        themeLightColor = getDefaultThemeLightColor();
                        themeDarkColor = getDefaultThemeDarkColor();

                        // Colors come from these calls: themeColor from getVibrantSwatch(), else
                        // getMutedSwatch(); themeLightColor from getLightVibrantSwatch(), else
                        // getLightMutedSwatch(); themeDarkColor from getDarkVibrantSwatch(), else
                        // getDarkMutedSwatch().
                        if (darkVibrant != null) {
                            themeColor = darkVibrant.getRgb();
                        } else {
                            if (muted != null) {
                                themeColor = muted.getRgb();
                            }
                        }

                        if (vibrant != null) {
                            themeLightColor = vibrant.getRgb();
                        } else {
                            if (lightMuted != null) {
                                themeLightColor = lightMuted.getRgb();
                            }
                        }

                        if (darkMuted != null) {
                            themeDarkColor = darkMuted.getRgb();
                        } else {
                            if (lightVibrant != null) {
                                themeDarkColor = lightVibrant.getRgb();
                            }
                        }

                        // The colors must be saved before applyTheme(), because applyTheme()
                        // reloads them from prefs rather than reading these fields.
                        prefs.putInt("themeColor", themeColor);
                        prefs.putInt("themeLightColor", themeLightColor);
                        prefs.putInt("themeDarkColor", themeDarkColor);

                        applyTheme();
                    }
                });
            }
        }


    }

    /**
     * Not a pure getter: it overwrites themeColor with the resource default and returns it. The
     * light and dark variants below do the same for their fields.
     */
    public int getDefaultThemeColor() {
        themeColor = ResourceUtils.getInstance().getColor(R.color.theme_color);
        return themeColor;
    }

    public int getDefaultThemeLightColor() {
        themeLightColor = ResourceUtils.getInstance().getColor(R.color.theme_light_color);
        return themeLightColor;
    }

    public int getDefaultThemeDarkColor() {
        themeDarkColor = ResourceUtils.getInstance().getColor(R.color.theme_dark_color);
        return themeDarkColor;
    }

    public void loadThemeColors() {
        // Order matters: themeColor has to be read before computeDarkerThemeColor() and
        // computeLighterThemeColor(), which derive only from it. Example: with nothing stored,
        // both derived colors come from the theme_color resource.
        int defaultColor = ResourceUtils.getInstance().getColor(R.color.theme_color);
        themeColor = prefs.getInt("themeColor", defaultColor);
        loadThemeLightColor();
        computeDarkerThemeColor();
        loadThemeDarkColor();
        computeLighterThemeColor();
    }


    public Drawable getBorderDrawable() {
        // A 1-pixel outline in transparent_black1 with a transparent fill and square corners.
        return createStrokeDrawable(ResourceUtils.getInstance().getColor(R.color.transparent_black1));
    }

    public Drawable getCurrentStyleDrawable() {
        return createStateDrawable(LauncherSettings.getInstance().getDesktopStyle());
    }

    public Drawable getCurrentSideDrawable() {
        return getSideDrawable(LauncherSettings.getInstance().getDesktopStyle(), false);
    }

    /**
     * Styles 0 and 4 follow the theme color, while 1, 2 and 3 use fixed resource colors. Any other
     * style returns 0, which as an ARGB int is fully transparent.
     */
    public int getBackgroundColorForStyle() {

        int color = 0;
        switch (LauncherSettings.getInstance().getDesktopStyle()) {
            case 0:
            case 4:
                color = ThemeManager.getInstance().getThemeColor();
                break;
            case 1:
                color = ResourceUtils.getInstance().getColor(R.color.transparent_white1);
                break;
            case 2:
                color = ResourceUtils.getInstance().getColor(R.color.transparent_black5);
                break;
            case 3:
                color = ResourceUtils.getInstance().getColor(R.color.transparent);
                break;
        }
        return color;
    }

    /**
     * Differs from getBackgroundColorForStyle(): style 5 also uses themeColor, and style 1 falls
     * through to 0. Style 3 darkens only when app names are shown. Style 2 uses transparent_black5
     * for desktop effect 1 and transparent_black8 for any other effect.
     */
    public int getSideBackgroundColor() {
        int color = 0;
        int desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        int desktopEffect = LauncherSettings.getInstance().getDesktopEffect();

        switch (desktopStyle) {
            case 0:
            case 4:
            case 5:
                color = themeColor;
                break;
            case 3:
                if (LauncherSettings.getInstance().isShowAppName()) {
                    color = ResourceUtils.getInstance().getColor(R.color.transparent_black14);
                } else {
                    color = ResourceUtils.getInstance().getColor(R.color.transparent);
                }
                break;
            case 2:
                if (desktopEffect == 1) {
                    color = ResourceUtils.getInstance().getColor(R.color.transparent_black5);
                } else {
                    color = ResourceUtils.getInstance().getColor(R.color.transparent_black8);
                }

                break;
        }
        return color;
    }

    /**
     * Returns 0 whenever the window wallpaper is shown. Otherwise styles 0 and 4 use themeColor, 3
     * uses transparent, 2 uses transparent_black3, and every other style gives 0.
     */
    public int getLeftSideBackgroundColor() {
        int color = 0;
        int desktopStyle = LauncherSettings.getInstance().getDesktopStyle();
        boolean showWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        if (!showWindowWallpaper) {
            switch (desktopStyle) {
                case 0:
                case 4:
                    color = themeColor;
                    break;
                case 3:
                    color = ResourceUtils.getInstance().getColor(R.color.transparent);
                    break;
                case 2:
                    color = ResourceUtils.getInstance().getColor(R.color.transparent_black3);
                    break;
            }
        }

        return color;
    }

    /**
     * 创建透明白色主题的Drawable
     */
    public Drawable createTransparentWhiteDrawable() {
        return DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent_white1), ResourceUtils.getInstance().getColor(R.color.transparent_black1),
                ResourceUtils.getInstance().getColor(R.color.transparent_black1));
    }

    public Drawable getMenuIconDrawable() {
        // Lazy: menuIcon is loaded on the first call, and the result can still be null if the
        // resource lookup fails.
        if (menuIcon != null) return menuIcon;
        else {
            loadMenuIcon();
            return menuIcon;
        }
    }

    /**
     * 创建透明背景、按下时半透明黑色的Drawable
     */
    public Drawable createDarkDrawable() {
        // As the description above says, the first color is the resting state and the second the
        // pressed state; the other builders here pass their colors in the same order.
        return DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent), ResourceUtils.getInstance().getColor(R.color.transparent_black1),
                ResourceUtils.getInstance().getColor(R.color.transparent_black1));
    }

    /**
     * Light counterpart of createDarkDrawable: transparent, with a translucent white when pressed.
     */
    public Drawable getLightDrawable() {
        return DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent), ResourceUtils.getInstance().getColor(R.color.transparent_white1),
                ResourceUtils.getInstance().getColor(R.color.transparent_white1));
    }

    /**
     * 创建黑色半透明主题的Drawable
     */
    public Drawable createTranslucentDarkDrawable() {
        return DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent_black5), ResourceUtils.getInstance().getColor(R.color.transparent_black6),
                ResourceUtils.getInstance().getColor(R.color.transparent_black6));
    }

    public int getEdgeMaskStartColor() {
        // The -1 default marks "not stored". A stored -1, the int value of opaque white, is also
        // replaced by edge_color0, and the replacement is cached.
        if (edgeMaskStartColor == null) {
            edgeMaskStartColor = prefs.getInt("edgeMaskStartColor", -1);
        }
        if (edgeMaskStartColor == -1) {
            edgeMaskStartColor = ResourceUtils.getInstance().getColor(R.color.edge_color0);
        }
        return edgeMaskStartColor;
    }

    public int getEdgeMaskEndColor() {
        // Same rule as the start color: -1 from prefs becomes edge_color1 and is cached.
        if (edgeMaskEndColor == null) {
            edgeMaskEndColor = prefs.getInt("edgeMaskEndColor", -1);
        }
        if (edgeMaskEndColor == -1) {
            edgeMaskEndColor = ResourceUtils.getInstance().getColor(R.color.edge_color1);
        }

        return edgeMaskEndColor;
    }

    /**
     * Stores and returns the result. createStateDrawable() uses darkerThemeColor as the resting
     * color of styles 0 and 4.
     */
    public int computeDarkerThemeColor() {
        darkerThemeColor = ColorUtils.darken(themeColor, 0.01f);
        return darkerThemeColor;
    }

    /**
     * Read back through getLighterThemeColor() by applyBackgroundDrawables() as the starting
     * side-panel color.
     */
    public int computeLighterThemeColor() {
        lighterThemeColor = ColorUtils.lighten(themeColor, 0.01f);
        return lighterThemeColor;
    }

    public int getLighterThemeColor() {
        return lighterThemeColor;
    }

    /**
     * Returns the field as last set. It is 0 until loadThemeColors(), a setter or a palette result
     * assigns it.
     */
    public int getThemeColor() {
        return themeColor;
    }

    public int loadThemeDarkColor() {
        // Read without a default. A stored or missing 0 is treated as unset and replaced by the
        // resource dark color, so fully transparent black is never kept.
        themeDarkColor = prefs.getInt("themeDarkColor");

        if (themeDarkColor == 0) {
            themeDarkColor = ResourceUtils.getInstance().getColor(R.color.theme_dark_color);
        }
        return themeDarkColor;
    }

    public int getRightSideTextColor() {
        if (rightSideTextColor == null) {
            // light_gray6 is only the default for the first read; later calls return the cached
            // value.
            rightSideTextColor = prefs.getInt("rightSideTextColor", ResourceUtils.getInstance().getColor(R.color.light_gray6));
        }
        return rightSideTextColor;
    }

    public Drawable getSideDrawable(int desktopSide, boolean isRight) {
        // For a given style both sides get the same drawable: desktopSide is passed to
        // createSideDrawable() as a desktop style.
        Drawable drawable = createSideDrawable(desktopSide);
        return drawable;
    }

    public void setRightSideTextColor(int rightSideTextColor) {
        this.rightSideTextColor = rightSideTextColor;
        prefs.putInt("rightSideTextColor", this.rightSideTextColor);
    }

    /**
     * 应用分组颜色
     */
    public void applyGroupColor(final int position, final GroupInfo groupInfo) {
        // Every outcome posts "sync_group_item_changed" with the position, so listeners refresh
        // the item either way. A missing file or an image that cannot be loaded leaves the group's
        // color unchanged.
        String groupWallpaperPath = ThemeManager.getInstance().getGroupBgDir() + "/"
                + groupInfo.getGroupWallpaper();
        if (!FileUtils.exists(groupWallpaperPath)) {
            LauncherEventData data = new LauncherEventData();
            data.putData("position", position);
            EventBusHelper.post(new LauncherEvent(
                    "sync_group_item_changed", data));

        } else {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(
                    "file://" + groupWallpaperPath);
            if (bitmap == null) {
                LauncherEventData data = new LauncherEventData();
                data.putData("position", position);
                EventBusHelper.post(new LauncherEvent(
                        "sync_group_item_changed", data));

            } else {

                // Palette runs asynchronously. In this branch the event is posted only after the
                // new color has been set on groupInfo.
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        // Swatches are tried in the order getMutedSwatch, getDarkMutedSwatch,
                        // getLightMutedSwatch, and the first nonzero RGB wins. If none qualifies,
                        // the group color becomes 0.
                        Palette.Swatch mostVibrant = palette.getMutedSwatch();
                        Palette.Swatch mostMuted = palette.getDarkMutedSwatch();
                        Palette.Swatch mutedLight = palette.getLightMutedSwatch();
                        int groupColor = 0;
                        if (mostVibrant != null) {
                            groupColor = mostVibrant.getRgb();
                        }
                        if (groupColor == 0 && mostMuted != null) {
                            groupColor = mostMuted.getRgb();
                        }
                        if (groupColor == 0 && mutedLight != null) {
                            groupColor = mutedLight.getRgb();
                        }
                        groupInfo.setGroupBackgroundColor(groupColor);

                        LauncherEventData data = new LauncherEventData();
                        data.putData("position", position);
                        EventBusHelper.post(new LauncherEvent(
                                "sync_group_item_changed", data));


                    }
                });


            }
        }
    }

    public void initDefaultWallpaper(Context context) {
        String currentWallpaper = getWallpaperPath();
        String currentWindow = getWindowWallpaperPath();
        // The desktop wallpaper exists: it also becomes the window wallpaper if that one is
        // missing, and the theme colors are left as they are.
        if (!StringUtils.isEmpty(currentWallpaper) && FileUtils.exists(currentWallpaper)) {
            if (StringUtils.isEmpty(currentWindow) || !FileUtils.exists(currentWindow)) {
                setWindowWallpaperPath(currentWallpaper);
            }
        } else if (StringUtils.isEmpty(currentWindow) || !FileUtils.exists(currentWindow)) {
            if (StringUtils.isEmpty(currentWallpaper) || !FileUtils.exists(currentWallpaper)) {
                Bitmap bitmap = null;
                try {
                    bitmap = ImageLoader.getInstance().loadImageSync("drawable://2131230914");
                } catch (Exception e) {
                }
                String windowPath = null;
                if (bitmap != null) {
                    // Saved with saveBitmapAsPng under the name default_wallpaper.jpg in the
                    // current theme's wallpaper directory.
                    windowPath = getWallpaperDir() + "default_wallpaper.jpg";
                    ImageUtils.saveBitmapAsPng(bitmap, new File(windowPath));
                }

                // If the image could not be loaded, both paths are set to null. Each setter can
                // start updateThemeFromWallpaper(); the window setter does so only under style 0.
                setWindowWallpaperPath(windowPath);
                setWallpaperPath(windowPath);

                // These defaults are written after the setters have run. A palette result started
                // by those setters arrives asynchronously and can replace them later.
                setThemeColor(ResourceUtils.getInstance().getColor(R.color.theme_color));
                setThemeDarkColor(ResourceUtils.getInstance().getColor(R.color.theme_dark_color));
                setThemeLightColor(ResourceUtils.getInstance().getColor(R.color.theme_light_color));
            }
        }
    }

    public void setRightSideBgImage(String bgImage) {
        this.rightSideBgImage = bgImage;
        prefs.putString("rightSideBgImage", this.rightSideBgImage);
    }

    public int getThemeDarkColor() {
        return themeDarkColor;
    }

    public int loadThemeLightColor() {
        themeLightColor = prefs.getInt("themeLightColor");

        if (themeLightColor == 0) {
            themeLightColor = ResourceUtils.getInstance().getColor(R.color.theme_light_color);
        }
        return themeLightColor;
    }

    public int getThemeLightColor() {
        return themeLightColor;
    }

    public void clearCachedValues() {
        rightSideBgColor = null;
        leftSideBgColor = null;
        leftSideBgImage = null;
        rightSideBgImage = null;
        themeColor = 0;
        themeDarkColor = 0;
        lighterThemeColor = 0;
        themeLightColor = 0;
        darkerThemeColor = 0;
        // After this, getInstance() builds a new object whose fields and prefs start empty. The
        // resets above only affect code that still holds this old object.
        instance = null;
    }

    /**
     * clearCachedValues() drops the singleton first, so getInstance().init() builds and
     * initialises a fresh instance. updateThemeFromWallpaper() then runs on that new instance.
     */
    public void resetAndReload() {
        clearCachedValues();
        ThemeManager.getInstance().init();
        ThemeManager.getInstance().updateThemeFromWallpaper();
    }

    public void init() {
        // prefs must exist before applyTheme(), which reads the stored colors.
        // applyBackgroundDrawables() in turn relies on the lighter and theme colors that
        // applyTheme() loaded.
        prefs = new SharedPreferencesUtils(ResourceUtils.getInstance().getContext(), "launcher_theme");
        applyTheme();
        applyBackgroundDrawables();
    }

    /**
     * 应用背景Drawable
     */
    public void applyBackgroundDrawables() {
        Bitmap bitmap = null;
        Context context = ResourceUtils.getInstance().getContext();
        // Both sides start as the lighter theme color. That color is kept when the style is not 0
        // and no image path is stored.
        Drawable leftBgDrawable = new ColorDrawable(
                ThemeManager.getInstance().getLighterThemeColor());
        Drawable rightBgDrawable = new ColorDrawable(ThemeManager.getInstance().getLighterThemeColor());
        int bgColor = 0;
        // Style 0 means a plain color from getLeftSideBgColor(), which falls back to themeColor
        // when nothing nonzero is stored. Any other style means an image file.
        if (ThemeManager.getInstance().getLeftSideBgStyle() == 0) {
            bgColor = ThemeManager.getInstance().getLeftSideBgColor();
            leftBgDrawable = new ColorDrawable(bgColor);
            LogHelper.debug("leftSideBgColor:" + bgColor);
        } else {
            String bgImage = ThemeManager.getInstance().getLeftSideBgImage();

            if (!StringUtils.isEmpty(bgImage)) {
                try {
                    bitmap = FileUtils.exists(bgImage) ? ImageLoader
                            .getInstance().loadImageSync(
                                    "file://" + bgImage) : null;
                } catch (Exception e) {
                    bitmap = null;
                    LogHelper.error(e);
                }
                // An image path whose file is missing or fails to load falls back to themeColor,
                // not to the lighter starting color.
                if (bitmap == null) {
                    bgColor = ThemeManager.getInstance().getThemeColor();
                    leftBgDrawable = new ColorDrawable(bgColor);
                } else {
                    leftBgDrawable = new BitmapDrawable(context.getResources(),
                            bitmap);
                }
            }
        }

        bitmap = null;
        // The right side follows the same rules as the left, with its own style, color and image
        // settings.
        if (ThemeManager.getInstance().getRightSideBgStyle() == 0) {
            bgColor = ThemeManager.getInstance().getRightSideBgColor();
            rightBgDrawable = new ColorDrawable(bgColor);
        } else {
            String bgImage = ThemeManager.getInstance().getRightSideBgImage();
            if (!StringUtils.isEmpty(bgImage)) {
                try {
                    bitmap = FileUtils.exists(bgImage) ? ImageLoader
                            .getInstance().loadImageSync(
                                    "file://" + bgImage) : null;
                } catch (Exception e) {
                    bitmap = null;
                    LogHelper.error(e);
                }
                if (bitmap == null) {
                    bgColor = ThemeManager.getInstance().getThemeColor();
                    rightBgDrawable = new ColorDrawable(bgColor);
                } else {
                    rightBgDrawable = new BitmapDrawable(
                            context.getResources(), bitmap);
                }
            }
        }

        // Hands the finished pair to the drawer layout's shared data, left first and then right.
        FantasyDrawerLayoutShareData.getInstance().setBgDrawable(leftBgDrawable,
                rightBgDrawable);
    }

    public String getPersonalLogoPath() {
        // Uses the save path shared by all themes, not the current theme's directory.
        return getGlobalProcessedIconsDir() + "personal_logo.png";
    }

    public String getBeneIconPath() {
        return getGlobalProcessedIconsDir() + "bene_icon.png";
    }

    public int getLeftSideTextColor() {
        if(leftSideTextColor==null) {
            leftSideTextColor=prefs.getInt("leftSideTextColor",ResourceUtils.getInstance().getColor(R.color.light_gray6));
        }
        return leftSideTextColor;
    }
    public void setLeftSideTextColor(int color) {
        this.leftSideTextColor=color;
        prefs.putInt("leftSideTextColor",this.leftSideTextColor);
    }
    public void setLeftSideBgImage(String bgImage) {
        this.leftSideBgImage=bgImage;
        prefs.putString("leftSideBgImage",this.leftSideBgImage);
    }

    public String getRightSideBgImage() {
        if(rightSideBgImage==null) {
            rightSideBgImage=prefs.getString("rightSideBgImage");
        }
        return rightSideBgImage;
    }

    public void setRightSideBgColor(int rightSideBgColor) {
        this.rightSideBgColor=rightSideBgColor;
        prefs.putInt("rightSideBgColor",this.rightSideBgColor);
    }

    public void setWallpaper(String file) {
        Launcher launcher = Launcher.getInstance();
        try {

            // For a GIF, the system wallpaper is set to a 40x40 bitmap of the current theme color.
            // Other files are decoded at scale 1.0 and set directly.
            if ("gif".equalsIgnoreCase(FileUtils.getFileExtension(file))) {
                Bitmap bitmap = ImageUtils.createSolidBitmap(40, 40, ThemeManager.getInstance().getThemeColor());
                WallpaperManager.getInstance(launcher).setBitmap(bitmap);
            } else {
                WallpaperManager wm = WallpaperManager.getInstance(launcher);
                Bitmap bitmap = ImageUtils.decodeFileScaled(file, 1.0);
                wm.setBitmap(bitmap);

            }
        } catch (IOException e) {
            LogHelper.error(e);
        }
        // Reached even when setting the system wallpaper failed. Storing the path always triggers
        // updateThemeFromWallpaper().
        setWallpaperPath(file);
    }

    public String getLeftSideBgImage() {
        if(leftSideBgImage==null) {
            leftSideBgImage=prefs.getString("leftSideBgImage");
        }
        return leftSideBgImage;
    }

    public void setLeftSideBgColor(int leftSideBgColor) {
        this.leftSideBgColor=leftSideBgColor;
        prefs.putInt("leftSideBgColor",this.leftSideBgColor);
    }

    public void setWallpaperPath(String path) {
        this.wallpaperPath = path;
        prefs.putString("wallpaper_path", this.wallpaperPath);
        // Always re-derives the theme. With pick-color on, this only reapplies the stored colors.
        updateThemeFromWallpaper();
    }

    public int getRightSideBgColor() {
        if(rightSideBgColor==null) {
            rightSideBgColor=prefs.getInt("rightSideBgColor",0);
        }
        // 0 counts as unset: the current themeColor is copied in and cached. After that it no
        // longer follows theme changes until the setter or clearCachedValues() resets it.
        if (rightSideBgColor == 0) {
            rightSideBgColor = ThemeManager.getInstance().getThemeColor();
        }
        return rightSideBgColor;
    }

    public void setRightSideBgStyle(int rightSideBgStyle) {
        this.rightSideBgStyle=rightSideBgStyle;
        prefs.putInt("rightSideBgStyle",this.rightSideBgStyle);
    }

    public void setWindowWallpaperPath(String path) {
        this.windowWallpaperPath = path;
        prefs.putString("window_wallpaper_path", this.windowWallpaperPath);

        // Only style 0 re-derives here, because in other styles updateThemeFromWallpaper() uses
        // the desktop wallpaper whenever its file exists.
        if (LauncherSettings.getInstance().getDesktopStyle() == 0) {
            updateThemeFromWallpaper();
        }
    }

    public int getLeftSideBgColor() {
        if(leftSideBgColor==null) {
            leftSideBgColor=prefs.getInt("leftSideBgColor",0);
        }
        // Same fallback as the right side: a stored 0 becomes the themeColor of the moment and
        // stays cached.
        if (leftSideBgColor == 0) {
            leftSideBgColor = ThemeManager.getInstance().getThemeColor();
        }
        return leftSideBgColor;
    }

    /**
     * 获取主题目录
     */
    public String getThemeDirectory(String themeName) {
        // Example: with a themes directory of /x/themes/ and the name Default, this gives
        // /x/themes/Default/. The directory is used as returned, so it must already end in a
        // separator.
        return getRootDir() + themeName + "/";
    }

    public void setLeftSideBgStyle(int leftSideBgStyle) {
        this.leftSideBgStyle=leftSideBgStyle;
        prefs.putInt("leftSideBgStyle",this.leftSideBgStyle);
    }

    public int getRightSideBgStyle() {
        if(rightSideBgStyle==null) {
            // 0 is both the default and the plain-color style that applyBackgroundDrawables()
            // checks for.
            rightSideBgStyle=prefs.getInt("rightSideBgStyle",0);
        }
        return rightSideBgStyle;
    }

    public Drawable createStrokeDrawable(int strokeColor) {
        // Stroke width is in pixels, so the outline stays 1 pixel wide on every screen density.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        gd.setCornerRadius(0);
        gd.setStroke(1, strokeColor);
        return gd;
    }

    public int getLeftSideBgStyle() {
        if(leftSideBgStyle==null) {
            leftSideBgStyle=prefs.getInt("leftSideBgStyle",0);
        }
        return leftSideBgStyle;
    }

    public Drawable getStateDrawable(int type) {
        return createStateDrawable(type);
    }

    public Drawable getSideStyleDrawable(int desktopStyle) {
        return createSideDrawable(desktopStyle);
    }

    public List<String> listThemeDirectories() {
        List<String> result = new ArrayList<String>();
        File root = null;
        try {
            root = new File(getRootDir());
        } catch (Exception e) {
        }
        // Returns an empty list when the root is not a directory or listFiles() gives null. Only
        // the immediate subdirectories are included, by bare name and in the order listFiles()
        // returns them.
        if (root != null && root.isDirectory()) {
            File[] children = root.listFiles();
            if (children != null)
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    if (child != null && child.isDirectory()) {
                        result.add(child.getName());
                    }
                }
        }


        return result;
    }

    /**
     * 根据风格创建Drawable
     */
    public Drawable createStateDrawable(int desktopStyle) {
        Drawable drawable = null;
        // Styles 0 and 4 rest on darkerThemeColor and use themeDarkColor for the other states;
        // styles 1 to 3 use fixed translucent colors. Any other style returns null, so callers
        // must handle a null drawable.
        switch (desktopStyle) {
            case 0:
            case 4:
                drawable = DrawableUtils.createStateListDrawable(darkerThemeColor, themeDarkColor, themeDarkColor);
                break;

            case 1:
                drawable = DrawableUtils.createStateListDrawable(
                        ResourceUtils.getInstance().getColor(R.color.transparent_white0_9),
                        ResourceUtils.getInstance().getColor(R.color.transparent_black1_5),
                        ResourceUtils.getInstance().getColor(R.color.transparent_black1_5));
                break;

            case 2:
                drawable = DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent_black4_8), ResourceUtils.getInstance().getColor(R.color.transparent_black6),
                        ResourceUtils.getInstance().getColor(R.color.transparent_black6));
                break;

            case 3:
                drawable = DrawableUtils.createStateListDrawable(ResourceUtils.getInstance().getColor(R.color.transparent_black0_8), ResourceUtils.getInstance().getColor(R.color.transparent_black2),
                        ResourceUtils.getInstance().getColor(R.color.transparent_black2));
                break;

        }
        return drawable;
    }

    public String getWallpaperPath() {
        // While the field is empty, every call re-reads prefs; once it is non-empty the value is
        // cached. Needs prefs from init().
        if (StringUtils.isEmpty(wallpaperPath)) {
            wallpaperPath = prefs.getString("wallpaper_path");
        }
        return wallpaperPath;
    }

    /**
     * 根据风格创建侧边Drawable
     */
    public Drawable createSideDrawable(int desktopStyle) {
        Drawable drawable = null;
        // Styles 0 and 4 rest on themeColor itself, not on darkerThemeColor as in
        // createStateDrawable(). Styles 1 to 3 reuse the fixed builders above, and other styles
        // return null.
        switch (desktopStyle) {
            case 0:
            case 4:
                drawable = DrawableUtils.createStateListDrawable(themeColor, themeDarkColor, themeDarkColor);
                break;

            case 1:
                drawable = createTransparentWhiteDrawable();
                break;

            case 2:
                drawable = createTranslucentDarkDrawable();
                break;

            case 3:
                drawable = createDarkDrawable();
                break;

        }
        return drawable;
    }

    public String getWindowWallpaperPath() {
        if (StringUtils.isEmpty(this.windowWallpaperPath)) {
            this.windowWallpaperPath = prefs.getString("window_wallpaper_path");
        }

        if (StringUtils.isEmpty(this.windowWallpaperPath)) {
            // Falls back to the desktop wallpaper path and caches it in the field without saving
            // it. A later desktop change is not picked up here until the field is reset.
            this.windowWallpaperPath = getInstance().getWallpaperPath();
        }

        return this.windowWallpaperPath;
    }

    public String getBlurWallpaperPath() {
        // Rebuilt on each call from the current theme's wallpaper directory; the field only
        // mirrors the last result.
        blurWallpaperPath = getWallpaperDir() + "blur_wallpaper.jpg";
        return blurWallpaperPath;
    }

    public void setEdgeMaskStartColor(int edgeMaskStartColor) {
        this.edgeMaskStartColor = edgeMaskStartColor;
        prefs.putInt("edgeMaskStartColor", this.edgeMaskStartColor);
    }

    public String getGroupBgDir() {
        return getThemeDir() + "group_bg/";
    }

    public void setEdgeMaskEndColor(int edgeMaskEndColor) {
        this.edgeMaskEndColor = edgeMaskEndColor;
        prefs.putInt("edgeMaskEndColor", this.edgeMaskEndColor);
    }

    public String getSideBgDir() {
        return getThemeDir() + "side_bg/";
    }

    /**
     * Does not recompute the darker or lighter colors or rebuild drawables; that happens on the
     * next loadThemeColors() or applyTheme().
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        prefs.putInt("themeColor", this.themeColor);
    }

    public String getWallpaperDir() {
        return getThemeDir() + "wallpaper/";
    }

    public void setThemeDarkColor(int themeDarkColor) {
        this.themeDarkColor = themeDarkColor;
        prefs.putInt("themeDarkColor", themeDarkColor);
    }

    public String getWindowWallpaperDir() {
        return getThemeDir() + "windowwallpaper/";
    }

    public void setThemeLightColor(int themeLightColor) {
        this.themeLightColor = themeLightColor;
        prefs.putInt("themeLightColor", this.themeLightColor);
    }

    public String getIconsDir() {
        return getThemeDirectory(getThemeName()) + "icons/";
    }

    public String getProcessedIconsDir() {
        return getThemeDirectory(getThemeName()) + "processed_icons/";
    }

    public String getGlobalIconsDir() {
        // The global directories live in LauncherSettings' save path and are shared by all themes,
        // while getIconsDir() and getProcessedIconsDir() are per theme.
        return LauncherSettings.getInstance().getSavePath() + "icons/";
    }

    public String getFixedSlideUpIconsDir() {
        return LauncherSettings.getInstance().getSavePath() + "fixed_slide_up_icons/";
    }

    public String getGlobalProcessedIconsDir() {
        return LauncherSettings.getInstance().getSavePath() + "processed_icons/";
    }

    public String getRootDir() {
        return LauncherSettings.getInstance().getThemesDirectory();
    }

    public String getThemeDir() {
        return getThemeDirectory(getThemeName());
    }

    public String getThemeTemplatePath() {
        return getThemeDir() + "template.bene";
    }

    /**
     * External themes directory. getBaseThemeDir() and the export scratch directory are built from
     * it, while getThemeDir() uses getRootDir() instead.
     */
    public String getBaseDir() {
        return LauncherSettings.getInstance().getExternalThemesDirectory();
    }

    /**
     * Scratch directory of a theme export: the theme directory is copied here, the config is
     * written into it and the whole directory is zipped to getThemeZipPath().
     */
    public String getExportTempDir() {
        return getBaseDir() + ".export_temp/";
    }

    /**
     * Same file name as getThemeTemplatePath(), so an exported zip unpacked into getThemeDir()
     * puts its config where the import reads it.
     */
    public String getExportConfigPath() {
        return getExportTempDir() + "template.bene";
    }

    /**
     * Shared by all themes, like getGlobalIconsDir(); holds images the user picks, such as the
     * personal logo.
     */
    public String getImageDir() {
        return LauncherSettings.getInstance().getSavePath() + "images/";
    }

    public String getBaseThemeDir() {
        return LauncherSettings.getInstance().getExternalThemesDirectory() + getThemeName() + "/";
    }
}
