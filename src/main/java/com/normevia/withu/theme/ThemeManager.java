/*
 * A single shared instance that reads theme colors from app resources through ResourceUtils on
 * every call.
 */
package com.normevia.withu.theme;

import android.graphics.drawable.ColorDrawable;

import com.normevia.withu.R;
import com.evtaza.utils.ResourceUtils;

/**
 * Desc:  主题管理
 */
public class ThemeManager {

    private static ThemeManager instance;

    /**
     * The instance is created on first use and reused after that.
     */
    public static ThemeManager getInstance() {
        if (null == instance) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * 卡片底栏颜色
     */
    public int getCardBottomColor() {
        return ResourceUtils.getInstance().getColor(R.color.bg_card_bottom);
    }

    /**
     * 当前主题颜色
     */
    public int getThemeColor() {
        return ResourceUtils.getInstance().getColor(R.color.theme_color);
    }

    public int getActionBarTitleColor() {
        return ResourceUtils.getInstance().getColor(R.color.actionbar_title_color);
    }

    public ColorDrawable getThemeColorDrawable() {
        // Returns a new drawable on each call, built from the current theme color.
        return new ColorDrawable(getThemeColor());
    }
}
