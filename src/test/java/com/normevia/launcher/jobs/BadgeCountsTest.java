/*
 * Checks LauncherHelper.updateNotifyCounts, which sets each launchable's badge count from the
 * active notifications of a connected NLService. The launchables are read from the AppRepository
 * singleton's grouped map, which setUp refills with three apps. LauncherSettings' show-notify flag
 * gates the counting.
 */
package com.normevia.launcher.jobs;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.NLService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The badge counting per package from the active notifications. */
@RunWith(RobolectricTestRunner.class)
public class BadgeCountsTest {
    /**
     * The notification listener whose shadow holds the active notifications being counted.
     */
    private NLService listener;
    private LaunchableInfo mail;
    private LaunchableInfo notes;
    private LaunchableInfo phone;

    /**
     * Builds a LaunchableInfo with only the package and display name that the counting reads.
     */
    private static LaunchableInfo app(String packageName, String name) {
        LaunchableInfo info = new LaunchableInfo();
        info.setPackageName(packageName);
        info.setName(name);
        return info;
    }

    /**
     * Adds an active notification for the package to the listener's shadow. Every call uses id 1,
     * and mail's count of 2 below shows that repeated posts are kept as separate entries.
     */
    private void post(String packageName) {
        shadowOf(listener).addActiveNotification(packageName, 1,
                new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentText("x").build());
    }

    @Before
    public void setUp() {
        listener = Robolectric.setupService(NLService.class);
        // The listener is connected before any counting reads its active notifications.
        listener.onListenerConnected();
        // Badges are on by default here; the second case turns them off itself.
        LauncherSettings.getInstance().setShowAppNotify(true);
        mail = app("com.example.mail", "邮件");
        notes = app("com.example.notes", "便签");
        phone = app("com.android.dialer", "电话");
        CopyOnWriteArrayList<LaunchableInfo> apps = new CopyOnWriteArrayList<>();
        apps.add(mail);
        apps.add(notes);
        apps.add(phone);
        // The repository is a singleton that outlives a case, so its groups are cleared before one
        // group holding the three apps is put in.
        AppRepository.getInstance().getGroupedLaunchables().clear();
        AppRepository.getInstance().getGroupedLaunchables().put("默认", apps);
    }

    @Test
    public void eachAppCountsItsOwnNotificationsAndThePhoneTakesTheCalls() {
        // The preset 4 shows that an app with no active notification is reset to 0, not left as it
        // was.
        notes.setNotifyCount(4);
        post("com.example.mail");
        post("com.example.mail");
        // A telecom notification is credited to the dialer app, which gives phone its 1.
        post("com.android.server.telecom");
        LauncherHelper.updateNotifyCounts();
        assertEquals(2, mail.getNotifyCount());
        assertEquals(0, notes.getNotifyCount());
        assertEquals(1, phone.getNotifyCount());
    }

    @Test
    public void nothingIsCountedWhileBadgesAreOff() {
        LauncherSettings.getInstance().setShowAppNotify(false);
        post("com.example.mail");
        LauncherHelper.updateNotifyCounts();
        // With badges off, a posted notification leaves the count at 0.
        assertEquals(0, mail.getNotifyCount());
    }
}
