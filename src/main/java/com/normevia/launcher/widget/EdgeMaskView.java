/*
 * Draws rounded-screen-corner masks over the view. Whenever the view gets a nonzero size, or the
 * configured radius changes, drawMask rebuilds an alpha-only bitmap the size of the view holding
 * four filled corner shapes, and onDraw paints that bitmap in black at the origin. The radius is
 * read from LauncherSettings on each rebuild and converted from dip to pixels, so a settings
 * change shows only after the next drawMask. The bitmap is the only state passed from building to
 * drawing; it is dropped on detach, after which nothing is drawn until the size changes again.
 */
package com.normevia.launcher.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evtaza.utils.DensityUtils;
import com.normevia.launcher.app.cache.LauncherSettings;

public class EdgeMaskView extends View {
    /**
     * Alpha-only mask built by drawMask. It is null until the first nonzero size and again after
     * detach, and onDraw draws nothing while it is null.
     */
    private Bitmap bitmap;
    /**
     * Black paint used by onDraw. When an ALPHA_8 bitmap is drawn, the paint colour fills wherever
     * the mask alpha is set, so the corners render black.
     */
    private Paint paint;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    int screenWidth;

    int screenHeight;


    public EdgeMaskView(Context context) {
        super(context);
        init();
    }

    public EdgeMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EdgeMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private float getCornerRadius() {
        return DensityUtils.dipToPx(LauncherSettings.getInstance().getOverlays4RoundCornerMaskValue());
    }


    private void initWidthAndHeight() {
        screenWidth = getWidth();
        screenHeight = getHeight();
    }


    /**
     * Precondition: the view must already have a nonzero width and height, because
     * Bitmap.createBitmap rejects zero dimensions; onSizeChanged checks this before calling.
     */
    public final void drawMask() {
        initWidthAndHeight();

        //画掩膜所用画布
        bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(bitmap);

        //画圆角所用笔刷
        Paint paint1 = new Paint();

        // Each corner path below starts at the screen corner pushed 0.4 px outside both edges and
        // runs along one edge for the radius. It then curves to the other edge with a cubic whose
        // control points are the curve's start and that outside corner, and closes on the corner.
        // The filled sliver between the curve and the true corner is the mask, drawn opaque by the
        // default Paint.
        float roundCornerRadius = getCornerRadius();
        //1.左上角
        {
            Path p = new Path();
            p.moveTo(-0.4f, -0.4f);
            p.lineTo(roundCornerRadius, -0.4f);
            p.cubicTo(roundCornerRadius, -0.4f, -0.4f, -0.4f, -0.4f, roundCornerRadius);
            p.lineTo(-0.4f, -0.4f);
            maskCanvas.drawPath(p, paint1);
        }

        // 2.右上角
        {
            Path path = new Path();
            // Worked example: with screenWidth 1080 and a radius of 24 px, this path runs from
            // (1080.4, -0.4) down to (1080.4, 24), curves to (1056.4, -0.4) and closes back along
            // the top edge.
            path.moveTo(screenWidth + 0.4f, -0.4f);
            path.lineTo(screenWidth + 0.4f, roundCornerRadius);
            path.cubicTo(screenWidth + 0.4f, roundCornerRadius,
                    screenWidth + 0.4f, -0.4f,
                    screenWidth + 0.4f - roundCornerRadius, -0.4f);
            path.lineTo(screenWidth + 0.4f - roundCornerRadius, -0.4f);
            maskCanvas.drawPath(path, paint1);
        }

        //3.左下角
        {
            Path p3 = new Path();
            p3.moveTo(-0.4f, screenHeight + 0.4f);
            // The bottom corners measure the radius up from screenHeight + 0.4 rather than from
            // the edge itself, matching their start point just below the view.
            p3.lineTo(-0.4f, screenHeight - roundCornerRadius + 0.4f);
            p3.cubicTo(-0.4f, screenHeight - roundCornerRadius + 0.4f, -0.4f, screenHeight + 0.4f,
                    roundCornerRadius, screenHeight + 0.4f);
            p3.lineTo(roundCornerRadius, screenHeight + 0.4f);
            maskCanvas.drawPath(p3, paint1);
        }

        //4.右下角
        {
            Path path = new Path();
            path.moveTo(screenWidth + 0.4f, screenHeight + 0.4f);
            path.lineTo(screenWidth + 0.4f, screenHeight - roundCornerRadius + 0.4f);
            path.cubicTo(screenWidth + 0.4f, screenHeight - roundCornerRadius + 0.4f,
                    screenWidth + 0.4f, screenHeight + 0.4f,
                    screenWidth + 0.4f - roundCornerRadius, screenHeight + 0.4f);
            path.lineTo(screenWidth + 0.4f - roundCornerRadius, screenHeight + 0.4f);
            maskCanvas.drawPath(path, paint1);
        }
    }


    public final void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait versus anything else is kept; every non-portrait value, including an
        // undefined orientation, is stored as landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the mask released, onDraw skips drawing until onSizeChanged rebuilds it.
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * Rebuilds the mask with the radius now held in LauncherSettings. It reads the current view
     * size, so like drawMask it needs a laid-out view.
     */
    public void roundCornerRadiusChanged() {
        drawMask();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-size layouts are skipped because the mask bitmap cannot have a zero dimension.
        if (h > 0 && w > 0) {
            drawMask();
        }
    }
}
