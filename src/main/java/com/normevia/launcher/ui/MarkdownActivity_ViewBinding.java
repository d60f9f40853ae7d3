/*
 * Connects a MarkdownActivity to its views: the constructor looks up each required view by id,
 * assigns it to the activity's fields and routes clicks on the back view to onBackClick. unbind
 * reverses this, and may run only once per binding.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class MarkdownActivity_ViewBinding implements Unbinder {
  private MarkdownActivity target;

  private View viewBack;

  public MarkdownActivity_ViewBinding(MarkdownActivity target) {
    // With no root view given, lookups run against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MarkdownActivity_ViewBinding(final MarkdownActivity target, View source) {
    this.target = target;

    View view;
    // The Butter Knife helper throws if the view is missing or has another type; the text is the
    // field name used in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.tvMarkdown = Utils.findRequiredViewAsType(source, R.id.tvMarkdown, "field 'tvMarkdown'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so the
    // back view cannot call finish twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarkdownActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvMarkdown = null;
    target.appBarLayout = null;

    // Removing the listener drops the inner class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
