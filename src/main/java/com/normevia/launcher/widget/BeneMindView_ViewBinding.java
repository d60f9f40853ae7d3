/*
 * Looks up four views by id in a source view and stores them in a BeneMindView's fields, failing
 * when a required view is missing or of the wrong type. unbind clears those fields and the target
 * reference.
 */
package com.normevia.launcher.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class BeneMindView_ViewBinding implements Unbinder {

    private BeneMindView target;

    public BeneMindView_ViewBinding(BeneMindView target) {
        // The one-argument form searches the target view itself.
        this(target, target);
    }

    public BeneMindView_ViewBinding(BeneMindView target, View source) {
        this.target = target;

        target.tvManage = Utils.findRequiredViewAsType(source, R.id.tvManage, "field 'tvManage'", TextView.class);
        target.layoutTitleView = Utils.findRequiredView(source, R.id.layoutTitleView, "field 'layoutTitleView'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BeneMindView target = this.target;
        // A null target marks an earlier unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvManage = null;
        target.layoutTitleView = null;
        target.tvName = null;
        target.recyclerView = null;
    }
}
