// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import su.levenetc.android.textsurface.contants.Align;

/**
 * One line of text on a TextSurface. Its place is relative to an anchor text (or the surface's
 * centre when it has none); it is drawn only as far as it has been revealed by a slide.
 */
public class Text {
    /** Sides a slide reveals from; a side with no bit set means the middle. */
    static final int LEFT = 1;
    static final int RIGHT = 2;
    static final int TOP = 4;
    static final int BOTTOM = 8;

    private final String value;
    private final float sizeSp;
    private final int[] padding;
    private final int align;
    private final Text anchor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean measured;
    private float x;
    private float y;
    private float width;
    private float height;

    private float reveal;
    private int revealSide;

    Text(String value, float sizeSp, int color, int[] padding, int align, Text anchor) {
        this.value = value == null ? "" : value;
        this.sizeSp = sizeSp;
        this.padding = padding;
        this.align = align;
        this.anchor = anchor;
        paint.setColor(color);
    }

    /**
     * Measures this text and places it by its anchor, in surface coordinates (0,0 = centre).
     */
    void layout(DisplayMetrics metrics) {
        if (measured) {
            return;
        }
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, metrics));
        Paint.FontMetrics fm = paint.getFontMetrics();
        width = padding[0] + paint.measureText(value) + padding[2];
        height = padding[1] + (fm.descent - fm.ascent) + padding[3];
        if (anchor == null) {
            x = -width / 2f;
            y = -height / 2f;
        } else {
            anchor.layout(metrics);
            x = (align & Align.CENTER_OF) != 0 ? anchor.x + (anchor.width - width) / 2f : anchor.x;
            y = (align & Align.BOTTOM_OF) != 0 ? anchor.y + anchor.height : anchor.y;
        }
        measured = true;
    }

    public void setReveal(float reveal, int side) {
        this.reveal = reveal;
        this.revealSide = side;
    }

    /**
     * The point of this text named by pivot bits (LEFT/RIGHT, TOP/BOTTOM; no bit = the middle).
     */
    public float pivotX(int pivot) {
        if ((pivot & LEFT) != 0) return x;
        if ((pivot & RIGHT) != 0) return x + width;
        return x + width / 2f;
    }

    public float pivotY(int pivot) {
        if ((pivot & TOP) != 0) return y;
        if ((pivot & BOTTOM) != 0) return y + height;
        return y + height / 2f;
    }

    void draw(Canvas canvas) {
        if (reveal <= 0f || !measured) {
            return;
        }
        float left = x, top = y, right = x + width, bottom = y + height;
        if ((revealSide & LEFT) != 0) {
            right = x + width * reveal;
        } else if ((revealSide & RIGHT) != 0) {
            left = x + width * (1f - reveal);
        } else if ((revealSide & TOP) != 0) {
            bottom = y + height * reveal;
        } else if ((revealSide & BOTTOM) != 0) {
            top = y + height * (1f - reveal);
        } else {
            left = x + width * (1f - reveal) / 2f;
            right = x + width * (1f + reveal) / 2f;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawText(value, x + padding[0], y + padding[1] - paint.getFontMetrics().ascent, paint);
        canvas.restore();
    }

    @Override
    public String toString() {
        return value;
    }
}
