/*
 * Runs the silence feature end to end through its screens and broadcasts. setUp resets the
 * AlarmScheduler singleton, brings up the service and home screen, and turns automatic silence on
 * with a one-minute delay through the settings screen. The tests then choose apps, send screen-off
 * and screen-on broadcasts and fire the scheduled alarm. They check the shell commands read back
 * from log lines through commands(), which SilenceRulesTest reuses.
 */
package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.app.AlarmScheduler;
import com.normevia.launcher.service.LauncherService;
import com.normevia.launcher.ui.ManageSilenceActivity;
import com.normevia.launcher.ui.SilenceSettingsActivity;
import com.normevia.launcher.ui.StopedAppsActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.normevia.launcher.jobs.Screens.click;
import static com.normevia.launcher.jobs.Screens.idle;
import static com.normevia.launcher.jobs.Screens.switchOfRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: the silence space, from its settings screens through screen off, the alarm and the shell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SilenceJobTest {
    private Application app;
    private AlarmManager alarms;

    /**
     * Collects the messages logged under the tag evtaza that begin with cmdStr:, strips that
     * prefix and returns them in logging order. For example, "cmdStr:pm disable com.example.notes"
     * yields "pm disable com.example.notes". It returns every matching log so far, which is why
     * SilenceRulesTest clears ShadowLog before acting.
     */
    static List<String> commands() {
        List<String> commands = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evtaza")) {
            if (item.msg.startsWith("cmdStr:")) {
                commands.add(item.msg.substring("cmdStr:".length()));
            }
        }
        return commands;
    }

    @Before
    public void setUp() {
        // Dropping the stored instance4 keeps a scheduler left by an earlier test from being
        // reused.
        ReflectionHelpers.setStaticField(AlarmScheduler.class, "instance4", null);
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        HostApps.install("com.example.notes", "便签");
        HostApps.install("com.example.camera", "相机");
        Robolectric.buildService(LauncherService.class).create();
        Robolectric.buildActivity(LauncherActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();
        Activity settings = Robolectric.buildActivity(SilenceSettingsActivity.class).setup().get();
        // The auto-silence switch is found by its row label and clicked once. The delay row then
        // offers choices, and the one-minute option is picked; the screen-off test measures it as
        // 60 s.
        switchOfRow(settings.getWindow().getDecorView(), "自动静默").performClick();
        click(settings, "静默延时");
        Screens.pick("1 分钟");
    }

    @Test
    public void screenOffSilencesTheChosenAppsAfterTheDelay() {
        Activity manage = Robolectric.buildActivity(ManageSilenceActivity.class).setup().get();
        idle();
        // Rows are named by activity component. Toggling this one marks the notes app for silence,
        // and leaving with back ends the screen before the broadcasts.
        switchOfRow(manage.getWindow().getDecorView(), "com.example.notes.MainActivity").performClick();
        manage.onBackPressed();
        idle();

        // The time is taken before the broadcast, so with a one-minute delay the trigger must land
        // 60 to 61 s after it.
        long off = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        long delay = alarm.getTriggerAtMs() - off;
        assertTrue(String.valueOf(delay), delay >= 60 * 1000 && delay < 61 * 1000);
        // Screen on straight after screen off cancels the pending alarm, matching the one-minute
        // window in SilenceRulesTest.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        try {
            // The alarm's PendingIntent is sent directly instead of waiting for time to pass. A
            // checked failure becomes an AssertionError, so the test fails with its cause.
            shadowOf(alarms).getNextScheduledAlarm().operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        // Only notes was chosen, so the alarm yields exactly one command, disabling it, and camera
        // gets none.
        assertEquals("[pm disable com.example.notes]", commands().toString());

        click(manage, "已停用的应用");
        Intent next = shadowOf(app).getNextStartedActivity();
        // The stopped-apps screen is built from the intent the manage screen started. Selecting
        // notes and pressing the enable button logs the reverse command.
        Activity stopped = Robolectric.buildActivity(StopedAppsActivity.class, next).setup().get();
        idle();
        switchOfRow(stopped.getWindow().getDecorView(), "com.example.notes").performClick();
        click(stopped, "启用");
        idle();
        assertTrue(commands().contains("pm enable com.example.notes"));
    }

    @Test
    public void withNoAppChosenScreenOffSchedulesNothing() {
        // Automatic silence is on from setUp, but with no app chosen, screen off schedules no
        // alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
