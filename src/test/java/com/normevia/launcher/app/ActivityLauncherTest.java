/*
 * Tests ActivityLauncher.launchAction from a bare Activity: each known action id must return true
 * and start the expected intent, and an unknown id must return false and start nothing.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.content.Intent;

import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.withu.ui.LockScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call takes the next intent Robolectric recorded, so each launch is paired with the
     * intent it started only as long as the launches run one at a time.
     */
    private Intent launch(String id) {
        assertTrue(ActivityLauncher.getInstance().launchAction(activity, null, id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachActionGoesToItsScreen() {
        assertEquals("android.settings.SETTINGS", launch("settings_android").getAction());
        assertEquals(LauncherWeatherActivity.class.getName(), launch("bene_weather").getComponent().getClassName());
        assertEquals(LockScreenActivity.class.getName(), launch("lock_screen").getComponent().getClassName());
        // This action is checked by action and target package rather than by component class.
        Intent scan = launch("wechat_scan");
        assertEquals("com.tencent.mm.action.BIZSHORTCUT", scan.getAction());
        assertEquals("com.tencent.mm", scan.getPackage());
    }

    @Test
    public void unknownActionStartsNothing() {
        assertFalse(ActivityLauncher.getInstance().launchAction(activity, null, "no_such_action"));
        // A null here means nothing at all was queued, not even a fallback intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
