// Stand-in for CropImageView (com.cesards.cropimageview), which no registry serves here: an
// ImageView that scales its image to fill the view and crops the rest, keeping the top centre;
// with CropType.NONE it is a plain ImageView.
package com.cesards.cropimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * The library's crop types also include left, right and bottom anchors; this stub offers only
     * NONE and CENTER_TOP.
     */
    public enum CropType {
        NONE, CENTER_TOP
    }

    private CropType cropType = CropType.CENTER_TOP;

    public CropImageView(Context context) {
        super(context);
        applyCrop();
    }

    /**
     * This stub passes the attributes on to ImageView but reads no crop attribute from them,
     * unlike the library, which takes its crop type from XML.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCrop();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCrop();
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType == null ? CropType.NONE : cropType;
        applyCrop();
    }

    public CropType getCropType() {
        return cropType;
    }

    private void applyCrop() {
        if (cropType == CropType.NONE) {
            if (getScaleType() == ScaleType.MATRIX) {
                setScaleType(ScaleType.FIT_CENTER);
            }
            return;
        }
        setScaleType(ScaleType.MATRIX);
        Drawable drawable = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || vw <= 0 || vh <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max((float) vw / dw, (float) vh / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((vw - dw * scale) / 2f, 0f);
        setImageMatrix(matrix);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyCrop();
        return changed;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyCrop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCrop();
    }
}
