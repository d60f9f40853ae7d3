/*
 * Colour helpers that shift a colour in HSV space, build a ColorStateList from four colours, and
 * format a colour as six hex digits.
 */
package com.evtaza.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class ColorUtils {
    public static int lighten(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // lighten adds the fraction to saturation and subtracts it from value, so 0.1 on s=0.5,
        // v=0.8 gives s=0.6, v=0.7; HSVToColor returns an opaque colour, so the input's alpha is
        // not kept.
        hsv[1] += fraction;
        hsv[2] -= fraction;
        return Color.HSVToColor(hsv);
    }

    public static ColorStateList createColorStateList(int enabled, int pressed, int focused, int unable) {
        int[] colors = new int[] { 
        		pressed, 
        		focused,
                enabled, 
                focused,
                unable, 
                enabled };
        // ColorStateList picks the first state set the view matches, so order decides:
        // pressed+enabled wins over enabled+focused, which must come before plain enabled, and the
        // empty set last matches any remaining state, here giving the enabled colour.
        int[][] states = new int[6][];
        states[0] = new int[] { 
        		android.R.attr.state_pressed, 
        		android.R.attr.state_enabled };
        states[1] = new int[] { 
        		android.R.attr.state_enabled, 
        		android.R.attr.state_focused };
        states[2] = new int[] { 
        		android.R.attr.state_enabled };
        states[3] = new int[] {
                android.R.attr.state_focused };
        states[4] = new int[] { 
        		android.R.attr.state_window_focused };
        states[5] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    public static String toHexString(int color) {
    		// Masking with 0xFFFFFF drops the alpha byte and %06X pads to six upper-case digits,
    		// so 0x800000FF becomes "0000FF".
    		return String.format("%06X", 0xFFFFFF & color);
    }
    
	/**
	 * 绽放颜色
	 * @param color 颜色
	 * @param fraction	从 0 ~ 1.0, 分数
	 * @return
	 */
    public static int darken(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The reverse of lighten: saturation goes down and value goes up by the same fraction.
        hsv[1] -= fraction;
        hsv[2] += fraction;
        return Color.HSVToColor(hsv);
    }
}
