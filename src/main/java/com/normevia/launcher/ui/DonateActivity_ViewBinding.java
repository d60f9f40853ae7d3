/*
 * Connects DonateActivity's annotated fields and handlers to views found under a root view, which
 * defaults to the window's decor view. It fills four view fields, adds debounced click listeners
 * for the text surface and back control, and adds a long-click listener on the icon that returns
 * saveQR's result. unbind clears the fields and listeners and can succeed only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.normevia.withu.R;

import su.levenetc.android.textsurface.TextSurface;

public class DonateActivity_ViewBinding implements Unbinder {
  private DonateActivity target;

  /**
   * View references are kept only so unbind can detach the listeners set on them.
   */
  private View view2131297315;

  private View view2131296696;

  private View view2131296339;

  public DonateActivity_ViewBinding(DonateActivity target) {
    // Uses the decor view as the root, so the activity's content must already contain these ids.
    this(target, target.getWindow().getDecorView());
  }

  public DonateActivity_ViewBinding(final DonateActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // One lookup serves both the field and the click handler; ButterKnife's required lookup fails
    // with an exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.textSurface, "field 'textSurface' and method 'onTextSurfaceClick'");
    target.textSurface = Utils.castView(view, R.id.textSurface, "field 'textSurface'", TextSurface.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextSurfaceClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'saveQR'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    view2131296696 = view;
    // Not debounced, unlike the click listeners; the boolean from saveQR decides whether the long
    // press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.saveQR();
      }
    });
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
    DonateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.appBarLayout = null;
    target.textSurface = null;
    target.titleView = null;
    target.icon = null;

    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131296696.setOnLongClickListener(null);
    view2131296696 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
