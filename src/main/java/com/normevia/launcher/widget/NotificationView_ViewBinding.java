/*
 * Connects a NotificationView's four @BindView fields to the views found by id under a source
 * view, and clears them again on unbind. Each lookup is required, so a layout lacking one of the
 * ids fails at construction rather than leaving a null field.
 */
package com.normevia.launcher.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtaza.imagelib.widget.imageview.circleimageview.CircleImageView;
import com.normevia.withu.R;

public class NotificationView_ViewBinding implements Unbinder {
    private NotificationView target;

    public NotificationView_ViewBinding(NotificationView target) {
        // Uses the target itself as the root to search, which fits a view that inflated its own
        // layout into itself.
        this(target, target);
    }

    public NotificationView_ViewBinding(NotificationView target, View source) {
        this.target = target;

        target.layoutNotification = Utils.findRequiredView(source, R.id.layoutNotification, "field 'layoutNotification'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        NotificationView target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNotification = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivIcon = null;
    }
}
