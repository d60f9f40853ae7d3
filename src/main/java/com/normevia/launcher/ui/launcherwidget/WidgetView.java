/*
 * Hosts one app widget view that blocks focus for its children and turns a touch still moving more
 * than 500 ms after its down event into a long click. The long-click listener is kept in a field
 * instead of being passed to View, and onInterceptTouchEvent calls it itself.
 */
package com.normevia.launcher.ui.launcherwidget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.evtaza.utils.log.Logger;

public class WidgetView extends AppWidgetHostView{
    public WidgetView(Context context) {
        super(context);
    }

    public WidgetView(Context context, int animationIn, int animationOut) {
        super(context, animationIn, animationOut);
    }

    private int mPreviousOrientation;
    private View.OnClickListener click;
    private View.OnLongClickListener longClick;

    /**
     * Time of the last ACTION_DOWN in milliseconds; 0 until the first touch.
     */
    private long down = 0;
    @Override
    public int getDescendantFocusability() {
       // Child views of the widget never take focus.
       return FOCUS_BLOCK_DESCENDANTS;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                Logger.log("ACTION_DOWN");
                down = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.log("ACTION_MOVE");
                // Only ACTION_MOVE checks the time. For example, with down at t, a move at t+300
                // does nothing and a move at t+600 fires; a press that sends no move event never
                // fires.
                if((System.currentTimeMillis()-down)>500){
                    if (longClick!=null){
                        longClick.onLongClick(this);
                        // Returning true takes the rest of the gesture from the children, so the
                        // long click fires once per gesture.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.log("ACTION_UP");
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        click = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClick = l;
    }

}
