// Stand-in for the badge view of the badge library shipped obfuscated as package i.a.a (no library
// publishes these names): bound to a target view, it wraps the target in a frame and draws a rounded badge
// (a number, "99+", a text or a dot) at a gravity corner over it; with a drag listener the badge can be
// dragged off, which hides it and reports state 5.
package i.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class e_2 extends View implements a_2 {

    private View target;
    private String text;
    private int number;
    private boolean exact;
    private boolean shadow;
    private int textColor = Color.WHITE;
    private int badgeColor = 0xFFE84E40;
    private int strokeColor;
    private float strokeWidth;
    private float textSize;
    private float padding;
    private float offsetX;
    private float offsetY;
    private int gravity = Gravity.END | Gravity.TOP;
    private a_3 dragListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private boolean dragging;
    private float dragX;
    private float dragY;

    public e_2(Context context) {
        super(context);
        textSize = dp(11);
        padding = dp(5);
        offsetX = dp(1);
        offsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Binds the badge to target: the target's place in its parent is taken by a frame that holds the
     * target and this badge over it.
     */
    public e_2 a(View targetView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            throw new IllegalStateException("the badge's target must be in a layout");
        }
        FrameLayout frame;
        if (parent instanceof BadgeFrame) {
            frame = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            frame = new BadgeFrame(getContext());
            parent.addView(frame, index, params);
            frame.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Exact numbers; otherwise a number above 99 shows as "99+". */
    public e_2 a(boolean exactMode) {
        exact = exactMode;
        invalidate();
        return this;
    }

    public e_2 b(boolean showShadow) {
        shadow = showShadow;
        invalidate();
        return this;
    }

    public e_2 c(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    public e_2 b(int color) {
        badgeColor = color;
        invalidate();
        return this;
    }

    public e_2 a(float size, boolean isDp) {
        textSize = isDp ? dp(size) : size;
        invalidate();
        return this;
    }

    public e_2 d(int badgeGravity) {
        gravity = badgeGravity;
        invalidate();
        return this;
    }

    public e_2 b(float badgePadding, boolean isDp) {
        padding = isDp ? dp(badgePadding) : badgePadding;
        invalidate();
        return this;
    }

    public e_2 a(float x, float y, boolean isDp) {
        offsetX = isDp ? dp(x) : x;
        offsetY = isDp ? dp(y) : y;
        invalidate();
        return this;
    }

    @Override
    public e_2 a(int badgeNumber) {
        number = badgeNumber;
        text = null;
        invalidate();
        return this;
    }

    @Override
    public e_2 a(String badgeText) {
        text = badgeText;
        number = 0;
        invalidate();
        return this;
    }

    @Override
    public e_2 a(a_3 listener) {
        dragListener = listener;
        return this;
    }

    @Override
    public e_2 a(int color, float width, boolean isDp) {
        strokeColor = color;
        strokeWidth = isDp ? dp(width) : width;
        invalidate();
        return this;
    }

    /** What the badge shows: null when hidden, "" for a dot. */
    private String shownText() {
        if (text != null) {
            return text;
        }
        if (number == 0) {
            return null;
        }
        if (number < 0) {
            return "";
        }
        return !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String shown = shownText();
        if (shown == null) {
            return;
        }
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = shown.isEmpty() ? padding * 2 : metrics.descent - metrics.ascent + padding;
        float width = Math.max(height, shown.isEmpty() ? 0 : paint.measureText(shown) + padding * 2);
        if (dragging) {
            badgeRect.set(dragX - width / 2, dragY - height / 2, dragX + width / 2, dragY + height / 2);
        } else {
            Rect container = new Rect((int) offsetX, (int) offsetY, (int) (getWidth() - offsetX), (int) (getHeight() - offsetY));
            Rect out = new Rect();
            Gravity.apply(gravity, (int) width, (int) height, container, out, getLayoutDirection());
            badgeRect.set(out);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(badgeColor);
        if (shadow) {
            paint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        }
        canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, paint);
        paint.clearShadowLayer();
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (!shown.isEmpty()) {
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(shown, badgeRect.centerX(), baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on a shown badge with a listener is taken; others reach the target.
                if (dragListener == null || shownText() == null || !badgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragListener.onDragStateChanged(a_3.STATE_START, this, target);
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float startX = badgeRect.width() / 2;
                Rect container = new Rect((int) offsetX, (int) offsetY, (int) (getWidth() - offsetX), (int) (getHeight() - offsetY));
                Rect home = new Rect();
                Gravity.apply(gravity, (int) badgeRect.width(), (int) badgeRect.height(), container, home, getLayoutDirection());
                double distance = Math.hypot(event.getX() - home.exactCenterX(), event.getY() - home.exactCenterY());
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP && distance > Math.max(startX * 3, dp(30));
                if (away) {
                    a(0);
                }
                invalidate();
                dragListener.onDragStateChanged(away ? a_3.STATE_SUCCEED : a_3.STATE_CANCELED, this, target);
                return true;
            default:
                return false;
        }
    }

    private void moveTo(MotionEvent event) {
        dragX = event.getX();
        dragY = event.getY();
        invalidate();
    }

    /** The frame that takes the target's place. */
    private static class BadgeFrame extends FrameLayout {
        BadgeFrame(Context context) {
            super(context);
        }
    }
}
