/*
 * Connects ScratchSettingsActivity's view fields and click handlers to views found under a root
 * view, and undoes it in unbind. With only the activity given, the window's decor view is the
 * search root. Five views are bound as fields only. wttvScratchWidth is bound as a field plus a
 * debounced click to onWttvScratchWidthClick, and back gets only a debounced click to onBackClick.
 * The two clickable views are kept so unbind can remove their listeners, and a second unbind
 * throws.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class ScratchSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are active.
   */
  private ScratchSettingsActivity target;

  /**
   * Views with click listeners, kept so unbind can detach them.
   */
  private View view2131297633;

  private View view2131296339;

  public ScratchSettingsActivity_ViewBinding(ScratchSettingsActivity target) {
    // The decor view lets every id in the activity layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public ScratchSettingsActivity_ViewBinding(final ScratchSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent or has the
    // wrong type.
    target.wstvLeftScratch = Utils.findRequiredViewAsType(source, R.id.wstvLeftScratch, "field 'wstvLeftScratch'", WithSpinnerTextView.class);
    target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.wstvScratchSensitivity = Utils.findRequiredViewAsType(source, R.id.wstvScratchSensitivity, "field 'wstvScratchSensitivity'", WithSpinnerTextView.class);
    target.wsbtvScratch = Utils.findRequiredViewAsType(source, R.id.wsbtvScratch, "field 'wsbtvScratch'", WithSwitchButtonTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.wstvRightScratch = Utils.findRequiredViewAsType(source, R.id.wstvRightScratch, "field 'wstvRightScratch'", WithSpinnerTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // One lookup serves both the width field and its click handler.
    view = Utils.findRequiredView(source, R.id.wttvScratchWidth, "field 'wttvScratchWidth' and method 'onWttvScratchWidthClick'");
    target.wttvScratchWidth = Utils.castView(view, R.id.wttvScratchWidth, "field 'wttvScratchWidth'", WithTitleTextView.class);
    view2131297633 = view;
    // Debouncing drops a click that comes right after another, so a quick double tap does not open
    // two width dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvScratchWidthClick();
      }
    });
    // back is looked up only for its handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScratchSettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.wstvLeftScratch = null;
    target.layoutHeader = null;
    target.wstvScratchSensitivity = null;
    target.wsbtvScratch = null;
    target.titleView = null;
    target.wstvRightScratch = null;
    target.appBarLayout = null;
    target.wttvScratchWidth = null;

    // Detaching listeners stops the views from holding the target through their handlers.
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
