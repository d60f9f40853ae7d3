/*
 * Connects a GroupFragment to its inflated views. The constructor looks up each required view
 * under the source, stores typed references in the fragment's fields and wires the four buttons'
 * click and long-click listeners to the fragment's handler methods. unbind reverses this by
 * nulling the fragment fields and detaching every listener it attached. It works only once,
 * because the target reference it clears is also its guard. The constructor needs the layout
 * holding these ids to be inflated already, since each lookup requires its view to exist.
 */
package com.normevia.launcher.ui.launcher.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.withu.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  /**
   * The button views are kept here, apart from the fragment's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View ibCollapseView;

  private View ibMoreView;

  private View ibGroupsView;

  private View ibSearchView;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method tied to this id and appears in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ibCollapse, "field 'ibCollapse' and method 'ibCollapseClick'");
    target.ibCollapse = Utils.castView(view, R.id.ibCollapse, "field 'ibCollapse'", ImageButton.class);
    ibCollapseView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibCollapseClick();
      }
    });
    target.rvGroupNames = Utils.findRequiredViewAsType(source, R.id.rvGroupNames, "field 'rvGroupNames'", RecyclerView.class);
    target.layoutGroupMenu = Utils.findRequiredViewAsType(source, R.id.layoutGroupMenu, "field 'layoutGroupMenu'", RelativeLayout.class);
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScrollRecyclerView.class);
    target.viewBlur = Utils.findRequiredViewAsType(source, R.id.viewBlur, "field 'viewBlur'", RealtimeBlurView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibMore, "field 'ibMore', method 'ibMoreClick', and method 'ibMoreLongClick'");
    target.ibMore = Utils.castView(view, R.id.ibMore, "field 'ibMore'", ImageButton.class);
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibMoreClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is returned as-is, so the fragment decides whether the long press
        // is consumed.
        return target.ibMoreLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibGroups, "field 'ibGroups' and method 'ibGroupsClick'");
    target.ibGroups = Utils.castView(view, R.id.ibGroups, "field 'ibGroups'", ImageButton.class);
    ibGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibGroupsClick();
      }
    });
    // ibSearch has no fragment field; only its listeners are bound, so unbind has no field to null
    // for it.
    view = Utils.findRequiredView(source, R.id.ibSearch, "method 'ibSearchClick' and method 'ibSearchLongClick'");
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ibSearchClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.ibSearchLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibCollapse = null;
    target.rvGroupNames = null;
    target.layoutGroupMenu = null;
    target.layoutContainer = null;
    target.recyclerView = null;
    target.viewBlur = null;
    target.layoutTop = null;
    target.ibMore = null;
    target.ibGroups = null;

    // The anonymous listeners hold the fragment, so they are removed here to drop those references
    // along with the stored views.
    ibCollapseView.setOnClickListener(null);
    ibCollapseView = null;
    ibMoreView.setOnClickListener(null);
    ibMoreView.setOnLongClickListener(null);
    ibMoreView = null;
    ibGroupsView.setOnClickListener(null);
    ibGroupsView = null;
    ibSearchView.setOnClickListener(null);
    ibSearchView.setOnLongClickListener(null);
    ibSearchView = null;
  }
}
