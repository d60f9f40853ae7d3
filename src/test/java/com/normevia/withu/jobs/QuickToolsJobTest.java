/*
 * Drives the quick tools through Robolectric. Each test builds the app's screens or services on
 * the host's shadowed system services and acts on them with clicks, dialog buttons, sensor events
 * or camera frames. It then checks what the shadows recorded: torch mode, keyguard state,
 * scheduled alarms, started activities and services, or log lines. setUp creates the command
 * service before every test and tearDown destroys it, so that service is alive throughout each
 * test. Private helpers click and then run the main looper, pick an alarm by its request code, and
 * search a view tree by type.
 */
package com.normevia.withu.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.TimePickerDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtaza.receiver.DeviceAdminManagerReceiver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.normevia.withu.R;
import com.normevia.withu.schedule.ui.AlarmAlertActivity;
import com.normevia.withu.service.CommandService;
import com.normevia.withu.service.ServiceMusic;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.settings.FeatureSwitches;
import com.normevia.withu.ui.AssistantActivity;
import com.normevia.withu.ui.LockScreenActivity;
import com.normevia.withu.ui.QRCodeActivity;
import com.normevia.withu.ui.QRCodeResultWebActivity;
import com.normevia.withu.ui.ShortcutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the quick toggles and device tools (torch, lock screen, QR scan, alarm, angel mode, pedometer) on the
 * host's camera, device policy, alarm manager and sensors.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickToolsJobTest {
    /**
     * The test's Application, read in setUp; its shadow holds the queues of started activities and
     * services that the tests drain and inspect.
     */
    private Application app;
    /**
     * Kept as a controller rather than the bare service so tearDown can destroy the same instance
     * it created.
     */
    private ServiceController<CommandService> hub;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        hub = Robolectric.buildService(CommandService.class).create();
    }

    @After
    public void tearDown() {
        // The event bus outlives one test's application.
        hub.destroy();
    }

    @Test
    public void theTorchButtonTurnsTheTorchOnAndOff() {
        // Builds a camera that reports a flash and registers it under id "0", the id whose torch
        // mode the assertions read; the camera permission is granted before the panel exists.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", back);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShortcutActivity panel = Robolectric.buildActivity(ShortcutActivity.class).setup().get();

        // Each click also runs a second of main-looper work, so the first click is expected to
        // switch the torch on and the second to switch it off.
        click(panel, R.id.ibFlashLight);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        click(panel, R.id.ibFlashLight);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void lockScreenAsksForAdminThenLocks() {
        // With no active device admin, the first launch is expected to ask for one through
        // startActivityForResult with ACTION_ADD_DEVICE_ADMIN.
        Activity first = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        Intent asked = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());

        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marking the app's admin receiver active before a second launch is what lets that launch
        // lock the keyguard.
        shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceAdminManagerReceiver.class));
        Robolectric.buildActivity(LockScreenActivity.class).setup();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void aLockShortcutRequestIsAnsweredWithoutLocking() {
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceAdminManagerReceiver.class));
        // Launched for ACTION_CREATE_SHORTCUT, the activity is expected to return a result whose
        // EXTRA_SHORTCUT_INTENT points back at LockScreenActivity, and to leave the keyguard
        // unlocked even though an admin is active.
        Activity screen = Robolectric.buildActivity(LockScreenActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();

        Intent shortcut = shadowOf(screen).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(LockScreenActivity.class.getName(), shortcut.getComponent().getClassName());
        assertFalse(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void anAlarmSetForATimeOpensTheAlertScreenWhichPlaysTheAlarmSound() {
        // The alarm sound plays only with the settings' "isAlarm" switch on (no screen sets it).
        app.getSharedPreferences(AppSettings.getInstance().getSettingsName(), 0).edit().putBoolean("isAlarm", true).commit();
        // The switch holder is rebuilt after the commit, so it is created from preferences that
        // already hold the flag.
        AppSettings.getInstance().prefs = new FeatureSwitches(app);
        final List<MediaPlayer> players = new ArrayList<>();
        // Every player reports a 25000 ms length, and each created player is collected in order;
        // the alarm's player is taken as the last one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assistant.findViewById(R.id.tvTime).performClick();
        // Tapping the time is expected to open a TimePickerDialog; the test sets 07:30 and presses
        // the positive button.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Today at the chosen time, seconds and milliseconds zero.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            // Selects the alarm by its request code; the last match wins. If nothing matches,
            // alarm stays null and the next assertion fails with a NullPointerException.
            if (shadowOf(scheduled.operation).getRequestCode() == 32) {
                alarm = scheduled;
            }
        }
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());

        // Empties the started-activity queue, so the next activity read after the alarm fires is
        // the one the alarm started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the assistant's own starts
        }
        // Firing sends the alarm's PendingIntent; idling the main looper delivers it before the
        // queue is read.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
        Robolectric.buildActivity(AlarmAlertActivity.class, alert).setup();
        // Other services may have been started first, so the queue is skipped until ServiceMusic;
        // if it never appears, sound ends as null and the class-name check fails.
        Intent sound = shadowOf(app).getNextStartedService();
        while (sound != null && !ServiceMusic.class.getName().equals(sound.getComponent().getClassName())) {
            sound = shadowOf(app).getNextStartedService();
        }
        assertEquals(ServiceMusic.class.getName(), sound.getComponent().getClassName());
        // Delivers the start intent with flags 0 and start id 1, which is where the sound is
        // expected to begin.
        Robolectric.buildService(ServiceMusic.class, sound).create().startCommand(0, 1);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(R.raw.bao, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        // the 25 s sound plays again while the total stays within a minute, then the service stops itself
        shadowOf(player).invokeCompletionListener();
        // After the first completion 25 + 25 = 50 s have been played, still within 60 s, so
        // nothing is stopped yet; after the second the total would reach 75 s, so the service is
        // expected to stop itself.
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(player).invokeCompletionListener();
        assertEquals(ServiceMusic.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void angelModeSetsItsMotionCheckAndCancelsIt() {
        ShortcutActivity panel = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        click(panel, R.id.ibAngleMode);
        ShadowAlarmManager.ScheduledAlarm check = motionCheck(alarms);
        // 30 × 60 × 1000 = 1,800,000 ms ahead of now; the 5000 ms tolerance covers the time
        // between the click and this check.
        assertEquals(System.currentTimeMillis() + 30 * 60 * 1000L, check.getTriggerAtMs(), 5000L);
        assertEquals("com.normevia.withu.command.WITHU_COMMAND.REPEATING_MOTION_CHECKER",
                shadowOf(check.operation).getSavedIntent().getAction());

        // A second click is expected to cancel the check, so no alarm with the motion-check
        // request code remains.
        click(panel, R.id.ibAngleMode);
        assertNull(motionCheck(alarms));
    }

    @Test
    public void theAssistantCountsStepsFromTheStepSensor() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The step counter is added before the assistant is built, and the event is then pushed to
        // every listener registered on it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Robolectric.buildActivity(AssistantActivity.class).setup();

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{1234f}).build(), counter);

        // ORs over every log line, so one matching line anywhere is enough; 1234f prints as
        // "1234.0".
        boolean counted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            counted |= item.msg.equals("TYPE_STEP_COUNTER:1234.0");
        }
        assertTrue(counted);
    }

    @Test
    public void theQrButtonAsksForTheCameraThenReadsACodeInItsPictureAndOpensIt() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShortcutActivity panel = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        click(panel, R.id.ibQRCode);
        // Exactly one activity, the scanner, is expected; the following null check proves nothing
        // else was started.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without the camera permission the scanner asks for it; a refusal closes it.
        QRCodeActivity refused = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        // The permission request is read as the next activity the scanner started; answering it
        // with PERMISSION_DENIED is expected to finish the scanner.
        Intent ask = shadowOf(refused).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        shadowOf(refused).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertTrue(refused.isFinishing());

        // Granted: once the preview surface exists the camera runs, and a frame holding a QR code opens its page.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        // The scanner's SurfaceView is found in its decor view. Calling surfaceCreated on each
        // registered callback is what starts the camera, since the host never creates a real
        // surface.
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) shadowOf(
                find(scanner.getWindow().getDecorView(), SurfaceView.class))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // The scanner's private "camera" field is read by reflection so that frames can be fed to
        // its preview callback.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at the preview size, so each luminance byte maps to one pixel of the
        // matrix.
        BitMatrix code = new QRCodeWriter().encode("https://example.com/qr", BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 takes width × height luminance bytes plus half as many chroma bytes; a 640×480
        // preview, for example, gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // NV21: the luminance plane (dark modules), then neutral colour
            frame[i] = i >= size.width * size.height ? (byte) 128 : code.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Intent result = null;
        // Polls up to 100 times at 20 ms, about 2 s, and stops at the first started activity; if
        // none comes, result stays null and the assertion fails.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(20); // decoded on the scanner's own thread
            ShadowLooper.idleMainLooper();
            result = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(QRCodeResultWebActivity.class.getName(), result.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(QRCodeResultWebActivity.class, result).setup().get();
        // The result page's WebView is expected to load the decoded text itself as its URL.
        assertEquals("https://example.com/qr", shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent has request code 7771, or null once it
     * has been cancelled.
     */
    private static ShadowAlarmManager.ScheduledAlarm motionCheck(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == 7771) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * A depth-first, pre-order search that returns the view itself if it matches, otherwise the
     * first match among its descendants, and null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop without any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * After the click, runs main-looper tasks due within one second, so work the click posted with
     * a short delay has taken effect before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
