/*
 * Binds StatementActivity's two views from the window's decor view or from a given root, failing
 * if either id is missing or has the wrong type. unbind clears both fields and throws if it is
 * called again.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.withu.ResourceIds;

public class StatementActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already removed.
     */
    private StatementActivity target;

    public StatementActivity_ViewBinding(StatementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatementActivity_ViewBinding(StatementActivity target, View source) {
        this.target = target;

        target.viewParentRL = Utils.findRequiredViewAsType(source, ResourceIds.Id.viewParentRL, "field 'viewParentRL'", RelativeLayout.class);
        target.tvStatement = Utils.findRequiredViewAsType(source, ResourceIds.Id.tvStatement, "field 'tvStatement'", TextView.class);
    }

    @Override
    public void unbind() {
        StatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewParentRL = null;
        target.tvStatement = null;
    }
}
