/*
 * Links a GroupEditActivity to its views. It stores the ivFragmentReplace image view in the
 * activity and routes clicks on the back view to onBackClick, and unbind undoes both, only once.
 * The one-argument constructor binds against the activity window's decor view, so the content
 * layout must already be set when it runs.
 */
package com.normevia.launcher.ui.launcher.group.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cesards.cropimageview.CropImageView;
import com.normevia.withu.R;

public class GroupEditActivity_ViewBinding implements Unbinder {
  private GroupEditActivity target;

  /**
   * The back view has no activity field, so its reference is kept here for unbind to detach the
   * listener.
   */
  private View backView;

  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;

    View view;
    target.ivFragmentReplace = Utils.findRequiredViewAsType(source, R.id.ivFragmentReplace, "field 'ivFragmentReplace'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupEditActivity target = this.target;
    // The target nulled on the first unbind is the marker that makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFragmentReplace = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
