/*
 * SimpleDraweeView that clips each draw to a rounded rectangle covering the whole view, with
 * corners of 8 dp converted to pixels in the constructor.
 */
package com.evtaza.imagelib.widget.imageview.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.evtaza.utils.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco drawee view that shows its image with rounded corners (a radius of 8 dp).
 */
public class RoundedImageView extends SimpleDraweeView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is computed once here, so every draw reuses the same corner size.
        radius = DensityUtils.dipToPx(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are read from the current size on each draw, so the clip follows any resize.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
