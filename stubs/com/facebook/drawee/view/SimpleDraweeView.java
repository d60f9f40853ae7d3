// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). An ImageView that shows its hierarchy and lets its controller load the image into it.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private AbstractDraweeController controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).build());
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        hierarchy.attach(this);
        if (controller != null) {
            controller.setHierarchy(hierarchy);
        }
    }

    public void setController(AbstractDraweeController controller) {
        if (this.controller != null && this.controller != controller) {
            this.controller.onDetach();
        }
        this.controller = controller;
        if (controller == null) {
            hierarchy.reset();
            return;
        }
        controller.setHierarchy(hierarchy);
        controller.onAttach();
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller != null && controller.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
