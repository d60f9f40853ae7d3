/*
 * Butterknife-style binding that looks up the launcher activity's views by id and stores them in
 * the activity's fields, after the base class has bound its own. It searches the activity's decor
 * view unless another root is given. The fragment-background layout also gets a touch listener
 * that forwards every event to onToggleSlideUpViewTouch, whose return value decides whether the
 * touch is consumed. unbind clears every field, detaches that listener and then lets the base
 * class unbind; calling it a second time throws, because target is already null.
 */
package com.normevia.launcher.ui.launcher;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.cesards.cropimageview.CropImageView;
import com.github.mzule.fantasyslide.FantasyDrawerLayout;
import com.github.mzule.fantasyslide.SideBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.normevia.withu.R;
import com.normevia.withu.ui.AssistantBaseActivity_ViewBinding;

public class LauncherActivity_ViewBinding extends AssistantBaseActivity_ViewBinding {
  private LauncherActivity target;

  private View viewLayoutFragmentBackground;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so the layout has to supply every one of these views.
    target.leftSideBar = Utils.findRequiredViewAsType(source, R.id.leftSideBar, "field 'leftSideBar'", SideBar.class);
    target.ivWallpaperCover = Utils.findRequiredViewAsType(source, R.id.ivWallpaperCover, "field 'ivWallpaperCover'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layoutFragmentBackground, "field 'layoutFragmentBackground' and method 'onToggleSlideUpViewTouch'");
    target.layoutFragmentBackground = Utils.castView(view, R.id.layoutFragmentBackground, "field 'layoutFragmentBackground'", RelativeLayout.class);
    // Kept so unbind can still remove the listener after the target's fields are cleared.
    viewLayoutFragmentBackground = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onToggleSlideUpViewTouch(touchedView, event);
      }
    });
    target.statusBarTemp = Utils.findRequiredView(source, R.id.statusBarTemp, "field 'statusBarTemp'");
    target.rightSideBar = Utils.findRequiredViewAsType(source, R.id.rightSideBar, "field 'rightSideBar'", SideBar.class);
    target.ivBgFragment = Utils.findRequiredViewAsType(source, R.id.ivBgFragment, "field 'ivBgFragment'", CropImageView.class);
    target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.ivWallpaper, "field 'ivWallpaper'", CropImageView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", ImageView.class);
    target.dragView = Utils.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.fragmentReplace = Utils.findRequiredView(source, R.id.fragmentReplace, "field 'fragmentReplace'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", FantasyDrawerLayout.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSideBar = null;
    target.ivWallpaperCover = null;
    target.slidingUpPanelLayout = null;
    target.viewPager = null;
    target.layoutFragmentBackground = null;
    target.statusBarTemp = null;
    target.rightSideBar = null;
    target.ivBgFragment = null;
    target.ivWallpaper = null;
    target.filterLayout = null;
    target.dragView = null;
    target.fragmentReplace = null;
    target.drawerLayout = null;

    // Detaching the listener stops a stale touch from calling into the released activity.
    viewLayoutFragmentBackground.setOnTouchListener(null);
    viewLayoutFragmentBackground = null;
    super.unbind();
  }
}
