/*
 * Connects AssistantBaseFragment's view fields to the inflated layout. The constructor looks up
 * each of the five views by id and stores it on the fragment, and unbind sets the same fields back
 * to null.
 */
package com.normevia.withu.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;
import com.normevia.withu.ResourceIds;

public class AssistantBaseFragment_ViewBinding implements Unbinder {
    private AssistantBaseFragment target;

    /**
     * Each lookup is required: a missing id or a view of the wrong type fails binding with a
     * message naming the field.
     */
    public AssistantBaseFragment_ViewBinding(AssistantBaseFragment target, View view) {
        this.target = target;

        target.ivSpeech = Utils.findRequiredViewAsType(view, ResourceIds.Id.ivSpeech, "field 'ivSpeech'", ImageView.class);
        target.ivLoading = Utils.findRequiredViewAsType(view, ResourceIds.Id.ivLoading, "field 'ivLoading'", ImageView.class);
        target.layoutIcon = Utils.findRequiredView(view, ResourceIds.Id.layoutIcon, "field 'layoutIcon'");
        target.topbarAssistan = Utils.findRequiredView(view, ResourceIds.Id.topbarAssistan, "field 'topbarAssistan'");
        target.rippleBackground = Utils.findRequiredViewAsType(view, ResourceIds.Id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
    }

    @Override
    public void unbind() {
        AssistantBaseFragment target = this.target;
        // Because target is cleared below, a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSpeech = null;
        target.ivLoading = null;
        target.layoutIcon = null;
        target.topbarAssistan = null;
        target.rippleBackground = null;
    }
}
