/*
 * Exercises the silence rules below the screens. The receiver's onReceive is called directly with
 * screen and unlock intents, settings are set straight on LauncherSettings, and the app list is
 * written into AppRepository's grouped map. setUp resets the AlarmScheduler singleton, puts one
 * silence-marked app in a group and turns automatic silence on, so screen off schedules an alarm
 * unless a test changes that. The command test runs LicensedAppsManager.execute and compares the
 * logged commands.
 */
package com.normevia.launcher.jobs;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.app.AlarmScheduler;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.LicensedAppsManager;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.receiver.LauncherScreenReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The silence space's rules: the delay, the window in which the screen coming on cancels, the commands per app. */
@RunWith(RobolectricTestRunner.class)
public class SilenceRulesTest {
    private Application app;
    private AlarmManager alarms;
    /**
     * One receiver instance is driven by direct onReceive calls, not by broadcasts.
     */
    private final LauncherScreenReceiver receiver = new LauncherScreenReceiver();

    /**
     * Builds a repository entry for a package, with the silence type when marked and type 0
     * otherwise.
     */
    private static LaunchableInfo app(String packageName, boolean silence) {
        LaunchableInfo info = new LaunchableInfo();
        info.setPackageName(packageName);
        info.setLaunchableType(silence ? LaunchableInfo.LAUNCHABLE_TYPE_SILENCE : 0);
        return info;
    }

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AlarmScheduler.class, "instance4", null);
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The repository's map outlives a single test, so it is cleared before the default group
        // is put back holding only notes, marked for silence.
        AppRepository.getInstance().getGroupedLaunchables().clear();
        AppRepository.getInstance().getGroupedLaunchables().put("默认",
                new CopyOnWriteArrayList<>(Arrays.asList(app("com.example.notes", true))));
        // setEnableIceGroup acts as the automatic-silence switch; the test below shows that with
        // it false, screen off schedules nothing.
        LauncherSettings.getInstance().setEnableIceGroup(true);
    }

    @Test
    public void theChosenDelayIndexGivesItsTime() {
        // Indices 0 to 5 give 1, 3, 10, 30, 60 and 180 minutes in milliseconds.
        long[] expected = {60000, 180000, 600000, 1800000, 3600000, 10800000};
        for (int i = 0; i < expected.length; i++) {
            LauncherSettings.getInstance().setSilenceDelayTime(i);
            assertEquals(expected[i], LauncherSettings.getInstance().getSilenceDelay());
        }
        // An index past the table, such as 9, falls back to three minutes.
        LauncherSettings.getInstance().setSilenceDelayTime(9);
        assertEquals(180000, LauncherSettings.getInstance().getSilenceDelay());
    }

    @Test
    public void theScreenComingOnWithinAMinuteOrAnUnlockCancels() {
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        // Backdating the screen-off time by 61 s puts the following screen on outside the
        // one-minute window, so the alarm survives; an unlock then cancels it regardless of the
        // time.
        LauncherSettings.getInstance().setTimeScreenOff(System.currentTimeMillis() - 61 * 1000);
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // With the real screen-off time, screen on within the minute cancels at once.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void withAutomaticSilenceOffNothingIsScheduled() {
        LauncherSettings.getInstance().setEnableIceGroup(false);
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void eachAppGetsTheCommandItsStateNeeds() {
        // All four apps are installed, and then mail and clock are disabled, so the list covers
        // each pairing of enabled state and silence mark.
        for (String name : new String[]{"com.example.notes", "com.example.mail", "com.example.camera", "com.example.clock"}) {
            HostApps.install(name, name);
        }
        PackageManager pm = app.getPackageManager();
        pm.setApplicationEnabledSetting("com.example.mail", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        pm.setApplicationEnabledSetting("com.example.clock", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The second group lists notes, mail, camera and clock, which is the order the commands
        // are expected in.
        AppRepository.getInstance().getGroupedLaunchables().put("其他", new CopyOnWriteArrayList<>(Arrays.asList(
                app("com.example.notes", true), app("com.example.mail", false),
                app("com.example.camera", false), app("com.example.clock", true))));
        // Earlier log lines are dropped so commands() returns only what execute logs.
        ShadowLog.clear();
        LicensedAppsManager.getInstance().execute(app);
        // The enabled, silence-marked notes is disabled and the disabled, unmarked mail is
        // enabled. Camera (enabled, unmarked) and clock (disabled, marked) already match and get
        // no command. Notes sits in both groups yet yields one command.
        assertEquals(Arrays.asList("pm disable com.example.notes", "pm enable com.example.mail"), SilenceJobTest.commands());
    }
}
