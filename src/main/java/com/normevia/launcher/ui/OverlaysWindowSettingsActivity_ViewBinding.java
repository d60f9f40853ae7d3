/*
 * Connects OverlaysWindowSettingsActivity to its layout. The constructor looks up each required
 * view by id under the given root and assigns it to the matching activity field. For the four
 * clickable views it also installs a DebouncingOnClickListener that calls the activity's click
 * method. Those four views are kept in fields so that unbind can remove their listeners after
 * nulling every activity field. unbind may run only once.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.edittext.WithTitleEditText;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

public class OverlaysWindowSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private OverlaysWindowSettingsActivity target;

  private View view2131296788;

  private View view2131297626;

  private View view2131296789;

  private View view2131296339;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public OverlaysWindowSettingsActivity_ViewBinding(OverlaysWindowSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverlaysWindowSettingsActivity_ViewBinding(final OverlaysWindowSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an exception whose message names this field
    // and method; the text serves only that message.
    view = Utils.findRequiredView(source, R.id.ivEdgeStartColor, "field 'ivEdgeStartColor' and method 'ivEdgeStartColorOnClick'");
    target.ivEdgeStartColor = Utils.castView(view, R.id.ivEdgeStartColor, "field 'ivEdgeStartColor'", ImageView.class);
    // Kept so that unbind can detach the listener.
    view2131296789 = view;
    // The debouncing listener ignores a quick repeat tap, so the picker is not started twice by
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivEdgeStartColorOnClick();
      }
    });
    target.wsbtvEnableOverlaysRoundCorner = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableOverlaysRoundCorner, "field 'wsbtvEnableOverlaysRoundCorner'", WithSwitchButtonTextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.wttvOverlaysNotificationSettings, "field 'wttvOverlaysNotificationSettings' and method 'wttvOverlaysNotificationSettingsOnClick'");
    target.wttvOverlaysNotificationSettings = Utils.castView(view, R.id.wttvOverlaysNotificationSettings, "field 'wttvOverlaysNotificationSettings'", WithTitleTextView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wttvOverlaysNotificationSettingsOnClick();
      }
    });
    target.wsbtvEnableDrawOverlaysLighting = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableDrawOverlaysLighting, "field 'wsbtvEnableDrawOverlaysLighting'", WithSwitchButtonTextView.class);
    target.wsbtvEnableOverlaysBallView = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableOverlaysBallView, "field 'wsbtvEnableOverlaysBallView'", WithSwitchButtonTextView.class);
    target.wsbtvEnableDrawOverlays = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableDrawOverlays, "field 'wsbtvEnableDrawOverlays'", WithSwitchButtonTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.wsbtvEnableDrawOverlaysNotification = Utils.findRequiredViewAsType(source, R.id.wsbtvEnableDrawOverlaysNotification, "field 'wsbtvEnableDrawOverlaysNotification'", WithSwitchButtonTextView.class);
    view = Utils.findRequiredView(source, R.id.ivEdgeEndColor, "field 'ivEdgeEndColor' and method 'ivEdgeEndColorOnClick'");
    target.ivEdgeEndColor = Utils.castView(view, R.id.ivEdgeEndColor, "field 'ivEdgeEndColor'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivEdgeEndColorOnClick();
      }
    });
    target.wtetOverlaysRoundCornerValue = Utils.findRequiredViewAsType(source, R.id.wtetOverlaysRoundCornerValue, "field 'wtetOverlaysRoundCornerValue'", WithTitleEditText.class);
    target.wtetOverlaysLightingWidth = Utils.findRequiredViewAsType(source, R.id.wtetOverlaysLightingWidth, "field 'wtetOverlaysLightingWidth'", WithTitleEditText.class);
    // The back view has no field; it is looked up only to attach the onBackClick listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OverlaysWindowSettingsActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEdgeStartColor = null;
    target.wsbtvEnableOverlaysRoundCorner = null;
    target.appBarLayout = null;
    target.wttvOverlaysNotificationSettings = null;
    target.wsbtvEnableDrawOverlaysLighting = null;
    target.wsbtvEnableOverlaysBallView = null;
    target.wsbtvEnableDrawOverlays = null;
    target.titleView = null;
    target.wsbtvEnableDrawOverlaysNotification = null;
    target.ivEdgeEndColor = null;
    target.wtetOverlaysRoundCornerValue = null;
    target.wtetOverlaysLightingWidth = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // captured as target.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
