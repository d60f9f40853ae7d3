/*
 * Draws a translucent grey circle and turns touches on it into accessibility commands, posted as
 * LauncherAccessibilityEvent on the event bus. onTouchEvent handles dragging itself and passes the
 * rest to a GestureDetector, which posts a command for a tap or a fling and switches dragging on
 * after a long press. While dragging, each move shifts the window's x and y by the finger's travel
 * and pushes them through WindowManager. This only happens once WindowManager layout params have
 * been set on the view.
 */
package com.normevia.launcher.widget.overlayswindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.withu.core.common.EventBusHelper;

/**
 * The floating assist ball. A tap is Back; a fling sideways, up or down is Recents, Home or the
 * notifications, all performed by the accessibility service. After a long press the ball follows
 * the finger.
 */
public class FloatBallView extends View {

    /**
     * onMeasure ignores the parent's specs and always uses this side length, for example 144 px at
     * density 3.
     */
    private static final int SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private WindowManager.LayoutParams windowParams;
    private boolean dragging;
    private float downRawX, downRawY;
    private int downX, downY;

    public FloatBallView(Context context) {
        super(context);
        paint.setColor(Color.argb(0x99, 0x33, 0x33, 0x33));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture and
                // report taps, long presses and flings.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                post("doBack4BallView");
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // This only sets the flag. The window is moved in onTouchEvent's ACTION_MOVE, from
                // the down position saved there.
                dragging = true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts as horizontal when its x speed is larger in size. Otherwise the
                // sign of y decides, and negative means upward. For example, (-900, 300) posts the
                // sideways command and (100, -800) posts pull up.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    post("doLeftOrRight4BallView");
                } else if (velocityY < 0) {
                    post("doPullUp4BallView");
                } else {
                    post("doPullDown4BallView");
                }
                return true;
            }
        });
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof WindowManager.LayoutParams) {
            // Kept so onTouchEvent can change x and y on this same object and hand it to
            // updateViewLayout.
            windowParams = (WindowManager.LayoutParams) params;
        }
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the circle fills the square view.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves along with its window, so
                // view-relative positions would drift.
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (windowParams != null) {
                    downX = windowParams.x;
                    downY = windowParams.y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && windowParams != null) {
                    // The new offset is the down offset plus the finger's travel on screen. Down
                    // at raw (100, 500) with the window at (20, 300), and the finger now at (160,
                    // 450), gives (80, 250).
                    windowParams.x = downX + (int) (event.getRawX() - downRawX);
                    windowParams.y = downY + (int) (event.getRawY() - downRawY);
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(this, windowParams);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up that ends a drag is consumed here, so the detector never sees it and
                // reports no fling or tap for the drag.
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
        }
        // Down, moves while not dragging, and a plain up all reach the detector, whose result is
        // returned.
        return gestureDetector.onTouchEvent(event);
    }

    private void post(String what) {
        // The string names the action to perform. The event carries no data.
        EventBusHelper.post(new LauncherAccessibilityEvent(what, null));
    }
}
