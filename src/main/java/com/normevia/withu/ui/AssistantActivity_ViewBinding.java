/*
 * Binds AssistantActivity's three RelativeLayout fields to views found under a source view, and
 * routes clicks on the ibInfo view to clickInfo through a debouncing listener. unbind clears those
 * fields, detaches the listener and then lets the parent binding clear its own fields.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class AssistantActivity_ViewBinding extends AssistantBasicActivity_ViewBinding {
    private AssistantActivity target;

    private View ibInfoView;

    public AssistantActivity_ViewBinding(AssistantActivity target) {
        // With no source given, the window's decor view is used as the root that ids are searched
        // under.
        this(target, target.getWindow().getDecorView());
    }

    public AssistantActivity_ViewBinding(final AssistantActivity target, View source) {
        // The parent binding runs first and binds the fields that the base classes declare.
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, ResourceIds.Id.container, "field 'container'", RelativeLayout.class);
        target.topbarAssistan = Utils.findRequiredViewAsType(source, ResourceIds.Id.topbarAssistan, "field 'topbarAssistan'", RelativeLayout.class);
        target.layoutIcon = Utils.findRequiredViewAsType(source, ResourceIds.Id.layoutIcon, "field 'layoutIcon'",
                RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, ResourceIds.Id.ibInfo, "method 'clickInfo'");
        ibInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickInfo();
            }
        });
    }

    @Override
    public void unbind() {
        AssistantActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.topbarAssistan = null;
        target.layoutIcon = null;

        // Removing the listener ensures the view no longer calls into the activity after
        // unbinding.
        ibInfoView.setOnClickListener(null);
        ibInfoView = null;

        super.unbind();
    }
}
