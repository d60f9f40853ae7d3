package com.evtaza.widget.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * "Press again to exit": the first request only shows the tips, a second one within two seconds
 * finishes the activity, a later one counts as a first request again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAppTest {

    @Test
    public void secondRequestInTimeFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ExitApp.exit(activity, "再按一次退出", ExitApp.MODE_DOUBLE_CLICK, false);
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        ExitApp.exit(activity, "再按一次退出", ExitApp.MODE_DOUBLE_CLICK, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lateSecondRequestOnlyWarnsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ExitApp.exit(activity, "tips", ExitApp.MODE_DOUBLE_CLICK, false);
        SystemClock.sleep(ExitApp.EXIT_INTERVAL + 500);
        ExitApp.exit(activity, "tips", ExitApp.MODE_DOUBLE_CLICK, false);
        assertFalse(activity.isFinishing());
    }
}
