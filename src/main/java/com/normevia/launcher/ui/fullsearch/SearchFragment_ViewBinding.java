/*
 * Connects SearchFragment to its inflated layout: the constructor looks up each required view in
 * source, stores it in the fragment's fields, and wires click and touch listeners that call the
 * fragment's handler methods. The views that carry listeners are also kept here, so unbind can
 * detach those listeners after it has cleared the fragment's fields. unbind works once only and
 * throws on any later call.
 */
package com.normevia.launcher.ui.fullsearch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.widget.BeneMindView;
import com.normevia.withu.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View viewSearchBarIcon;

  private View viewSearchClear;

  private View viewRecycler;

  private View viewOverflow;

  /**
   * Lint's ClickableViewAccessibility warning is suppressed because a touch listener is set on the
   * list without a matching performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout,
    // so a layout change surfaces here rather than as a later null.
    target.beneMindView = Utils.findRequiredViewAsType(source, R.id.beneMindView, "field 'beneMindView'", BeneMindView.class);
    // This view is looked up once, then cast to the field type and also kept for listener removal
    // in unbind.
    view = Utils.findRequiredView(source, R.id.ivSearchBarIcon, "field 'ibSearch' and method 'ibSearchClick'");
    target.ibSearch = Utils.castView(view, R.id.ivSearchBarIcon, "field 'ibSearch'", ImageView.class);
    viewSearchBarIcon = view;
    // The debouncing listener drops rapid repeat clicks, so ibSearchClick does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchClear, "field 'mClearButton' and method 'clearSearch'");
    target.mClearButton = Utils.castView(view, R.id.ivSearchClear, "field 'mClearButton'", ImageView.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MaterialProgressBar.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.etSearchbar, "field 'mSearchEditText'", EditText.class);
    target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", RealtimeBlurView.class);
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    view = Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView' and method 'onTouchRecycler'");
    target.recyclerView = Utils.castView(view, R.id.recycler, "field 'recyclerView'", ScrollRecyclerView.class);
    viewRecycler = view;
    // Touches are not debounced. The fragment's return value, which is false, lets the list handle
    // the event as well.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchRecycler(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOverflow, "field 'ibOverfolow' and method 'onClickSettingsButton'");
    target.ibOverfolow = Utils.castView(view, R.id.ivOverflow, "field 'ibOverfolow'", ImageView.class);
    viewOverflow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettingsButton(v);
      }
    });
    target.layoutSearchBar = Utils.findRequiredView(source, R.id.layoutSearchBar, "field 'layoutSearchBar'");
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so any later unbind call sees null and
    // throws.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beneMindView = null;
    target.ibSearch = null;
    target.mClearButton = null;
    target.layoutSearch = null;
    target.progressBar = null;
    target.mSearchEditText = null;
    target.viewBlur = null;
    target.layoutContainer = null;
    target.recyclerView = null;
    target.ibOverfolow = null;
    target.layoutSearchBar = null;

    // Listeners are removed through the saved views, because the fragment's fields pointing to
    // them were nulled above.
    viewSearchBarIcon.setOnClickListener(null);
    viewSearchBarIcon = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewRecycler.setOnTouchListener(null);
    viewRecycler = null;
    viewOverflow.setOnClickListener(null);
    viewOverflow = null;
  }
}
