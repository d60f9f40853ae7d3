package com.normevia.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a palette picture (the colour wheel or the wallpaper) stretched over the view; touching it
 * picks the colour of the touched pixel and tells the ColorListener.
 */
public class ColorPickerView extends View {

    public interface ColorListener {
        void onColorSelected(int colorRgb);
    }

    private Drawable palette;
    private Bitmap bitmap;
    private ColorListener colorListener;
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaletteDrawable(Drawable drawable) {
        palette = drawable;
        bitmap = null;
        invalidate();
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * The picked colour as six hex digits, "RRGGBB" (no "#").
     */
    public String getColorHtml() {
        return String.format("%06X", color & 0xFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = getBitmap();
        if (b != null) {
            canvas.drawBitmap(b, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap b = getBitmap();
        if (b == null) {
            return super.onTouchEvent(event);
        }
        int x = Math.max(0, Math.min(b.getWidth() - 1, (int) event.getX()));
        int y = Math.max(0, Math.min(b.getHeight() - 1, (int) event.getY()));
        color = b.getPixel(x, y);
        if (colorListener != null) {
            colorListener.onColorSelected(color);
        }
        return true;
    }

    /**
     * The palette drawn at the view's size, made again when the palette or the size changes.
     */
    private Bitmap getBitmap() {
        if (palette == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        if (bitmap == null || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            palette.setBounds(0, 0, getWidth(), getHeight());
            palette.draw(canvas);
        }
        return bitmap;
    }
}
