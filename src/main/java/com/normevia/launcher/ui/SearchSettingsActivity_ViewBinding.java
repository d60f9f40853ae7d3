/*
 * Binds SearchSettingsActivity's views. The two-argument constructor looks up each annotated field
 * by id inside the source view and wires the back button to onBackClick. unbind later clears those
 * fields and the click listener. The one-argument constructor uses the activity window's decor
 * view as the source.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class SearchSettingsActivity_ViewBinding implements Unbinder {
  private SearchSettingsActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131296339;

  public SearchSettingsActivity_ViewBinding(SearchSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchSettingsActivity_ViewBinding(final SearchSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted string
    // names the field in that error.
    target.wsbtvAppSearchable = Utils.findRequiredViewAsType(source, R.id.wsbtvAppSearchable, "field 'wsbtvAppSearchable'", WithSwitchButtonTextView.class);
    target.wsbtvIdeaSearchable = Utils.findRequiredViewAsType(source, R.id.wsbtvIdeaSearchable, "field 'wsbtvIdeaSearchable'", WithSwitchButtonTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.wsbtvMSMSearchable = Utils.findRequiredViewAsType(source, R.id.wsbtvMSMSearchable, "field 'wsbtvMSMSearchable'", WithSwitchButtonTextView.class);
    target.wsbtvContactSearchable = Utils.findRequiredViewAsType(source, R.id.wsbtvContactSearchable, "field 'wsbtvContactSearchable'", WithSwitchButtonTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    // DebouncingOnClickListener ignores a click that arrives right after the previous one, so a
    // quick double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSettingsActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wsbtvAppSearchable = null;
    target.wsbtvIdeaSearchable = null;
    target.appBarLayout = null;
    target.wsbtvMSMSearchable = null;
    target.wsbtvContactSearchable = null;
    target.titleView = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
