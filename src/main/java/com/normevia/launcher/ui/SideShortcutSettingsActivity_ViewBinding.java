/*
 * Binds SideShortcutSettingsActivity's views. The constructor finds each required view under the
 * given root, casts it and assigns it to the activity's fields, and wires the two tab buttons and
 * the back button to onBtnLeftClick, onBtnRightClick and onBackClick. unbind clears those fields
 * and detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.withu.R;

public class SideShortcutSettingsActivity_ViewBinding implements Unbinder {
  private SideShortcutSettingsActivity target;

  private View btnLeftClickView;

  private View btnRightClickView;

  private View backClickView;

  public SideShortcutSettingsActivity_ViewBinding(SideShortcutSettingsActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SideShortcutSettingsActivity_ViewBinding(final SideShortcutSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message quotes the field and method
    // names from the description.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", Button.class);
    btnLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLeftClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onBtnRightClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", Button.class);
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRightClick();
      }
    });
    target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    // The appsContainer view fills the recyclerView field, which the activity's setAdapter and
    // onDestroy use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appsContainer, "field 'recyclerView'", ScrollRecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // The back view gets a listener but has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SideShortcutSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.appBarLayout = null;
    target.btnRight = null;
    target.layoutHeader = null;
    // After this the activity's recyclerView is null; the activity's onDestroy checks for null
    // before touching it.
    target.recyclerView = null;
    target.titleView = null;

    // Detaching the listeners drops the references they hold to the activity.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
