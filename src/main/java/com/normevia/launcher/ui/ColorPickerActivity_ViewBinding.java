/*
 * Connects ColorPickerActivity to its layout by finding each bound view by id in a root view,
 * casting it to its field type and storing it on the activity. The swatch, card, back and image
 * views get listeners that call the matching activity methods. Views given listeners are also kept
 * here so unbind can detach them. unbind nulls the activity's view fields and may run only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normevia.launcher.widget.ColorPickerView;
import com.normevia.withu.R;

public class ColorPickerActivity_ViewBinding implements Unbinder {
  private ColorPickerActivity target;

  private View tvColorView;
  private View btnCardView;
  private View backView;
  private View btnImageView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ColorPickerActivity_ViewBinding(ColorPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColorPickerActivity_ViewBinding(final ColorPickerActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    // One lookup serves both the tvColor field and its long-click handler; the description string
    // goes into the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvColor, "field 'tvColor' and method 'onBtnCardLongClick'");
    target.tvColor = Utils.castView(view, R.id.tvColor, "field 'tvColor'", TextView.class);
    tvColorView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Passes the handler's boolean through, so a false return leaves the long press
        // unconsumed.
        return target.onBtnCardLongClick();
      }
    });
    target.tvColorDesc = Utils.findRequiredViewAsType(source, R.id.tvColorDesc, "field 'tvColorDesc'", TextView.class);
    target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCard, "method 'onBtnCardClick'");
    btnCardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImage, "method 'onBtnImageClick'");
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    ColorPickerActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.colorPickerView = null;
    target.tvColor = null;
    target.tvColorDesc = null;
    target.layoutHeader = null;
    target.titleView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    tvColorView.setOnLongClickListener(null);
    tvColorView = null;
    btnCardView.setOnClickListener(null);
    btnCardView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
  }
}
