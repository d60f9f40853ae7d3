/*
 * Drawable helpers: set or clear a drawable's state, build a three-colour state background, tint,
 * and render a drawable into a bitmap, which saveDrawableToFile hands to ImageUtils to write as
 * PNG.
 */
package com.evtaza.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.evtaza.utils.image.ImageUtils;

import java.io.File;

public class DrawableUtils {

    /**
     * Drops the pressed/focused state, e.g. of a row's foreground after its menu closed.
     */
    public static void clearDrawableState(Drawable drawable) {
        if (drawable != null) {
            // An empty state array matches no pressed, focused or enabled state, so a
            // StateListDrawable falls back to its default entry.
            drawable.setState(new int[0]);
        }
    }

    public static void showPressed(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        }
    }

    /**
     * A background of three colours: pressed, focused, and the normal one for every other state.
     */
    public static Drawable createStateListDrawable(int normalColor, int pressedColor, int focusedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(focusedColor));
        // StateListDrawable uses the first entry whose states all match, so this empty catch-all
        // must come last; added first, it would hide the pressed and focused colours. A view both
        // pressed and focused shows the pressed colour.
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate() keeps the tint from reaching other drawables that share this one's constant
        // state, such as the same resource loaded elsewhere.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, is drawn at 1
        // by 1 pixel, because createBitmap rejects a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The id of the app's drawable of that name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void saveDrawableToFile(Drawable drawable, File file) {
        ImageUtils.saveBitmapAsPng(drawableToBitmap(drawable), file);
    }
}
