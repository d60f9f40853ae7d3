/*
 * Draws a FrameLayout's content with rounded corners in three steps. The children are rendered
 * into a screen-sized offscreen bitmap, a rounded-rectangle mask is composited onto it with DST_IN
 * so only pixels inside the rounded shape survive, and the result is copied to the real canvas.
 * The corner radius is fixed at 40dp, converted to pixels once at construction. The mask is built
 * on the first draw and reused after that. Both bitmaps are sized from the screen dimensions
 * reported by LauncherHelper, not from the view's measured size.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.normevia.launcher.collection.LauncherHelper;

/**
 * 圆角FrameLayout
 */
public class RoundedCornerLayout extends FrameLayout {

    /**
     * Radius in pixels; for example, at a display density of 2.0 the 40dp constant becomes 80px.
     */
    private float cornerRadius;
    private Paint paint;
    private Paint maskPaint;
    private Bitmap maskBitmap;

    // 圆角半径，单位为dp
    private static final float CORNER_RADIUS = 40f;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS, context.getResources().getDisplayMetrics());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Without this a ViewGroup with no background may skip drawing, and the masking in draw
        // would not run.
        setWillNotDraw(false);

        // These may return 0 if the screen size is not yet known, which is why draw asks again.
        screenWidth = LauncherHelper.getScreenWidth(null);
        screenHeight = LauncherHelper.getScreenHeight(null);
    }

    private int screenWidth;
    private int screenHeight;

    @Override
    public void draw(Canvas canvas) {
        if (screenWidth == 0) {
            screenWidth = LauncherHelper.getScreenWidth(null);
        }
        if (screenHeight == 0) {
            screenHeight = LauncherHelper.getScreenHeight(null);
        }
        // A new bitmap is allocated on every draw; at 1080x2400 that is 1080*2400*4 = 10,368,000
        // bytes. Bitmap.createBitmap throws if either size is still 0.
        Bitmap offscreenBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        super.draw(offscreenCanvas);

        // 创建一个只绘制圆角的Mask
        if (maskBitmap == null) {
            // Built once, so a later change in the reported screen size does not rebuild the mask.
            maskBitmap = createMask(screenWidth, screenHeight);
        }

        // DST_IN keeps only the pixels covered by the opaque rounded area of the mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        offscreenCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
        paint.setXfermode(null);

    }

    /**
     * Paints an opaque black rounded rectangle over an otherwise transparent bitmap. Under DST_IN
     * the content's alpha is multiplied by this alpha, so the corners outside the arcs become
     * transparent. ARGB_4444 gives the anti-aliased edge 16 alpha levels.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas maskCanvas = new Canvas(mask);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        RectF rectF = new RectF(0, 0, width, height);
        maskCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, maskPaint);
        return mask;
    }

}
