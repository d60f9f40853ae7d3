package com.normevia.launcher.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view of the drag layout demo screen (MainActivity), held there as a field only.
 */
public class DragView extends View {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
