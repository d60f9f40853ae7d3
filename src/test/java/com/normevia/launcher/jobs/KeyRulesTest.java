/*
 * Tests how the launcher's accessibility service turns key presses into global actions, by calling
 * its onKeyEvent directly. Each test stores per-key settings in the shared LauncherSettings and
 * sends down/up KeyEvents. It then compares onKeyEvent's return value, which tells whether the key
 * is kept from the system, and the global actions the service's shadow records. setUp resets the
 * key preferences before every test, so values from one test do not carry into another. The last
 * test checks that a fingerprint event posted through EventBus changes how the next Home press is
 * handled.
 */
package com.normevia.launcher.jobs;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;

import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.withu.core.common.EventBusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The key-to-action mapping of the accessibility service. */
@RunWith(RobolectricTestRunner.class)
public class KeyRulesTest {
    private LauncherAccessibilityService service;

    /**
     * onKeyEvent is protected in AccessibilityService, so it is reached by reflection.
     * OverlaysJobTest reuses this helper. The result is true when the service keeps the key from
     * the system.
     */
    static boolean key(LauncherAccessibilityService service, int action, int code) {
        return ReflectionHelpers.callInstanceMethod(service, "onKeyEvent",
                ClassParameter.from(KeyEvent.class, new KeyEvent(action, code)));
    }

    @Before
    public void setUp() {
        LauncherSettings.getInstance().setKeyEnabled(true);
        // Each key preference is set to the value getKeyAction returns for the key's own name.
        // fingerPrint takes the value for "none" instead. Only after that is the service created.
        for (String name : new String[]{"back", "backLongClick", "home", "homeLongClick", "recents", "recentsLongClick", "fingerPrint"}) {
            LauncherSettings.getInstance().setPreference(name, LauncherSettings.getInstance().getKeyAction(name.equals("fingerPrint") ? "none" : name));
        }
        service = Robolectric.setupService(LauncherAccessibilityService.class);
    }

    @Test
    public void keysPassWhileHandlingIsOffOrTheirOwnActionIsChosen() {
        // With key handling off, a key mapped to an action is still passed through.
        LauncherSettings.getInstance().setKeyEnabled(false);
        LauncherSettings.getInstance().setPreference("back", 3);
        assertFalse(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        LauncherSettings.getInstance().setKeyEnabled(true);
        // With handling on and back at 1, the down is consumed but the up is not. A key with no
        // rule, such as volume up, also passes. The only recorded action is a single
        // GLOBAL_ACTION_BACK.
        LauncherSettings.getInstance().setPreference("back", 1);
        assertTrue(key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void shortAndLongPressesRunTheirOwnActions() {
        LauncherSettings.getInstance().setPreference("recents", 2);
        LauncherSettings.getInstance().setPreference("recentsLongClick", 4);
        // A quick down and up counts as a short press, and both events are consumed.
        assertTrue(key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH));
        assertTrue(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH));

        assertTrue(key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH));
        // Waiting 600 ms between down and up makes this press long. The wait after the up lets any
        // action posted with a delay run before the check.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // The short press's action is expected first, then the long press's.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void homeRightAfterAFingerprintActionGoesToTheSystem() {
        LauncherSettings.getInstance().setPreference("fingerPrint", 5);
        LauncherSettings.getInstance().setPreference("home", 4);
        // The event is delivered on the main looper, so the looper is idled before the key
        // arrives.
        EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintExecute", null));
        ShadowLooper.idleMainLooper();
        // Straight after the fingerprint action, Home's up is passed on and its configured action
        // does not run. Only the fingerprint's GLOBAL_ACTION_QUICK_SETTINGS is recorded.
        assertTrue(key(service, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertFalse(key(service, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME));
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS), shadowOf(service).getGlobalActionsPerformed());
    }
}
