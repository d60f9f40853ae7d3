/*
 * Binds AppsByAlphabetFragment's annotated fields to views in the inflated layout and forwards
 * clicks and touches on five of those views to the fragment's handler methods. The constructor
 * runs on the root view after inflation, and each required lookup fails with its description
 * string if the id is missing. The views that got a listener are kept in fields so that unbind can
 * detach those listeners. unbind also nulls the fragment's view fields and throws if it is called
 * a second time.
 */
package com.normevia.launcher.ui.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cdflynn.android.library.scroller.BubbleScroller;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.withu.R;

/**
 * Holds the target and the views with listeners between construction and unbind; after unbind,
 * each of these references is null.
 */
public class AppsByAlphabetFragment_ViewBinding implements Unbinder {
  private AppsByAlphabetFragment target;

  private View view2131296817;

  private View view2131296804;

  private View view2131297175;

  private View view2131296402;

  private View view2131296819;

  @SuppressLint("ClickableViewAccessibility")
  public AppsByAlphabetFragment_ViewBinding(final AppsByAlphabetFragment target, View source) {
    this.target = target;

    View view;
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutSearchBar = Utils.findRequiredView(source, R.id.layoutSearchBar, "field 'layoutSearchBar'");
    view = Utils.findRequiredView(source, R.id.ivSearchBarIcon, "field 'ibSearch' and method 'ibSearchClick'");
    target.ibSearch = Utils.castView(view, R.id.ivSearchBarIcon, "field 'ibSearch'", ImageView.class);
    view2131296817 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls
    // ibSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibSearchClick();
      }
    });
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.etSearchbar, "field 'mSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivOverflow, "field 'ibOverfolow' and method 'onClickSettingsButton'");
    target.ibOverfolow = Utils.castView(view, R.id.ivOverflow, "field 'ibOverfolow'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingsButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bubble_scroller, "field 'scroller' and method 'onTouchScroller'");
    target.scroller = Utils.castView(view, R.id.bubble_scroller, "field 'scroller'", BubbleScroller.class);
    view2131296402 = view;
    // Touch listeners return the handler's result. Both fragment touch handlers return false, so
    // the scroller and the list still handle the touch themselves.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchScroller(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView' and method 'onTouchRecycler'");
    target.recyclerView = Utils.castView(view, R.id.recycler, "field 'recyclerView'", ScrollRecyclerView.class);
    view2131297175 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchRecycler(v, event);
      }
    });
    // viewBlur gets no listener, so no extra reference to it is kept for unbind.
    target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", RealtimeBlurView.class);
    view = Utils.findRequiredView(source, R.id.ivSearchClear, "field 'mClearButton' and method 'clearSearch'");
    target.mClearButton = Utils.castView(view, R.id.ivSearchClear, "field 'mClearButton'", ImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null. The fragment
   * fields are cleared before the listeners are removed, and the views with listeners stay
   * reachable through this object's own fields until then.
   */
  @Override
  public void unbind() {
    AppsByAlphabetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.layoutSearchBar = null;
    target.ibSearch = null;
    target.layoutSearch = null;
    target.mSearchEditText = null;
    target.ibOverfolow = null;
    target.scroller = null;
    target.recyclerView = null;
    target.viewBlur = null;
    target.mClearButton = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296402.setOnTouchListener(null);
    view2131296402 = null;
    view2131297175.setOnTouchListener(null);
    view2131297175 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
