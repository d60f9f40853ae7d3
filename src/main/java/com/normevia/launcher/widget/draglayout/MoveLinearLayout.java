/*
 * Lets the user drag this layout around its parent, or drag one of its edges to resize it, all
 * from onTouchEvent. On ACTION_DOWN the current bounds are copied into
 * oriLeft/oriTop/oriRight/oriBottom, and getDirection picks which edge or the body was grabbed.
 * Each ACTION_MOVE passes the raw pointer delta to left, right, top, bottom or center, which edit
 * those fields within the screenWidth by screenHeight box. The result is then written back as new
 * layout params and reported to OnResizeListener. onLayout shows edge indicator children through
 * the spot flags, and a drag into the top-right delete region notifies DeleteMoveLayout.
 */
package com.normevia.launcher.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtaza.utils.LogHelper.Logger;

public class MoveLinearLayout extends LinearLayout {
    private static final int BOTTOM = 23;//下边
    private static final int CENTER = 25;//中心
    private static final int LEFT = 22;//左边

    private static final int RIGHT = 24;//右边

    private static final int TOP = 21;//上边
    private static final String TAG = "MoveLinearLayout";
    /**
     * Holds the region grabbed on ACTION_DOWN; every ACTION_MOVE of the same gesture dispatches on
     * it.
     */
    private int dragDirection = 0;
    /**
     * Pending bounds in parent coordinates, seeded from getLeft/getTop/getRight/getBottom on
     * ACTION_DOWN and edited by the edge and center helpers.
     */
    private int oriLeft;
    private int oriRight;
    private int oriTop;
    private int oriBottom;


    /**
     * Raw screen position of the previous event, so each move applies only the increment since the
     * last one.
     */
    private int lastX;
    private int lastY;

    private boolean isResizeableLeft = true;
    private boolean isResizeableRight = true;
    private boolean isResizeableTop = true;
    private boolean isResizeableBottom = true;

    private boolean isMoveable = true;
    private boolean isDeleteable = true;
    private int identity = 0;
    /**
     * Width in pixels of the band along each edge that counts as grabbing that edge; also the unit
     * for the minimum sizes enforced by setMinWidth and setMinHeight.
     */
    private int touchAreaLength = 60;
    private int minHeight = 120;
    private int minWidth = 180;

    private boolean mFixedSize = false;//固定大小,不允许拉伸

    OnResizeListener onResizeListener;

    /**
     * Delete region thresholds: a move hits the region when the right edge passes mDeleteWidth and
     * the top is above mDeleteHeight.
     */
    private int mDeleteHeight = 0;
    private int mDeleteWidth = 0;
    /**
     * Bounds that moves and resizes are clamped to; they are 500 by 500 from init until
     * setViewWidthHeight is called.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Set once the delete listener has fired, so later moves skip the check and do not report the
     * same layout again.
     */
    private boolean isInDeleteArea = false;

    public MoveLinearLayout(Context context) {
        super(context);
        init();
    }

    public MoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final int LEFT_TOP = 17;//左上

    private static final int RIGHT_TOP = 18;//右上
    private static final int LEFT_BOTTOM = 19;//左下
    private static final int RIGHT_BOTTOM = 20;//右下

    private static final int NONE = 32;


    /**
     * Tracks which edge is grabbed; onLayout shows the matching indicator child while the flag is
     * true, and ACTION_UP or ACTION_CANCEL clears all four.
     */
    private boolean spotL = false;
    private boolean spotT = false;
    private boolean spotR = false;
    private boolean spotB = false;

    private View mDeleteView = null;

    private DeleteMoveLayout mListener = null;

    /** 判断当前点按的区域(在屏幕的左上右下)
     */
    private int getDirection(int x, int y) {
        int left = getLeft();

        int right = getRight();
        int bottom = getBottom();
        int top = getTop();

        // A fixed-size layout ignores the edge bands: the whole area moves if isMoveable,
        // otherwise touches do nothing. CENTER is returned only on this path.
        if(mFixedSize){
            if(isMoveable){
                return CENTER;
            }
            return NONE;
        }

        //touchAreaLength = 60
        if (x < touchAreaLength) {
            if(isResizeableLeft){spotL = true; requestLayout();
                return LEFT;
            }
        }

        //touchAreaLength = 60
        if (y < touchAreaLength) {
            if(isResizeableTop){
                spotT = true; requestLayout();
                return TOP;
            }
        }

        //touchAreaLength = 60
        if (right - left - x < touchAreaLength) {
            if(isResizeableRight){
                spotR = true; requestLayout();
                return RIGHT;
            }
        }

        //touchAreaLength = 60
        if (bottom - top - y < touchAreaLength) {
            if(isResizeableBottom){
                spotB = true; requestLayout();
                return BOTTOM;
            }
        }

        // Touches in the middle of a resizeable layout land here, so that gesture neither moves
        // nor resizes it.
        return NONE;
    }

    private void init() {
        screenHeight = 500;
        screenWidth = 500;
    }

    /**
     * Moves the left edge and clamps it at 0, then enforces minWidth last, so the minimum width
     * takes priority: right 300, left 100 and offset 50 give 150, which is pulled back to 120.
     */
    private void left(int offsetX) {
        oriLeft += offsetX;
        if (oriLeft < 0) {
            oriLeft = 0;
        }
        if (oriRight - oriLeft < minWidth) {
            oriLeft = oriRight - minWidth;
        }
    }

    /**
     * Mirror of left for the right edge: clamped to screenWidth, then pushed out to keep minWidth.
     */
    private void right(int offsetX) {
        oriRight += offsetX;
        if (oriRight > screenWidth) {
            oriRight = screenWidth;
        }
        if (oriRight - oriLeft < minWidth) {
            oriRight = oriLeft + minWidth;
        }
    }

    /**
     * Same as left on the vertical axis, with minHeight as the floor.
     */
    private void top(int offsetY) {
        oriTop += offsetY;
        if (oriTop < 0) {
            oriTop = 0;
        }
        if (oriBottom - oriTop < minHeight) {
            oriTop = oriBottom - minHeight;
        }
    }

    private void bottom(int offsetY) {
        oriBottom += offsetY;
        if (oriBottom > screenHeight) {
            oriBottom = screenHeight;
        }
        if (oriBottom - oriTop < minHeight) {
            oriBottom = oriTop + minHeight;
        }
    }

    /**
     * Shifts the whole rectangle. When a side would leave the box it is pinned to the boundary and
     * the opposite side is recomputed from the current size, so a move never changes width or
     * height. Example: width 200, left 350 and offset 20 with screenWidth 500 give right 570,
     * pinned to 500, so left becomes 300.
     */
    private void center(int offsetX, int offsetY) {
        int left = getLeft() + offsetX;
        int top = getTop() + offsetY;
        int right = getRight() + offsetX;
        int bottom = getBottom() + offsetY;

        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }
        if (right > screenWidth) {
            right = screenWidth;
            left = right - getWidth();
        }
        if (top < 0) {
            top = 0;
            bottom = top + getHeight();
        }
        if (bottom > screenHeight) {
            bottom = screenHeight;
            top = bottom - getHeight();
        }

        oriLeft = left;
        oriTop = top;
        oriRight = right;
        oriBottom = bottom;

        if(isDeleteable&&mDeleteView!=null){
            // The delete target stays visible for the whole drag and is hidden again on ACTION_UP
            // or ACTION_CANCEL.
            mDeleteView.setVisibility(View.VISIBLE);

            if(isInDeleteArea){
                //跳过
            }else {
                //不在删除区域
                if(oriRight>mDeleteWidth&&oriTop<mDeleteHeight){
                    Log.e(TAG, "center: oriRight"+oriRight+"  mDeleteWidth"+mDeleteWidth+"  oriTop"+oriTop+"  mDeleteHeightv"+mDeleteHeight );
                    //在删除区域
                    if(mListener!=null){
                        mListener.onDeleteMoveLayout(identity);
                        mDeleteView.setVisibility(View.INVISIBLE);
                        isInDeleteArea=true;
                    }
                }
            }

        }
    }

    public int getIdentity() {
        return identity;
    }

    public OnResizeListener getOnResizeListener() {
        return onResizeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        RelativeLayout linearLayout = null;
        try {
            linearLayout = (RelativeLayout) getChildAt(0);
        } catch (Exception e) {
            Logger.logException( e);
        }

        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i == 1) {
                    if (spotL) {
                        linearLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        linearLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                } else if (i == 2)

                {
                    if (spotT) {
                        linearLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        linearLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                } else if (i == 3)

                {
                    if (spotR) {
                        linearLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        linearLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                } else if (i == 4)

                {
                    if (spotB) {
                        linearLayout.getChildAt(i).setVisibility(VISIBLE);
                    } else {
                        linearLayout.getChildAt(i).setVisibility(INVISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are captured before getDirection runs, so every helper starts from where
                // the view is now.
                oriLeft = getLeft();

                oriRight = getRight();
                oriTop = getTop();
                oriBottom = getBottom();
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();

                // Uses view-local coordinates because the edge bands are measured from the view's
                // own edges.
                dragDirection = getDirection((int) event.getX(), (int) event.getY());

                break;



            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Deltas come from raw screen positions, because local coordinates shift as the
                // view moves under the finger.
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                lastX = rawX;
                lastY = rawY;

                switch (dragDirection) {

                    case LEFT:
                        left(offsetX);
                        break;
                    case RIGHT:
                        right(offsetX);
                        break;
                    case TOP:
                        top(offsetY);
                        break;
                    case BOTTOM:
                        bottom(offsetY);
                        break;
                    case CENTER:
                        center(offsetX, offsetY);
                        break;
                }
                // Taken from the edited bounds, so a NONE gesture re-applies the size captured on
                // ACTION_DOWN.
                int width = oriRight - oriLeft;
                int height = oriBottom - oriTop;
                // Width and height are applied. A move (CENTER) shifts the left/top margins by the
                // distance moved; otherwise margins are reset to zero. The listener also receives
                // NONE (32) when no edge was grabbed.
                LayoutParams params = new LayoutParams(width, height);
                if (dragDirection == CENTER) {
                    // Requires the current layout params to be MarginLayoutParams. The margin
                    // moves by the clamped displacement oriLeft - getLeft(): leftMargin 40,
                    // getLeft 40 and oriLeft 55 give a new leftMargin of 55.
                    MarginLayoutParams old = (MarginLayoutParams) getLayoutParams();
                    params.setMargins(old.leftMargin + oriLeft - getLeft(), old.topMargin + oriTop - getTop(), 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                this.setLayoutParams(params);
                if(onResizeListener!=null){
                    onResizeListener.onResize(dragDirection,width,height);
                }
                break;


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                spotL = false;
                spotT = false;
                spotR = false;
                spotB = false;
                requestLayout();
                if(mDeleteView!=null){
                    mDeleteView.setVisibility(View.INVISIBLE);
                }

                break;


            default:
                break;
        }
        // Later MOVE and UP events reach this view only if this call returns true for ACTION_DOWN.
        return super.onTouchEvent(event);
    }


    public void setDeleteView(View view){
        mDeleteView = view;
    }

    public void setDeleteable(boolean deleteable) {
        isDeleteable = deleteable;
    }

    /**
     * mDeleteWidth is derived from the current screenWidth, so setViewWidthHeight must be called
     * first, or the 500-pixel default from init is used.
     */
    public void setDeleteWidthHeight(int width,int height) {
        mDeleteWidth = screenWidth-width;
        mDeleteHeight = height;
    }
    public void setViewWidthHeight(int width,int height) {
        screenWidth = width;
        screenHeight = height;
    }
    public void setResizeable(boolean isResizeableTop,boolean isResizeableRight,boolean isResizeableBottom,boolean isResizeableLeft){
        this.isResizeableTop = isResizeableTop;
        this.isResizeableRight = isResizeableRight;
        this.isResizeableLeft = isResizeableLeft;
        this.isResizeableBottom = isResizeableBottom;
    }

    public void setMoveable(boolean moveable) {
        isMoveable = moveable;
    }

    /**
     * Floors the minimum at three touch bands, 180 pixels with the 60-pixel band; smaller values
     * are raised to that.
     */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        if (this.minWidth < touchAreaLength * 3) {
            this.minWidth = touchAreaLength * 3;
        }
    }

    /**
     * Floors the minimum at two touch bands, 120 pixels; smaller values are raised to that.
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        if (this.minHeight < touchAreaLength * 2) {
            this.minHeight = touchAreaLength * 2;
        }
    }

    public void setIdentity(int id) {
        identity = id;
    }

    public void setOnResizeListener(OnResizeListener listener){
        onResizeListener = listener;
    }

    public void setOnDeleteMoveLayout(DeleteMoveLayout listener){
        mListener = listener;
    }

    public void setFixedSize(boolean isFixedSize){

        mFixedSize = isFixedSize;

    }
}
