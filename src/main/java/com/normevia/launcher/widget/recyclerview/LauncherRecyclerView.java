/*
 * Tracks how far the inner grid has scrolled, and each time scrolling settles it reports the
 * window wallpaper as folded or unfolded through the ILauncherRecyclerView receiver, sometimes
 * snapping a half-scrolled top to position 0 or 1. When scratching is on, a touch listener feeds a
 * GestureDetector whose onScroll counts vertical rubs near either screen edge in shared fields. On
 * finger lift the listener reports a finished rub and clears those fields. The scratch switch,
 * sensitivity, screen width and wallpaper height are read once in init.
 */
package com.normevia.launcher.widget.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;

public class LauncherRecyclerView extends PullZoomRecyclerView {

    /**
     * Every call site checks this for null, so events are dropped while it is unset.
     */
    private ILauncherRecyclerView iLauncherRecyclerView;
    /**
     * Fold state chosen when scrolling last settled: true after a fold report, false after an
     * unfold or when the wallpaper is hidden.
     */
    boolean isWindowWallpaperFold = false;
    String touchEdgeTarget ="normal";
    /**
     * Counts down-then-up reversals inside an edge strip, and two of them mark a rub. Both edges
     * share this counter, so crossing from one strip to the other keeps the count.
     */
    int edgeRubWork = 0;
    boolean isScratch=false;
    GestureDetector gestureDetector;
    boolean isNeedUp;
    boolean isOnRubLeftEdge;
    boolean isOnRubRightEdge;
    /**
     * 壁纸的高度+底下较小偏移位置.用于监听皮肤的折叠与展开.
     */
    int wallpaperHeight;
    /**
     * 屏幕的宽度
     */
    int windowWidth;
    /**
     *屏幕两侧触控的冗余
     */
    int redundancy;
    /**
     * Pixels taken off half the wallpaper height to set the snap threshold.
     */
    private static int OFFSET = 10;
    /**
     * Estimates pixels scrolled from the top. It treats item 0 as one block of icon-spacing height
     * and later items as rows of the desktop column count, each one item high. Returns 0 for a
     * non-grid layout manager, for a non-Activity context, or when the first view is missing, such
     * as position -1 in an empty list.
     */
    public int getScollYDistance() {
        RecyclerView recyclerView = getRecyclerView();
        int position;
        int top;
        int itemHeight;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
             position = gridLayoutManager.findFirstVisibleItemPosition();
            // While item 0 is visible the result is simply -top, so a top of -120 gives 120.
            if (position == 0) {
                View firstVisibleChildView = gridLayoutManager.findViewByPosition(position);
                itemHeight = firstVisibleChildView.getHeight();
                top = firstVisibleChildView.getTop();
                return (position * itemHeight) - top;
            }            //获取第一个View
            View firstVisibleChildView = gridLayoutManager.findViewByPosition(position);
            if (firstVisibleChildView == null){
                return 0;
            }
            itemHeight = firstVisibleChildView.getHeight();
            top = firstVisibleChildView.getTop();
            if (getContext() instanceof Activity){
                // Counts the rows up to and including the one holding position. Example: with 4
                // columns, position 5, height 200, top -50 and spacing 300, ((5-1)/4+1)*200 = 400,
                // so the result is 300+400+50 = 750.
                int i = ((position - 1) / LauncherSettings.getInstance().getDesktopColumnsValue() + 1) * itemHeight;
                return LauncherHelper.getIconSpacing((Activity) getContext()) + i - top;
            }
        }
        return 0;
    }
    public LauncherRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LauncherRecyclerView(Context context) {
        super(context);
        init();
    }



    public ILauncherRecyclerView getWindowWallpaperInterface() {
        return iLauncherRecyclerView;
    }

    public void setWindowWallpaperInterface(ILauncherRecyclerView iLauncherRecyclerView) {
        this.iLauncherRecyclerView = iLauncherRecyclerView;
    }

    /**
     * wallpaperHeight stays 0 for a non-Activity context, so any positive settled offset then
     * reports a fold. The rub detector is installed only when scratching is on, but the scroll
     * listener is always added.
     */
    public void init(){
        if (getContext() instanceof Activity){
            wallpaperHeight= LauncherHelper.getIconSpacing((Activity) getContext());
        }
        windowWidth= DeviceUtils.getScreenWidth(getContext());
        // Slack that widens each edge zone for classification only; counting still needs the
        // finger strictly inside the strip.
        redundancy= DensityUtils.dipToPx(getContext(),50.0F);
        int scratchSensitivity = LauncherSettings.getInstance().getScratchSensitivityValue();
        isScratch = LauncherSettings.getInstance().isScratch();
        if (isScratch){
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                // GestureDetector distances are the previous position minus the current one, so
                // distanceY > 0 is an upward move. Without an Activity context the strips have
                // zero width, and no rub is counted.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (iLauncherRecyclerView != null) {
                       int leftEdgeEnd=0;
                        int rightEdgeStart=0;
                        int rightEdgeEnd=0;
                        if (getContext() instanceof Activity){
                            leftEdgeEnd = LauncherSettings.getInstance().getScratchWidth();
                            rightEdgeStart = windowWidth - leftEdgeEnd;
                            rightEdgeEnd = windowWidth;
                        }
                        // Left is tested first, so it wins where the widened zones overlap.
                        // Example: with width 1080, scratch width 60 and slack 150, left covers
                        // -150 up to 210 and right covers above 870 up to 1080.
                        if (e2.getX() >= 0-redundancy && e2.getX() < leftEdgeEnd+redundancy) {
                            touchEdgeTarget = "leftEdge";
                        } else if (e2.getX() > rightEdgeStart - redundancy && e2.getX() <= rightEdgeEnd) {
                            touchEdgeTarget = "rightEdge";
                        } else {
                            touchEdgeTarget = "normal";
                        }

                        switch (touchEdgeTarget) {
                            case "leftEdge":
                                isOnRubRightEdge = false;
                                if (e2.getX() > 0 && e2.getX() < leftEdgeEnd) {

                                    // The line above cleared the right flag on entering this zone.
                                    // Only near-vertical moves (|dx| under 15px) larger than the
                                    // sensitivity count: a down move arms isNeedUp and the next up
                                    // move adds one, so down, up, down, up reaches 2.
                                    if (Math.abs(distanceX) < 15 && Math.abs(distanceY) > scratchSensitivity) {
                                        if (distanceY > 0) {
                                            if (isNeedUp) {
                                                edgeRubWork++;
                                            }
                                            isNeedUp = false;
                                        } else {
                                            isNeedUp = true;
                                        }
                                        if (edgeRubWork >= 2) {
                                            isOnRubLeftEdge = true;
                                        }
                                    }
                                }
                                break;
                            case "rightEdge":
                                // Mirror of the left case for the right strip; reversals already
                                // counted on the left carry over.
                                isOnRubLeftEdge = false;
                                if (e2.getX() > rightEdgeStart && e2.getX() < rightEdgeEnd) {
                                    if (Math.abs(distanceX) <15&&Math.abs(distanceY) > scratchSensitivity) {
                                        if (distanceY > 0) {
                                            if (isNeedUp) {
                                                edgeRubWork++;
                                            }
                                            isNeedUp = false;
                                        } else {
                                            isNeedUp = true;
                                        }
                                        if (edgeRubWork >= 2) {
                                            isOnRubRightEdge = true;
                                        }
                                    }
                                }
                                break;
                            default:
                                // Leaving both zones resets the count and both flags, so a rub
                                // must be finished without leaving the edge.
                                edgeRubWork = 0;
                                isNeedUp = false;
                                isOnRubLeftEdge = false;
                                isOnRubRightEdge = false;
                                break;
                        }
                    }
                    return false;
                }
            });

            // Returning false lets the RecyclerView still handle every touch, so it keeps
            // scrolling while rubs are tracked.
            getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Only ACTION_UP fires the callbacks and clears state, and it does so
                        // before the detector sees the event, so the next gesture starts from
                        // zero. Other actions, cancel included, just feed the detector.
                        case MotionEvent.ACTION_UP:
                            if (iLauncherRecyclerView != null) {
                                if (isOnRubLeftEdge){
                                    iLauncherRecyclerView.onRubLeftEdge();
                                }
                                if (isOnRubRightEdge){
                                    iLauncherRecyclerView.onRubRightEdge();
                                }
                            }
                            edgeRubWork = 0;
                            isNeedUp = false;
                            isOnRubLeftEdge = false;
                            isOnRubRightEdge = false;
                            break;
                        default:
                            break;
                    }
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            });
        }
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On settling, an offset of 0 reports unfold, an offset of at least
                // wallpaperHeight reports fold, and anything between goes to the snapping branch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !LauncherSettings.getInstance().isFullDisplayWindowWallpaperDisabled()) {
                    int scollYDistance = getScollYDistance();
                    if (scollYDistance == 0) {
                        if (iLauncherRecyclerView != null) {
                            iLauncherRecyclerView.onUnfoldWindowPaper();
                        }
                        isWindowWallpaperFold = false;
                    } else if (scollYDistance >= wallpaperHeight) {
                        if (iLauncherRecyclerView != null) {
                            iLauncherRecyclerView.onFoldWindowPaper();
                        }
                        isWindowWallpaperFold = true;
                    } else {
                        // Both force flags stay false without a receiver, so in that case the
                        // in-between branch changes state only when the wallpaper is hidden.
                        boolean isForceShowFullHeaderToHeaderTop = false;
                        boolean isForceShowFullHeaderToHeaderBottom = false;
                        if (iLauncherRecyclerView != null) {
                            isForceShowFullHeaderToHeaderTop = iLauncherRecyclerView.isForceShowFullHeaderToHeaderTop();
                            isForceShowFullHeaderToHeaderBottom = iLauncherRecyclerView.isForceShowFullHeaderToHeaderBottom();
                        }
                        if (!LauncherSettings.getInstance().isShowWindowWallpaper()){
                            isWindowWallpaperFold = false;
                        } else if (scollYDistance >= wallpaperHeight / 2 - OFFSET) {
                            if (isForceShowFullHeaderToHeaderBottom) {

                                getRecyclerView().smoothScrollToPosition(1);
                                if (iLauncherRecyclerView != null) {
                                    iLauncherRecyclerView.onFoldWindowPaper();
                                }
                                isWindowWallpaperFold = true;
                            }
                        } else {
                            if (isForceShowFullHeaderToHeaderTop) {

                                getRecyclerView().smoothScrollToPosition(0);
                                if (iLauncherRecyclerView != null) {
                                    iLauncherRecyclerView.onUnfoldWindowPaper();
                                }
                                isWindowWallpaperFold = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                getScollYDistance();
            }
        });
    }

    /**
     * Host callbacks: fold and unfold come from the settle check, rub events come from finger
     * lift, and the two queries decide whether an in-between offset snaps.
     */
    public interface ILauncherRecyclerView {
        void onFoldWindowPaper();
        void onUnfoldWindowPaper();
        void onRubLeftEdge();
        void onRubRightEdge();
        boolean isForceShowFullHeaderToHeaderTop();
        boolean isForceShowFullHeaderToHeaderBottom();

    }
}
