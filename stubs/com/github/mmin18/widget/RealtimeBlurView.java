// Stand-in for RealtimeBlurView (com.github.mmin18.widget), which no registry serves here: before
// each frame it draws the window's content behind it into a small bitmap, blurs that bitmap (a
// box blur run three times, close to a Gaussian) and draws it stretched over its own bounds,
// with the overlay colour on top.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;

public class RealtimeBlurView extends View {
    private static final int DOWNSAMPLE = 4;
    private static final int RADIUS = 3;

    private int overlayColor = 0xAAFFFFFF;
    private Bitmap blurred;
    private int[] pixels;
    private int[] buffer;
    private int[] shown;
    private boolean capturing;
    private View decorView;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final int[] location = new int[2];
    private final int[] decorLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown()) {
                capture();
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = getRootView();
        decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            decorView = null;
        }
        blurred = null;
        super.onDetachedFromWindow();
    }

    /**
     * Draws the window into a bitmap of this view's size divided by DOWNSAMPLE, then blurs it.
     */
    private void capture() {
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (getWidth() == 0 || getHeight() == 0 || decorView == null) {
            return;
        }
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pixels = new int[w * h];
            buffer = new int[w * h];
            shown = null;
        }
        blurred.eraseColor(0);
        getLocationInWindow(location);
        decorView.getLocationInWindow(decorLocation);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(decorLocation[0] - location[0], decorLocation[1] - location[1]);
        capturing = true;
        try {
            decorView.draw(canvas);
        } finally {
            capturing = false;
        }
        blurred.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, RADIUS);
            boxBlur(buffer, pixels, h, w, RADIUS);
        }
        // Only a changed picture asks for a new frame, so a still window is not redrawn forever.
        if (shown == null || !Arrays.equals(shown, pixels)) {
            shown = pixels.clone();
            invalidate();
        }
        blurred.setPixels(shown, 0, w, 0, 0, w, h);
    }

    /**
     * Averages each pixel with its neighbours along a row, writing the result transposed, so a
     * second call with the sizes swapped blurs the columns and restores the layout.
     */
    static void boxBlur(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int a = 0, red = 0, g = 0, b = 0;
            int row = y * w;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int pin = in[row + Math.min(w - 1, x + r + 1)];
                int pout = in[row + Math.max(0, x - r)];
                a += (pin >>> 24) - (pout >>> 24);
                red += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
                g += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
                b += (pin & 0xff) - (pout & 0xff);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the bitmap, this view draws nothing of itself.
        if (!capturing) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurred != null) {
            src.set(0, 0, blurred.getWidth(), blurred.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, src, dst, paint);
        }
        canvas.drawColor(overlayColor);
    }
}
