/*
 * Scrolls a TextView's content on its own and also lets the user drag or fling it. A Handler loop
 * moves a private offset by speed pixels every howLong milliseconds, bouncing between 0 and the
 * overflow height. Touches go through processScroll, which feeds the Scroller; computeScroll
 * applies and clamps the Scroller position. A fling turns the auto-scroll loop off for good, while
 * attach and detach start and stop the loop.
 */
package com.evtaza.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class AutoScrollTextView extends TextView
{
    /**
     * Marks that no pointer is being tracked; set again on ACTION_UP.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Created on the first touch event and recycled and nulled on ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;

    private Scroller mScroller;

    private int mActivePointerId = INVALID_POINTER;

    private boolean mIsBeingDragged;

    private float mLastMotionY;

    private int mTouchSlop;

    private int mMinimumVelocity;

    private int mMaximumVelocity;

    /**
     * Auto-scroll offset, kept apart from getScrollY(), so drags and flings do not move it.
     */
    private int autoScrollY = 0;

    private boolean isAdd = true;

	/**
	 * Cleared by fling(); once false the runnable stops reposting, and nothing in this class sets
	 * it back to true.
	 */
	private boolean autoScroll = true;

	public int speed = 1;

	public int howLong = 100;
		
	private final Handler mHandler = new Handler();




	private Runnable ScrollRunnable = new Runnable()
	{

		public void run()
		{
			// Overflow height, e.g. 10 lines of 20 px plus 8 px padding in a 120 px view gives 200
			// + 8 - 120 = 88.
			int maxScroll = getLineCount() * getLineHeight()
                    + getPaddingTop() + getPaddingBottom() - getHeight();
			// Direction flips only after the offset leaves [0, maxScroll], so it overshoots by one
			// step: with maxScroll 88 and speed 1 it reaches 89, then turns back to 88.
			if (autoScrollY < 0) {
                isAdd = true;
            } else if (autoScrollY > maxScroll) {
                isAdd = false;
            }
			if (isAdd) {
                autoScrollY += speed;
            } else {
			autoScrollY -= speed;
            }
			// When autoScroll is false or the text fits, the runnable is not reposted; only
			// attaching the view to a window posts it again.
			if (autoScroll && maxScroll > 0) {
				scrollTo(0, autoScrollY);
				mHandler.postDelayed(this, AutoScrollTextView.this.howLong);
			}
		}
	};


    /**
     * The constructor for the AutoScrollTextView.
     */
    public AutoScrollTextView(Context context)
    {
        super(context);
        initView();
    }

    /**
     * The constructor for the AutoScrollTextView.
     */
    public AutoScrollTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * The constructor for the AutoScrollTextView.
     */
    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Initial AutoScrollTextView
     */
    private void initView()
    {
        Context context = getContext();
        // One Scroller serves both the instant drag steps and the decelerating flings.
        this.mScroller = new Scroller(context, new DecelerateInterpolator(0.5f));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Slop and fling limits come from the platform, scaled to this display's density.
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

		// The auto-scroll loop is started here and again each time the view is attached.
		mHandler.post(ScrollRunnable);
    }

    /**
     * Returns true when the event was consumed, which onTouchEvent passes back to the view system.
     */
    private boolean processScroll(MotionEvent event)
    {
        boolean handle = false;

        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();

        mVelocityTracker.addMovement(event);

        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:

                int activePointerId = mActivePointerId;

                if (mIsBeingDragged && INVALID_POINTER != activePointerId)
                {
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    final float y = event.getY(pointerIndex);

                    // Positive when the finger moves up, which scrolls the content further down.
                    int deltaY = (int) (mLastMotionY - y);

                    // Smaller moves leave mLastMotionY unchanged, so they add up until they pass
                    // the slop.
                    if (Math.abs(deltaY) > mTouchSlop)
                    {
                        mLastMotionY = y;
                        // A zero duration makes the Scroller jump, and computeScroll applies and
                        // clamps the new position after invalidate().
                        mScroller.startScroll(getScrollX(), getScrollY(), 0, deltaY, 0);
                        invalidate();
                        handle = true;
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:

                // Touching the view stops a running fling where it is.
                if (!mScroller.isFinished())
                    mScroller.forceFinished(true);

                mLastMotionY = event.getY();
                // Only the first pointer is tracked for the rest of the gesture.
                mActivePointerId = event.getPointerId(0);

                mIsBeingDragged = true;
                handle = true;
                break;

            case MotionEvent.ACTION_UP:

                int activePointer = mActivePointerId;

                if (mIsBeingDragged && INVALID_POINTER != activePointer)
                {
                    VelocityTracker velocityTracker = mVelocityTracker;

                    // The units are pixels per second, as the scroller and fling limits expect.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                    int velocityY = (int) velocityTracker.getYVelocity(activePointer);

                    // Negated because an upward finger motion gives a negative velocity but must
                    // raise the scroll offset.
                    if (Math.abs(velocityY) > mMinimumVelocity)
                        fling(-velocityY);

                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;

                    if (mVelocityTracker != null)
                    {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }

                    handle = true;
                }

                break;
        }

        return handle;
    }

    /**
     * {@inheritDoc}
     */
    public void computeScroll()
    {
        super.computeScroll();

        Scroller scroller = this.mScroller;

        if (scroller.computeScrollOffset())
        {
            int y = scroller.getCurrY();

            //countPadding
            int vfaddingCount = getPaddingTop() + getPaddingBottom();

            //All line Maximum height,minus AutoScrollTextView Height
            int range = getLineCount() * getLineHeight() + vfaddingCount  - getHeight();

            // Clamps to [0, range], e.g. with range 88 a y of 100 becomes 88 and -5 becomes 0.
            boolean safeBound = y < 0 || y > range;

            if (safeBound)
                y = y < 0 ? 0 : range;

            scrollTo(0, y);

            // Scrollbars are shown briefly whenever a position hits an edge.
            if (safeBound)
                awakenScrollBars();
        }
    }

    public void fling(int velocityY)
    {
		autoScroll = false;

        int vfaddingCount = getPaddingTop() + getPaddingBottom();

        int range = getLineCount() * getLineHeight() + vfaddingCount - getHeight();

        // The upper bound is floored at 0, so text that fits allows no movement.
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, range));

        invalidate();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Removing first keeps a single loop pending; a second post would double the scroll rate.
        mHandler.removeCallbacks(ScrollRunnable);
        mHandler.post(ScrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the loop while detached so the Handler does not keep scrolling an off-screen view.
        mHandler.removeCallbacks(ScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {

        // Touches are taken only when the lines are taller than the view, with padding not
        // counted; otherwise false lets the events pass on.
        if (getLineCount() * getLineHeight() > getHeight())
            return processScroll(ev);
        return false;
    }


}
