/*
 * Binds FilePickerActivity's three view fields from a root view, by default the window's decor
 * view. It attaches debounced click listeners that call onTvRightClick for tvRight and onBackClick
 * for back. unbind nulls the fields, removes both listeners and refuses a second call.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.withu.R;

public class FilePickerActivity_ViewBinding implements Unbinder {
  private FilePickerActivity target;

  /**
   * Kept so unbind can remove the click listener from tvRight.
   */
  private View view2131297408;

  /**
   * Back control reference, held only for listener removal; the activity has no field for it.
   */
  private View view2131296339;

  public FilePickerActivity_ViewBinding(FilePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilePickerActivity_ViewBinding(final FilePickerActivity target, View source) {
    this.target = target;

    View view;
    // tvRight serves as both a bound field and a click target, so one required lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onTvRightClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    // DebouncingOnClickListener keeps rapid repeated taps from running onBackClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilePickerActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of failing later on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.titleView = null;
    target.appBarLayout = null;

    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
