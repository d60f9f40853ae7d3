/*
 * Connects the four @BindView fields of LauncherFragmentsActivity to their views and disconnects
 * them again. The one-argument constructor searches the window's decor view. Each lookup fails
 * with an exception naming the field if its view is missing or has the wrong type. unbind nulls
 * the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.normevia.launcher.ui.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cesards.cropimageview.CropImageView;
import com.normevia.withu.R;

public class LauncherFragmentsActivity_ViewBinding implements Unbinder {

    private LauncherFragmentsActivity target;

    public LauncherFragmentsActivity_ViewBinding(LauncherFragmentsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public LauncherFragmentsActivity_ViewBinding(LauncherFragmentsActivity target, View source) {
        this.target = target;

        target.fragmentReplace = Utils.findRequiredView(source, R.id.fragmentReplace, "field 'fragmentReplace'");
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.ivFragmentReplaceContainer = Utils.findRequiredViewAsType(source, R.id.ivFragmentReplaceContainer, "field 'ivFragmentReplaceContainer'", RelativeLayout.class);
        target.ivFragmentReplace = Utils.findRequiredViewAsType(source, R.id.ivFragmentReplace, "field 'ivFragmentReplace'", CropImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the views can still be nulled through
        // it.
        LauncherFragmentsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentReplace = null;
        target.ivFilter = null;
        target.ivFragmentReplaceContainer = null;
        target.ivFragmentReplace = null;
    }
}
