/*
 * Exercises the overlay windows, key remapping, fingerprint actions and notification badges
 * through their settings screens, in Robolectric on a 360x1600 dp screen. Switch rows are found by
 * their label text via Screens. Open overlay windows are checked by the view class names that
 * Screens.windows lists. Actions are confirmed through the global actions recorded on the
 * accessibility service's shadow. Tests that need the service enable it in secure settings before
 * creating it, and the notification test also starts the launcher and its service before a
 * notification is posted. Screens.idle runs queued work before each check.
 */
package com.normevia.launcher.jobs;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.service.NLService;
import com.normevia.launcher.ui.AccessibilitySettingsActivity;
import com.normevia.launcher.ui.AdvancedSettingsActivity;
import com.normevia.launcher.ui.ManageAppNotifyActivity;
import com.normevia.launcher.ui.OverlaysWindowNotifySettingsActivity;
import com.normevia.launcher.ui.OverlaysWindowSettingsActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.widget.EdgeLightingView;
import com.normevia.launcher.widget.RoundCornerMask;
import com.normevia.launcher.widget.overlayswindow.FloatBallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.normevia.launcher.jobs.Screens.click;
import static com.normevia.launcher.jobs.Screens.idle;
import static com.normevia.launcher.jobs.Screens.switchOfRow;
import static com.normevia.launcher.jobs.Screens.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24-26: overlays, key remapping, notification badges, run from their settings screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OverlaysJobTest {

    /**
     * The launcher's screens check these two secure settings to decide whether the accessibility
     * service is on. The component uses the app's package "com.normevia.withu" and the service's
     * class name.
     */
    private static void enableAccessibilityService(Application app) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.normevia.withu/" + LauncherAccessibilityService.class.getName());
    }

    @Test
    public void overlaysFollowTheirSwitchesAndTheBallAsksTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted, so the switches open their windows instead of asking for
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        enableAccessibilityService(app);
        LauncherAccessibilityService service = Robolectric.setupService(LauncherAccessibilityService.class);
        Activity screen = Robolectric.buildActivity(OverlaysWindowSettingsActivity.class).setup().get();

        // Three overlay switches are turned on. After idling, each should have its own window,
        // listed by class name.
        switchOfRow(screen.getWindow().getDecorView(), "悬浮球").performClick();
        switchOfRow(screen.getWindow().getDecorView(), "侧边栏").performClick();
        switchOfRow(screen.getWindow().getDecorView(), "圆角遮罩").performClick();
        idle();
        assertTrue(windows().toString(), windows().containsAll(Arrays.asList("FloatBallView", "WidgetSidebar", "RoundCornerMask")));

        View ball = null;
        // The ball view is taken from the open windows, so the touch goes to the view actually
        // shown.
        for (View view : Screens.windowViews()) {
            if (view instanceof FloatBallView) {
                ball = view;
            }
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap. The test expects the tap to
        // make the service perform GLOBAL_ACTION_BACK.
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());

        // Clicking the same three switches again turns them off and closes each window.
        switchOfRow(screen.getWindow().getDecorView(), "悬浮球").performClick();
        switchOfRow(screen.getWindow().getDecorView(), "侧边栏").performClick();
        switchOfRow(screen.getWindow().getDecorView(), "圆角遮罩").performClick();
        idle();
        assertFalse(windows().contains("FloatBallView"));
        assertFalse(windows().contains("WidgetSidebar"));
        assertFalse(windows().contains("RoundCornerMask"));
    }

    @Test
    public void withoutThePermissionTheSwitchAsksForIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Without overlay permission, the sidebar switch must send the user to the system
        // permission screen and leave everything off.
        ShadowSettings.setCanDrawOverlays(false);
        Activity screen = Robolectric.buildActivity(OverlaysWindowSettingsActivity.class).setup().get();
        switchOfRow(screen.getWindow().getDecorView(), "侧边栏").performClick();
        idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(switchOfRow(screen.getWindow().getDecorView(), "侧边栏").isChecked());
        assertFalse(LauncherSettings.getInstance().isEnableDrawOverlays4Side());
        assertFalse(windows().contains("WidgetSidebar"));
    }

    @Test
    public void aNegativeCornerValueIsRefused() {
        Activity screen = Robolectric.buildActivity(OverlaysWindowSettingsActivity.class).setup().get();
        EditText corner = Screens.ofRow(screen.getWindow().getDecorView(), "圆角大小", EditText.class);
        // 12 is accepted first, so the refused -5 can be seen to leave the stored value at 12.
        corner.setText("12");
        corner.setText("-5");
        assertEquals(12, LauncherSettings.getInstance().getOverlays4RoundCornerMaskValue());
    }

    @Test
    public void theEdgeLightingDrawsTheCornerMaskOnlyWhileTheMaskIsOn() {
        // The mask setting is read when drawEdge runs, so one view can be checked in both states.
        LauncherSettings.getInstance().setEnableOverlays4RoundCornerMask(false);
        EdgeLightingView lighting = new EdgeLightingView(RuntimeEnvironment.getApplication());
        // A 360x740 layout gives the view a size before it draws its edge.
        lighting.layout(0, 0, 360, 740);
        lighting.drawEdge();
        assertNotNull(lighting.getItemView());
        assertNull(lighting.getMaskView());

        LauncherSettings.getInstance().setEnableOverlays4RoundCornerMask(true);
        lighting.drawEdge();
        assertNotNull(lighting.getMaskView());
        // The setting is switched back off, so the shared LauncherSettings is left as it was
        // found.
        LauncherSettings.getInstance().setEnableOverlays4RoundCornerMask(false);
    }

    @Test
    public void aKeyChosenOnTheKeyScreenRunsItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        Activity advanced = Robolectric.buildActivity(AdvancedSettingsActivity.class).setup().get();
        // Before the service is enabled, the key entry opens the system accessibility settings
        // instead of the key screen.
        click(advanced, "按键设置");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        enableAccessibilityService(app);
        click(advanced, "按键设置");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccessibilitySettingsActivity.class.getName(), next.getComponent().getClassName());
        Activity keys = Robolectric.buildActivity(AccessibilitySettingsActivity.class, next).setup().get();
        // Key handling is turned on, and the back key is given the recents action in the picker.
        switchOfRow(keys.getWindow().getDecorView(), "启用按键").performClick();
        click(keys, "返回键");
        Screens.pick("最近任务");

        // The service is created after the choice is made. Both back events are then consumed, and
        // a single GLOBAL_ACTION_RECENTS is recorded.
        LauncherAccessibilityService service = Robolectric.setupService(LauncherAccessibilityService.class);
        assertTrue(KeyRulesTest.key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(KeyRulesTest.key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_RECENTS), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void aFingerprintTouchRunsTheChosenAction() {
        Application app = RuntimeEnvironment.getApplication();
        // The fingerprint feature is declared so the key screen offers the fingerprint entry.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        enableAccessibilityService(app);
        // The service must exist before the touch, so that it can perform the chosen action.
        LauncherAccessibilityService service = Robolectric.setupService(LauncherAccessibilityService.class);
        Activity keys = Robolectric.buildActivity(AccessibilitySettingsActivity.class).setup().get();
        click(keys, "指纹");
        Screens.pick("快捷设置");

        // What the system calls when a finger touches the sensor.
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).authenticationSucceeds();
        idle();
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void aPostedNotificationRaisesTheBadgeAndShowsThePopUp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // Notes is installed under the label 便签. The badge and pop-up screens name its row by its
        // activity class.
        HostApps.install("com.example.notes", "便签");
        // The launcher service and home screen are started first, so the repository and launcher
        // exist when the notification arrives.
        Robolectric.buildService(LauncherService.class).create();
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();

        Activity badges = Robolectric.buildActivity(ManageAppNotifyActivity.class).setup().get();
        // Badges are turned on globally and for Notes. The floating notification, notification
        // light and corner mask overlays are also turned on.
        switchOfRow(badges.getWindow().getDecorView(), "显示通知角标").performClick();
        switchOfRow(badges.getWindow().getDecorView(), "com.example.notes.MainActivity").performClick();
        Activity overlays = Robolectric.buildActivity(OverlaysWindowSettingsActivity.class).setup().get();
        switchOfRow(overlays.getWindow().getDecorView(), "悬浮通知").performClick();
        switchOfRow(overlays.getWindow().getDecorView(), "通知灯").performClick();
        switchOfRow(overlays.getWindow().getDecorView(), "圆角遮罩").performClick();
        // The pop-up screen is idled before its Notes row is looked up, so its list has filled.
        Activity popUps = Robolectric.buildActivity(OverlaysWindowNotifySettingsActivity.class).setup().get();
        idle();
        switchOfRow(popUps.getWindow().getDecorView(), "com.example.notes.MainActivity").performClick();

        NLService listener = Robolectric.setupService(NLService.class);
        // The listener is connected first, as Android connects a notification listener before it
        // posts to it.
        listener.onListenerConnected();
        Notification notification = new Notification.Builder(app, "c").setContentTitle("提醒").setContentText("开会").build();
        // A notification with id 1 from Notes, posted as the current user and process uid.
        StatusBarNotification posted = new StatusBarNotification("com.example.notes", "com.example.notes", 1, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        // The notification is added to the listener's active list before the post callback, so
        // code that reads the active notifications finds it.
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        idle();
        // One notification gives Notes a badge count of 1 and turns its badge display on.
        assertEquals(1, AppRepository.getInstance().getLaunchablesByPackage("com.example.notes").get(0).getNotifyCount());
        assertTrue(AppRepository.getInstance().getLaunchablesByPackage("com.example.notes").get(0).isShowNotify());
        assertTrue(windows().toString(), windows().contains("NotificationView"));
        EdgeLightingView lighting = null;
        // The edge-lighting view lives inside the corner-mask window, so it is searched for there.
        for (View view : Screens.windowViews()) {
            if (view instanceof RoundCornerMask) {
                lighting = Screens.first(view, EdgeLightingView.class);
            }
        }
        assertEquals(View.VISIBLE, lighting.getVisibility());
        assertTrue(lighting.getHeight() > 0);
        // After 5 seconds the pop-up window has closed and the edge lighting is hidden again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(windows().contains("NotificationView"));
        assertEquals(View.GONE, lighting.getVisibility());
        // Turning the mask off closes its window, so no edge lighting remains on screen.
        switchOfRow(overlays.getWindow().getDecorView(), "圆角遮罩").performClick();
        assertFalse(windows().contains("RoundCornerMask"));

        // Cancelling first takes the notification out of the active list. The removal callback
        // then brings Notes' count back to 0.
        listener.cancelNotification(posted.getKey());
        listener.onNotificationRemoved(posted);
        idle();
        assertEquals(0, AppRepository.getInstance().getLaunchablesByPackage("com.example.notes").get(0).getNotifyCount());
    }
}
