/*
 * Binds AssistantStartActivity's viewParent view so that clicks call target.finish(), adding to
 * the bindings inherited from AssistantBaseActivity_ViewBinding. unbind reverses this once,
 * clearing the listener and the references before delegating to the superclass.
 */
package com.normevia.withu.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantStartActivity_ViewBinding extends AssistantBaseActivity_ViewBinding {
    private AssistantStartActivity target;
    private View finishView;

    public AssistantStartActivity_ViewBinding(AssistantStartActivity activity) {
        // The one-argument form binds against the window's decor view, so viewParent is searched
        // across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public AssistantStartActivity_ViewBinding(final AssistantStartActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if viewParent is absent, and the description string names the
        // bound method in that error.
        finishView = Utils.findRequiredView(source, ResourceIds.Id.viewParent, "method 'finish'");

        this.finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is set to null the first time.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.finishView.setOnClickListener(null);
            this.finishView = null;
            super.unbind();
        }
    }
}
