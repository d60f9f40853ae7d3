/*
 * Shows and removes floating overlay windows: a transient notification banner, a full-screen
 * round-corner mask with edge lighting, a floating ball and a full-screen sidebar. All state is
 * static, with one view reference and one LayoutParams per overlay, one cached WindowManager and
 * screen sizes shared across overlays. showNotification adds or reuses the banner, expands it, and
 * schedules hideRunnable on a Handler. That runnable collapses the banner, removes it and then
 * updates or removes the round-corner mask. Each hide method removes its view and nulls the
 * reference, so the next show creates a new view.
 */
package com.normevia.launcher.app;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.evtaza.app.AppManager;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.FeatureFlags;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.NotificationView;
import com.normevia.launcher.widget.RoundCornerMask;
import com.normevia.launcher.widget.WidgetSidebar;
import com.normevia.launcher.widget.overlayswindow.FloatBallView;

import overlay.permission.util.PermissionUtils;

public class OverlayWindowManager {

    /**
     * Filled from the first context given to getWindowManager and reused for every overlay
     * afterwards.
     */
    private static WindowManager windowManager;

    private static NotificationView notificationView;
    private static WindowManager.LayoutParams notificationParams;

    private static RoundCornerMask roundCornerMask;
    private static WindowManager.LayoutParams roundCornerParams;

    private static FloatBallView floatBall;
    private static WindowManager.LayoutParams floatBallParams;

    private static WidgetSidebar sidebar;
    private static WindowManager.LayoutParams sidebarParams;

    /**
     * Visible time of the banner after its 1000 ms expand animation; showNotification adds that
     * 1000 ms when scheduling the hide.
     */
    private static int hideDelayMs = 2000;
    /**
     * Collapses the banner from 180dp to 0 over 1000 ms when its layout exists, and removes the
     * overlays once the animation ends. If there is no banner layout, it removes the banner and
     * the mask at once.
     */
    private static Runnable hideRunnable = new Runnable() {
        public void run() {
            if (notificationView != null && notificationView.getLayoutNotification() != null) {
                Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideNotification(Launcher.getInstance());
                        // With the mask setting off but edge lighting on, the mask window exists
                        // only for lighting and is removed. Otherwise, if any overlay is enabled,
                        // the mask is kept (or added) and showLighting(false) is called on it.
                        if (!LauncherSettings.getInstance().isEnableOverlays4RoundCornerMask() && LauncherSettings.getInstance().isEnableOverlays4EdgeLighting())
                            hideRoundCorner(Launcher.getInstance());
                        else if (LauncherSettings.getInstance().isEnableAnyOverlays())
                            showRoundCornerLighting(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                };
                ViewAnimator.getInstance().animateWidth(notificationView.getLayoutNotification(), DensityUtils.dipToPx(180f), 0, false, 1000, listener);
            } else {
                hideNotification(Launcher.getInstance());
                hideRoundCorner(Launcher.getInstance());
            }

        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * hideRunnable always runs on that thread.
     */
    private static Handler handler = new Handler();

    /**
     * Shared by all overlays; each show method refreshes them before building its LayoutParams,
     * which read them.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    // 弹出通知
    public static void showNotification(Context context, final StatusBarNotification notification, LaunchableInfo launchableInfo) {
        if (handler != null) {
            // Cancelling the pending hide first means a notification arriving while the banner is
            // shown restarts the full timer rather than being cut short.
            handler.removeCallbacks(hideRunnable);
        }

        try {
            WindowManager windowManager = getWindowManager(context);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            // If the display reports 0, the size is taken from the current activity instead.
            if (screenWidth == 0) {
                screenWidth = LauncherHelper.getScreenWidth(AppManager.getInstance().getCurrentActivity());
            }

            if (screenHeight == 0) {
                screenHeight = LauncherHelper.getScreenHeight(AppManager.getInstance().getCurrentActivity());
            }
            // The view is added only when none exists; the LayoutParams are built first because
            // their y offset depends on screenHeight measured above.
            if (notificationView == null) {
                NotificationView view = new NotificationView(Launcher.getInstance());
                initNotificationParams();
                windowManager.addView(view, notificationParams);
                notificationView = view;
            }

            bindNotification(notification, launchableInfo);

            ViewAnimator.getInstance().animateWidth(notificationView.getLayoutNotification(), 0, DensityUtils.dipToPx(180f), true, 1000, null);

            // Scheduled at 2000 + 1000 = 3000 ms: 1000 ms of expansion plus 2000 ms fully shown
            // before collapsing starts.
            handler.postDelayed(hideRunnable, hideDelayMs + 1000);
        } catch (Exception e) {
            LogHelper.Logger.logException(e);
        }
    }

    /**
     * Requires notificationView to be non-null. Replaces the click listener each time, so a click
     * always fires the most recently bound notification.
     */
    private static void bindNotification(final StatusBarNotification notification, LaunchableInfo launchableInfo) {
        notificationView.setStatusBarNotification(notification, launchableInfo);

        notificationView.getLayoutNotification().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.Logger.log("notificationView onClick");
                // Sends the notification's content intent only when every link in the chain is
                // present; a failure to send is ignored.
                if (notification != null && notification.getNotification() != null && notification.getNotification().contentIntent != null)
                    try {
                        notification.getNotification().contentIntent.send();
                    } catch (Exception e) {
                    }
            }
        });
    }

    /**
     * Adds the mask if it is missing, then toggles lighting. If overlay permission is lacking,
     * addRoundCorner adds nothing and the null check skips the call.
     */
    public static void showRoundCornerLighting(boolean close) {
        if (roundCornerMask == null)
            addRoundCorner(Launcher.getInstance());
        if (roundCornerMask != null) {
            roundCornerMask.showLighting(close);
        }
    }

    /**
     * Always builds a new mask, since addRoundCorner removes any existing one first.
     */
    public static void showRoundCorner() {
        addRoundCorner(Launcher.getInstance());
    }

    /**
     * Removing and nulling the reference is what lets showNotification create and add a fresh view
     * next time.
     */
    public static void hideNotification(Context context) {
        if (notificationView != null) {
            getWindowManager(context).removeView(notificationView);
            notificationView = null;
        }
    }

    public static void hideRoundCorner(Context context) {
        if (roundCornerMask != null) {
            getWindowManager(context).removeView(roundCornerMask);
            roundCornerMask = null;
        }
    }

    /**
     * Top-centered, full-width banner; NOT_TOUCH_MODAL lets touches outside it reach the windows
     * behind, and NOT_FOCUSABLE keeps key focus away from it.
     */
    private static void initNotificationParams() {
        notificationParams = new WindowManager.LayoutParams();
        notificationParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        notificationParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        notificationParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        notificationParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        notificationParams.format = PixelFormat.TRANSLUCENT;
        // TYPE_APPLICATION_OVERLAY when the feature flag is set, otherwise TYPE_PHONE.
        if (FeatureFlags.useApplicationOverlay) {
            notificationParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (FeatureFlags.usePhoneType) {
            notificationParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            notificationParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        notificationParams.dimAmount = 0.0f;
        notificationParams.x = 0;
        // Offset from the top edge: on a 1920 px tall screen at density 3, 1920*4/5 - 150 = 1386
        // px.
        notificationParams.y = screenHeight * 4 / 5 - DensityUtils.dipToPx(50f);
    }

    /**
     * The context is used only on the first call; later calls return the cached manager whatever
     * context is passed.
     */
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Without overlay permission nothing happens. Otherwise any existing ball is removed and a new
     * one added, so each call re-places the ball from the current screen size.
     */
    public static void showFloatBall(Context context) {
        if (PermissionUtils.canDrawOverlays(context)) {
            WindowManager windowManager = getWindowManager(Launcher.getInstance());

            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            if (floatBall != null) {
                hideFloatBall(context);
            }

            if (floatBall == null) {
                floatBall = new FloatBallView(context);
                initFloatBallParams();
                windowManager.addView(floatBall, floatBallParams);
            }
        }
    }

    public static void hideFloatBall(Context context) {
        if (floatBall != null) {
            getWindowManager(context).removeView(floatBall);
            floatBall = null;
        }
    }

    /**
     * WRAP_CONTENT window anchored at top-left, so x and y are measured from the screen's top-left
     * corner.
     */
    private static void initFloatBallParams() {
        floatBallParams = new WindowManager.LayoutParams();
        floatBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatBallParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatBallParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        floatBallParams.gravity = Gravity.TOP | Gravity.LEFT;

        floatBallParams.format = PixelFormat.TRANSLUCENT;

        if (FeatureFlags.useApplicationOverlay) {
            floatBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (FeatureFlags.usePhoneType) {
            floatBallParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            floatBallParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        floatBallParams.dimAmount = 0.0f;

        // On a 1080x1920 screen this gives x = 1080 and y = 960: the right edge, halfway down.
        floatBallParams.x = screenWidth;
        floatBallParams.y = screenHeight / 2;

        // floatBall must be assigned before this runs, which showFloatBall ensures by constructing
        // the view first.
        floatBall.setLayoutParams(floatBallParams);
    }

    /**
     * Unlike the float ball, an existing sidebar is kept as is; a new one is added only when none
     * exists.
     */
    public static void showSidebar(Context context) {
        if (PermissionUtils.canDrawOverlays(context)) {
            WindowManager windowManager = getWindowManager(Launcher.getInstance());

            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            if (sidebar == null) {
                sidebar = new WidgetSidebar(context);
                initSidebarParams();
                windowManager.addView(sidebar, sidebarParams);
            }
        }
    }

    private static void initSidebarParams() {
        sidebarParams = new WindowManager.LayoutParams();

        // Full-screen window that does not take focus; WATCH_OUTSIDE_TOUCH asks for ACTION_OUTSIDE
        // events for touches outside the window.
        sidebarParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        sidebarParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        sidebarParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        sidebarParams.gravity = Gravity.TOP | Gravity.LEFT;

        sidebarParams.format = PixelFormat.TRANSLUCENT;

        if (FeatureFlags.useApplicationOverlay) {
            sidebarParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (FeatureFlags.useSidebarPhoneType) {
            sidebarParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            sidebarParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        sidebarParams.dimAmount = 0.0f;

        sidebarParams.x = 0;
        sidebarParams.y = 0;
    }

    /**
     * Removes the sidebar window and clears the reference so showSidebar can add a new one.
     */
    public static void hideSidebar(Context context) {
        if (sidebar != null) {
            getWindowManager(context).removeView(sidebar);
            sidebar = null;
        }
    }

    /**
     * Full-screen mask: NOT_TOUCHABLE passes every touch through to the windows below, and
     * LAYOUT_IN_SCREEN lays it out against the whole screen. Without the application-overlay flag
     * it uses TYPE_SYSTEM_OVERLAY.
     */
    private static void initRoundCornerParams() {
        roundCornerParams = new WindowManager.LayoutParams();
        roundCornerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        roundCornerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        roundCornerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        roundCornerParams.gravity = Gravity.TOP | Gravity.LEFT;
        roundCornerParams.format = PixelFormat.TRANSLUCENT;
        if (FeatureFlags.useApplicationOverlay) {
            roundCornerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (FeatureFlags.usePhoneType) {
            roundCornerParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        } else {
            roundCornerParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        roundCornerParams.dimAmount = 0.0f;

        roundCornerParams.x = 0;
        roundCornerParams.y = 0;
    }

    /**
     * Requires overlay permission; replaces any existing mask, refreshes the screen size and adds
     * a new mask built with the Launcher instance.
     */
    private static void addRoundCorner(Context context) {
        if (PermissionUtils.canDrawOverlays(context)) {
            if (roundCornerMask != null) {
                hideRoundCorner(context);
            }
            WindowManager windowManager = getWindowManager(context);

            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();

            if (roundCornerMask == null) {
                roundCornerMask = new RoundCornerMask(Launcher.getInstance());

                initRoundCornerParams();

                windowManager.addView(roundCornerMask, roundCornerParams);
            }
        }
    }

}
