/*
 * Builds the picture picker's global configuration for picking one item without compression,
 * coloured from the current theme. It is reached through a lazily created shared instance.
 */
package com.normevia.launcher.app;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.normevia.launcher.theme.ThemeManager;

public class PictureConfigProvider {
    private static PictureConfigProvider instance;

    public static PictureConfigProvider getInstance() {
        if (instance == null) {
            instance = new PictureConfigProvider();
        }
        return instance;

    }

    /**
     * Only type, copy mode, camera, preview and crop vary per call; the rest is fixed.
     */
    public PictureConfig createPictureConfig(int type, String copyMode,
                                             boolean showCamera, boolean enablePreview,
                                             boolean enableCrop) {
        FunctionConfig config = new FunctionConfig();
        config.setType(type);
        config.setCopyMode(copyMode);
        config.setCompress(false);
        config.setMaxSelectNum(1);
        // 单选
        config.setSelectMode(2);
        config.setShowCamera(showCamera);
        config.setEnablePreview(enablePreview);
        config.setEnableCrop(enableCrop);
        config.setCheckNumMode(true);
        config.setPreviewColor(ThemeManager.getInstance().getThemeLightColor());
        config.setCompleteColor(ThemeManager.getInstance().getThemeDarkColor());
        config.setPreviewBottomBgColor(ThemeManager.getInstance().getThemeColor());
        config.setBottomBgColor(ThemeManager.getInstance().getThemeColor());
        // init runs before getPictureConfig so the returned config comes from the settings just
        // built; each call replaces what earlier calls set.
        PictureConfig.init(config);

        return PictureConfig.getPictureConfig();
    }
}
