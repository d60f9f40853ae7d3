/*
 * Connects TestActivity's annotated fields and click methods to views under a root view, and
 * undoes that in unbind. Each lookup is required, so a missing id fails with the quoted
 * description in the error. The clickable views get ButterKnife debouncing listeners and are kept
 * in fields so unbind can detach them.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View wttv1View;

  private View wttv0View;

  private View backView;

  public TestActivity_ViewBinding(TestActivity target) {
    // With only the activity given, its window decor view is the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // wttv1 is both stored in a field and given a click listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.wttv1, "field 'wttv1' and method 'onWttv1'");
    target.wttv1 = Utils.castView(view, R.id.wttv1, "field 'wttv1'", WithTitleTextView.class);
    wttv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttv1();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttv0, "field 'wttv0' and method 'onWttv0'");
    target.wttv0 = Utils.castView(view, R.id.wttv0, "field 'wttv0'", WithTitleTextView.class);
    wttv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttv0();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws. target is nulled first, so fields and listeners are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.wttv1 = null;
    target.wttv0 = null;
    target.titleView = null;

    wttv1View.setOnClickListener(null);
    wttv1View = null;
    wttv0View.setOnClickListener(null);
    wttv0View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
