/*
 * Binds the fragment's views and click handlers after its layout is inflated, and undoes that in
 * unbind. The constructor looks up each required view in source, stores it in the fragment field,
 * and attaches listeners that call the fragment's handler methods. The same views are also kept
 * here so unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.normevia.launcher.ui.launcherwidget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class LauncherWidgetFragment_ViewBinding implements Unbinder {
  private LauncherWidgetFragment target;

  private View ibCloseView;
  private View ibMoreView;
  private View tvTitleView;
  private View viewContainerView;
  private View scrollViewRef;

  /**
   * findRequiredView fails with an error that names the given description when an id is missing
   * from source, so every listed id must exist in the inflated layout.
   */
  public LauncherWidgetFragment_ViewBinding(final LauncherWidgetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose', method 'closeFragment', and method 'ibCloseOnLongClick'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // DebouncingOnClickListener collapses taps that arrive together into one call, so fast
    // repeated taps run closeFragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFragment();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.ibCloseOnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibMore, "field 'ibMore' and method 'ibMoreOnLongClick'");
    target.ibMore = Utils.castView(view, R.id.ibMore, "field 'ibMore'", ImageButton.class);
    ibMoreView = view;
    // ibMore gets only a long-press listener here; its tap is attached in the fragment's
    // initWidget.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.ibMoreOnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'pickWidget'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickWidget();
      }
    });
    target.ibAllRight = Utils.findRequiredViewAsType(source, R.id.ibAllRight, "field 'ibAllRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.viewContainer, "field 'viewContainer' and method 'onViewContainerClick'");
    target.viewContainer = Utils.castView(view, R.id.viewContainer, "field 'viewContainer'", LinearLayout.class);
    viewContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewContainerClick();
      }
    });
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    // The scroll view has no field in the fragment. It is looked up only to send its taps to the
    // same handler as viewContainer.
    view = Utils.findRequiredView(source, R.id.scrollView, "method 'onViewContainerClick'");
    scrollViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    LauncherWidgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // the fields again.
    this.target = null;

    target.ibClose = null;
    target.ibMore = null;
    target.tvTitle = null;
    target.ibAllRight = null;
    target.viewContainer = null;
    target.layoutContainer = null;

    // The listeners are removed from the kept views so they no longer call into the fragment.
    ibCloseView.setOnClickListener(null);
    ibCloseView.setOnLongClickListener(null);
    ibCloseView = null;
    ibMoreView.setOnLongClickListener(null);
    ibMoreView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    viewContainerView.setOnClickListener(null);
    viewContainerView = null;
    scrollViewRef.setOnClickListener(null);
    scrollViewRef = null;
  }
}
