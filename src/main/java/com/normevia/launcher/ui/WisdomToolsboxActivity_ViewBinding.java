/*
 * Binds the views of a WisdomToolsboxActivity: the constructor looks up each required view under
 * the source view, stores it in the activity's fields and attaches click and long-click listeners
 * that forward to the activity's handler methods. The one-argument constructor uses the activity
 * window's decor view as the source. unbind may run only once; it clears the activity's fields and
 * detaches the listeners from the two views this binding keeps for that purpose.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.withu.R;

public class WisdomToolsboxActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared, so a second unbind
   * throws instead of clearing twice.
   */
  private WisdomToolsboxActivity target;

  /**
   * Kept only so unbind can detach its click and long-click listeners.
   */
  private View viewWisdomView;
  /**
   * The back view is not stored on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View backView;

  public WisdomToolsboxActivity_ViewBinding(WisdomToolsboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WisdomToolsboxActivity_ViewBinding(final WisdomToolsboxActivity target, View source) {
    this.target = target;

    View view;
    target.wsbtvWisdomUsePersonalMotto = Utils.findRequiredViewAsType(source, R.id.wsbtvWisdomUsePersonalMotto, "field 'wsbtvWisdomUsePersonalMotto'", WithSwitchButtonTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvWho = Utils.findRequiredViewAsType(source, R.id.tvWho, "field 'tvWho'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScrollRecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // One lookup serves the field and both listeners; the description string names everything that
    // needed this id, for the error raised when it is absent.
    view = Utils.findRequiredView(source, R.id.viewWisdom, "field 'viewWisdom', method 'viewWisdomClick', and method 'viewWisdomLongClick'");
    target.viewWisdom = view;
    viewWisdomView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap calls viewWisdomClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewWisdomClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The handler's result is returned as is; true consumes the long press so no click follows
        // it.
        return target.viewWisdomLongClick();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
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
    WisdomToolsboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wsbtvWisdomUsePersonalMotto = null;
    target.appBarLayout = null;
    target.tvWho = null;
    target.recyclerView = null;
    target.titleView = null;
    target.viewWisdom = null;
    target.tvContent = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    viewWisdomView.setOnClickListener(null);
    viewWisdomView.setOnLongClickListener(null);
    viewWisdomView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
