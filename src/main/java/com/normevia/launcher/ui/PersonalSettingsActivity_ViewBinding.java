/*
 * Connects PersonalSettingsActivity's view fields and click handlers to views found under a root
 * view, and undoes all of it in unbind. With only the activity given, the window's decor view is
 * the search root. ivLogo gets a debounced click to onPicSelect and a long click to
 * onIvLogoLongClick, and wttvMotto and back each get a debounced click. Each view with a listener
 * is kept in a field so unbind can detach it. unbind works once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still active.
   */
  private PersonalSettingsActivity target;

  /**
   * Views holding listeners, kept so unbind can remove them.
   */
  private View view2131296802;

  private View view2131297622;

  private View view2131296339;

  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSettingsActivity_ViewBinding(final PersonalSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or has the wrong type, and the
    // quoted description names the field in that message.
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    // One lookup serves the ivLogo field and both of its handlers, so the description names all
    // three.
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo', method 'onPicSelect', and method 'onIvLogoLongClick'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view2131296802 = view;
    // A debouncing listener ignores a click that arrives right after another one, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicSelect();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's result is passed back, so onIvLogoLongClick's true consumes the long
        // press.
        return target.onIvLogoLongClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.wttvMotto, "field 'wttvMotto' and method 'onWttvDefaultHomeClick'");
    target.wttvMotto = Utils.castView(view, R.id.wttvMotto, "field 'wttvMotto'", WithTitleTextView.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWttvDefaultHomeClick();
      }
    });
    target.layoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // back is looked up only for its handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingsActivity target = this.target;
    // A second unbind throws instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ibRight = null;
    target.ivLogo = null;
    target.appBarLayout = null;
    target.wttvMotto = null;
    target.layoutHeader = null;
    target.titleView = null;

    // Removing listeners stops the views from holding the target through their handlers.
    view2131296802.setOnClickListener(null);
    view2131296802.setOnLongClickListener(null);
    view2131296802 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
