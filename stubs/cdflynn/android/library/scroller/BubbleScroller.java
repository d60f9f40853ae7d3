// Stand-in for the BubbleScroller library (cdflynn.android.library.scroller), which no registry serves here.
// A vertical strip of section titles, each band as tall as its weight's share; the current
// section's title sits in a bubble; dragging reports the position, a tap reports the section.
package cdflynn.android.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleScroller extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionScrollAdapter adapter;
    private ScrollerListener listener;
    private int highlighted = -1;
    private float[] bandStarts = new float[0];
    private float totalWeight;
    private boolean dragged;
    private float downY;

    public BubbleScroller(Context context) {
        this(context, null);
    }

    public BubbleScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setSectionScrollAdapter(SectionScrollAdapter adapter) {
        this.adapter = adapter;
        notifySectionsChanged();
    }

    public void setScrollerListener(ScrollerListener listener) {
        this.listener = listener;
    }

    public void showSectionHighlight(int section) {
        if (highlighted != section) {
            highlighted = section;
            invalidate();
        }
    }

    /**
     * Re-reads the sections and their weights from the adapter.
     */
    public void notifySectionsChanged() {
        int count = adapter == null ? 0 : adapter.getSectionCount();
        bandStarts = new float[count];
        totalWeight = 0;
        for (int i = 0; i < count; i++) {
            bandStarts[i] = totalWeight;
            totalWeight += Math.max(0, adapter.getSectionWeight(i));
        }
        invalidate();
    }

    private float padding() {
        return adapter == null ? 0 : adapter.getTextPadding();
    }

    private float stripHeight() {
        return Math.max(1f, getHeight() - 2 * padding());
    }

    private float bandTop(int section) {
        return padding() + stripHeight() * bandStarts[section] / totalWeight;
    }

    private float bandBottom(int section) {
        float end = section + 1 < bandStarts.length ? bandStarts[section + 1] : totalWeight;
        return padding() + stripHeight() * end / totalWeight;
    }

    /**
     * The section index plus the fraction of it passed at height y, or -1 without sections.
     */
    private float positionAt(float y) {
        if (bandStarts.length == 0 || totalWeight <= 0) {
            return -1;
        }
        float weight = Math.max(0f, Math.min(totalWeight, (y - padding()) / stripHeight() * totalWeight));
        for (int i = bandStarts.length - 1; i >= 0; i--) {
            if (weight >= bandStarts[i]) {
                float end = i + 1 < bandStarts.length ? bandStarts[i + 1] : totalWeight;
                float size = end - bandStarts[i];
                float fraction = size <= 0 ? 0 : Math.min(1f, (weight - bandStarts[i]) / size);
                return i + Math.min(fraction, 0.999f);
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = positionAt(event.getY());
        if (position < 0) {
            return false;
        }
        int section = (int) position;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) < textPaint.getTextSize() / 2) {
                    return true;
                }
                dragged = true;
                showSectionHighlight(section);
                if (listener != null) listener.onScrollPositionChanged(position, section);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    showSectionHighlight(section);
                    if (listener != null) listener.onSectionClicked(section);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || bandStarts.length == 0 || totalWeight <= 0) {
            return;
        }
        textPaint.setColor(adapter.getTextColor());
        bubblePaint.setColor(adapter.getHighlightColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float x = getWidth() / 2f;
        float lastBottom = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < bandStarts.length; i++) {
            float centre = (bandTop(i) + bandBottom(i)) / 2f;
            // A title that would overlap the one above is left out, unless it is the highlighted one.
            if (centre - textHeight / 2f < lastBottom && i != highlighted) {
                continue;
            }
            if (i == highlighted) {
                canvas.drawCircle(x, centre, Math.max(textHeight, getWidth() / 2f * 0.8f), bubblePaint);
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(adapter.getSectionTitle(i), x, centre - (fm.ascent + fm.descent) / 2f, textPaint);
            textPaint.setColor(adapter.getTextColor());
            lastBottom = centre + textHeight / 2f;
        }
    }
}
