/*
 * Binds the fragment's layout views to its fields and routes their clicks to its handler methods,
 * using ButterKnife's helpers. The constructor looks up each required view by id inside source,
 * stores it on target and, for interactive views, attaches a listener that calls the matching
 * target method. Each view that receives a listener is also kept in a field of this binding.
 * unbind later clears the target's fields and removes those listeners, and it may be called only
 * once.
 */
package com.normevia.launcher.ui.cardsflow;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.widget.scrollview.DirectionScrollView;
import com.normevia.launcher.widget.draglayout.DragLinearLayout;
import com.normevia.withu.R;

public class CardsFlowFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private CardsFlowFragment target;

  /**
   * These view fields exist only so unbind can remove the listeners attached in the constructor.
   */
  private View viewFab;

  private View viewIbClose;

  private View viewIvSearchBarIcon;

  private View viewIvOverflow;

  private View viewLayoutDate;

  private View viewEtSearchbar;

  public CardsFlowFragment_ViewBinding(final CardsFlowFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the missing field in that error.
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutSearchBar = Utils.findRequiredView(source, R.id.layoutSearchBar, "field 'layoutSearchBar'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    // castView checks that the found view is a FloatingActionButton, so a layout with the wrong
    // widget type fails here instead of later.
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so onFabClick
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", DirectionScrollView.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.viewContainer, "field 'viewContainer'", DragLinearLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tvLine1, "field 'tvLine1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose', method 'closeFragment', and method 'ibCloseOnLongClick'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    viewIbClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeFragment();
      }
    });
    // The target's return value is passed through, and true consumes the long press so no click is
    // delivered after it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.ibCloseOnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchBarIcon, "field 'ibSearch' and method 'ibSearchClick'");
    target.ibSearch = Utils.castView(view, R.id.ivSearchBarIcon, "field 'ibSearch'", ImageView.class);
    viewIvSearchBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOverflow, "field 'ivOverflow' and method 'onClickSettingsButton'");
    target.ivOverflow = Utils.castView(view, R.id.ivOverflow, "field 'ivOverflow'", ImageView.class);
    viewIvOverflow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, this one receives the clicked view.
        target.onClickSettingsButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDate, "field 'layoutDate' and method 'layoutDateOnClick'");
    // No cast is done here because layoutDate is assigned as a plain View.
    target.layoutDate = view;
    viewLayoutDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutDateOnClick();
      }
    });
    target.tvLine0 = Utils.findRequiredViewAsType(source, R.id.tvLine0, "field 'tvLine0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etSearchbar, "field 'etSearchbar' and method 'searchBarOnClick'");
    target.etSearchbar = view;
    viewEtSearchbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBarOnClick();
      }
    });
    target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    CardsFlowFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.layoutSearchBar = null;
    target.fab = null;
    target.scrollView = null;
    target.viewContainer = null;
    target.tvLine1 = null;
    target.ibClose = null;
    target.ibSearch = null;
    target.ivOverflow = null;
    target.layoutDate = null;
    target.tvLine0 = null;
    target.etSearchbar = null;
    target.viewBlur = null;

    // The anonymous listeners capture target, so removing them stops views that outlive this
    // binding from keeping the fragment alive.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewIbClose.setOnClickListener(null);
    viewIbClose.setOnLongClickListener(null);
    viewIbClose = null;
    viewIvSearchBarIcon.setOnClickListener(null);
    viewIvSearchBarIcon = null;
    viewIvOverflow.setOnClickListener(null);
    viewIvOverflow = null;
    viewLayoutDate.setOnClickListener(null);
    viewLayoutDate = null;
    viewEtSearchbar.setOnClickListener(null);
    viewEtSearchbar = null;
  }
}
