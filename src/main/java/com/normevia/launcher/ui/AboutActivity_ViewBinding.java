/*
 * Binds views from an AboutActivity layout to fields on the activity and sends their taps to its
 * handler methods. The constructor finds each view by id under a root view and stores typed
 * references on the target. It keeps its own reference to every view that gets a listener, and
 * attaches a listener that calls the matching target method. unbind reverses this exactly once: it
 * clears the target's fields and detaches every listener, so the views stop holding the activity
 * through the listeners.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.R;

/**
 * Holds the link between one activity instance and its views from construction until unbind.
 */
public final class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, which makes a
   * second unbind throw.
   */
  private AboutActivity target;

  /**
   * This and the following view fields exist only so unbind can detach listeners, including for
   * views such as back or ivRight that have no field on the target.
   */
  private View viewWttvFindOutPuzzle;

  private View viewWttvUninstall;

  private View viewWttvVersionName;

  private View viewWttvMarket;

  private View viewLayoutLeak;

  private View viewWttvFroceClose;

  private View viewBack;

  private View viewIvRight;

  private View viewWttvClearAllCache;

  private View viewIvRight2;

  private View viewWttvthanksOpenSource;

  private View viewWttvAppDetail;

  private View viewIvRight1;

  private View viewIvRight3;

  private View viewWttvTEST;

  private View viewWttvQQGroup;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set or the required lookups fail.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is not found, ButterKnife's Utils throws an
   * IllegalStateException that quotes the description string, so the layout must contain every id
   * listed here.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.layoutCatchException = Utils.findRequiredView(source, R.id.layoutCatchException, "field 'layoutCatchException'");
    // The description names both the field and the handler so that a failure message shows what
    // the view was needed for.
    view = Utils.findRequiredView(source, R.id.wttvFindOutPuzzle, "field 'wttvFindOutPuzzle' and method 'onWttvFindOutPuzzle'");
    // castView checks that the view is a WithTitleTextView and throws with the field description
    // if it is some other class.
    target.wttvFindOutPuzzle = Utils.castView(view, R.id.wttvFindOutPuzzle, "field 'wttvFindOutPuzzle'", WithTitleTextView.class);
    viewWttvFindOutPuzzle = view;
    // The debouncing listener filters out taps that arrive in quick succession before calling
    // doClick, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvFindOutPuzzle();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvUninstall, "field 'wttvUninstall' and method 'onWttvUninstall'");
    target.wttvUninstall = Utils.castView(view, R.id.wttvUninstall, "field 'wttvUninstall'", WithTitleTextView.class);
    viewWttvUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvUninstall();
      }
    });
    // Views with no handler use findRequiredViewAsType, which does the lookup and cast in one
    // step; no binding field is kept because there is no listener to detach.
    target.wttvWeibo = Utils.findRequiredViewAsType(source, R.id.wttvWeibo, "field 'wttvWeibo'", WithTitleTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wttvVersionName, "field 'wttvVersionName' and method 'onWttvVersionNameClick'");
    target.wttvVersionName = Utils.castView(view, R.id.wttvVersionName, "field 'wttvVersionName'", WithTitleTextView.class);
    viewWttvVersionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvVersionNameClick();
      }
    });
    target.wttvVersionCode = Utils.findRequiredViewAsType(source, R.id.wttvVersionCode, "field 'wttvVersionCode'", WithTitleTextView.class);
    view = Utils.findRequiredView(source, R.id.wttvMarket, "field 'wttvMarket' and method 'gotoMarket'");
    target.wttvMarket = Utils.castView(view, R.id.wttvMarket, "field 'wttvMarket'", WithTitleTextView.class);
    viewWttvMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLeak, "field 'layoutLeak' and method 'onLeakcanaryClick'");
    // layoutLeak is stored as a plain View, so no cast is needed before assignment.
    target.layoutLeak = view;
    viewLayoutLeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeakcanaryClick();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.layoutTEST = Utils.findRequiredView(source, R.id.layoutTEST, "field 'layoutTEST'");
    // From here on, only handlers are bound; the target has no field for these views, so the
    // binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.wttvFroceClose, "method 'onWttvFroceClose'");
    viewWttvFroceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvFroceClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onRightClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvClearAllCache, "method 'onWttvClearAllCache'");
    viewWttvClearAllCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvClearAllCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight2, "method 'onRight2Click'");
    viewIvRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvthanksOpenSource, "method 'wttvthanksOpenSourceOnClick'");
    viewWttvthanksOpenSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wttvthanksOpenSourceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvAppDetail, "method 'onWttvAppDetailClick'");
    viewWttvAppDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWttvAppDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight1, "method 'onRight1Click'");
    viewIvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight3, "method 'onRight3Click'");
    viewIvRight3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvTEST, "method 'onwttvTESTClose'");
    viewWttvTEST = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onwttvTESTClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.wttvQQGroup, "method 'onWttvQQGroupLongClick'");
    viewWttvQQGroup = view;
    // Uses Android's long-click listener rather than the debouncing click listener. The boolean
    // from the target tells Android whether the press was consumed; true stops a normal click from
    // following.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onWttvQQGroupLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fields below can still be
    // cleared after this.target is null.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references the constructor assigned, so the activity no longer points at
    // views from its layout.
    target.layoutCatchException = null;
    target.wttvFindOutPuzzle = null;
    target.wttvUninstall = null;
    target.wttvWeibo = null;
    target.titleView = null;
    target.wttvVersionName = null;
    target.wttvVersionCode = null;
    target.wttvMarket = null;
    target.layoutLeak = null;
    target.appBarLayout = null;
    target.layoutTEST = null;

    // Each anonymous listener captures the target, so removing it drops that reference from the
    // view tree.
    viewWttvFindOutPuzzle.setOnClickListener(null);
    viewWttvFindOutPuzzle = null;
    viewWttvUninstall.setOnClickListener(null);
    viewWttvUninstall = null;
    viewWttvVersionName.setOnClickListener(null);
    viewWttvVersionName = null;
    viewWttvMarket.setOnClickListener(null);
    viewWttvMarket = null;
    viewLayoutLeak.setOnClickListener(null);
    viewLayoutLeak = null;
    viewWttvFroceClose.setOnClickListener(null);
    viewWttvFroceClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewWttvClearAllCache.setOnClickListener(null);
    viewWttvClearAllCache = null;
    viewIvRight2.setOnClickListener(null);
    viewIvRight2 = null;
    viewWttvthanksOpenSource.setOnClickListener(null);
    viewWttvthanksOpenSource = null;
    viewWttvAppDetail.setOnClickListener(null);
    viewWttvAppDetail = null;
    viewIvRight1.setOnClickListener(null);
    viewIvRight1 = null;
    viewIvRight3.setOnClickListener(null);
    viewIvRight3 = null;
    viewWttvTEST.setOnClickListener(null);
    viewWttvTEST = null;
    // This view has a long-click listener, so it must be cleared with setOnLongClickListener;
    // clearing the click listener would leave the target referenced.
    viewWttvQQGroup.setOnLongClickListener(null);
    viewWttvQQGroup = null;
  }
}
