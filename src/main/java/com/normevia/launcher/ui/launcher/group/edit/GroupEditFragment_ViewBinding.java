/*
 * Connects the three ButterKnife-annotated views of GroupEditFragment to the inflated layout and
 * sets them back to null on unbind. Each lookup is required, so the constructor throws if the
 * layout lacks one of the ids.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.normevia.withu.R;

public class GroupEditFragment_ViewBinding implements Unbinder {
    private GroupEditFragment target;

    public GroupEditFragment_ViewBinding(GroupEditFragment target, View source) {
        this.target = target;

        target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
        target.blurCover = Utils.findRequiredViewAsType(source, R.id.blurCover, "field 'blurCover'", SimpleDraweeView.class);
        target.layoutBottomRecyclerView = Utils.findRequiredView(source, R.id.layoutBottomRecyclerView, "field 'layoutBottomRecyclerView'");
    }

    @Override
    public void unbind() {
        GroupEditFragment target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomRecyclerView = null;
        target.blurCover = null;
        target.layoutBottomRecyclerView = null;
    }
}
