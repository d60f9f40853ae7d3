/*
 * Tests the left side bar and the bottom strip of LauncherActivity. Side items are chosen by
 * clicking row switches in SideShortcutSettingsActivity and pressing its back button before a
 * launcher is started; the bar is then read through its children, whose tags hold SlideItems.
 * Before each test freshPreferences drops LauncherCache's static instance. startLauncher grants
 * storage permissions, sets up the activity from a HOME intent, idles, and empties the
 * started-activity queue, so later getNextStartedActivity calls see only intents from the test's
 * own clicks.
 */
package com.normevia.launcher.ui.launcher;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.ActivityLauncher;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.SlideItem;
import com.normevia.launcher.ui.LauncherWeatherActivity;
import com.normevia.launcher.ui.SideShortcutSettingsActivity;
import com.normevia.withu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side bars filled from the side shortcut settings, and the bottom strip that opens the page set for each third.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SidePanelsJobTest {
    /**
     * Robolectric's application, used for the permission grants, the started-activity queue and
     * the expected toast strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The choices are kept in the app's preferences, which are new for each test (a new install). */
    @Before
    public void freshPreferences() {
        // With the static field null, the next use builds a new instance over this test's
        // preferences.
        ReflectionHelpers.setStaticField(LauncherCache.class, "instance3", null);
    }

    /**
     * Ten steps of 100 ms on the main looper, one second in all, so posted and briefly delayed
     * work runs.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private LauncherActivity startLauncher() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        idle();
        // Each call removes one intent; the loop ends once the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own requests are not this job's
        }
        return activity;
    }

    /** Turns on the switch of the settings row at position, as the user's tap would. */
    private static void tapSwitch(RecyclerView rows, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out; idle lets that layout happen.
        rows.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        ((WithSwitchButtonTextView) holder.itemView.findViewById(R.id.wsbtv)).getSwitchButton().performClick();
    }

    /**
     * The index is used as the adapter position in the settings list, so that list's rows must
     * follow the order getSlideItems(true) returns.
     */
    private static int indexOf(List<SlideItem> items, String identification) {
        for (int i = 0; i < items.size(); i++) {
            if (identification.equals(items.get(i).getLaunchableInfoLite().getIdentification())) {
                return i;
            }
        }
        throw new AssertionError(identification);
    }

    @Test
    public void leftBarShowsChosenItemsAndEachRunsItsAction() {
        ActivityController<SideShortcutSettingsActivity> settings = Robolectric.buildActivity(SideShortcutSettingsActivity.class).setup();
        idle();
        List<SlideItem> offered = ActivityLauncher.getInstance().getSlideItems(true);
        RecyclerView rows = settings.get().findViewById(R.id.appsContainer);
        tapSwitch(rows, indexOf(offered, "lock_screen"));
        tapSwitch(rows, indexOf(offered, "bene_weather"));
        // The back click closes the settings page before startLauncher, so the choices are made
        // before the bar is built.
        settings.get().findViewById(R.id.back).performClick();

        LauncherActivity activity = startLauncher();
        ViewGroup left = activity.findViewById(R.id.leftSideBar);
        // the default item (launcher settings) follows while it isn't among the chosen ones
        assertEquals(3, left.getChildCount());
        left.getChildAt(0).performClick();
        // Each click is checked at once, since getNextStartedActivity removes one intent per call.
        assertEquals("com.normevia.withu.ui.LockScreenActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        left.getChildAt(1).performClick();
        assertEquals(LauncherWeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An app chosen for the side bar and later uninstalled, and an action whose app was never installed. */
    @Test
    public void itemsWhoseAppIsMissingSaySo() throws Exception {
        // Identification of the app item, as the offered list and the bar's tags hold it: package,
        // activity class and 0, joined by @.
        String calculator = "com.example.calculator@com.example.calculator.MainActivity@0";
        HostApps.install("com.example.calculator", "计算器");
        HostLoop loop = new HostLoop();
        // The launcher runs and settles once with the calculator installed, and only then are the
        // settings page and its offered list built.
        loop.settle(startLauncher());
        ActivityController<SideShortcutSettingsActivity> settings = Robolectric.buildActivity(SideShortcutSettingsActivity.class).setup();
        idle();
        RecyclerView rows = settings.get().findViewById(R.id.appsContainer);
        List<SlideItem> offered = ActivityLauncher.getInstance().getSlideItems(true);
        tapSwitch(rows, indexOf(offered, calculator));
        tapSwitch(rows, indexOf(offered, "alipay_scan"));
        settings.get().findViewById(R.id.back).performClick();
        LauncherActivity activity = startLauncher();
        ViewGroup left = activity.findViewById(R.id.leftSideBar);
        // While the calculator is installed its item starts an activity in that package.
        item(left, calculator).performClick();
        assertEquals("com.example.calculator", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        HostApps.uninstall("com.example.calculator");
        // From here starts that resolve to no activity fail, so the uninstalled calculator and the
        // never installed app both end in the not-found toast.
        shadowOf(app).checkActivities(true);
        item(left, calculator).performClick();
        loop.settle(activity);
        assertEquals(app.getString(R.string.error_activity_not_found), ShadowToast.getTextOfLatestToast());
        // Reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        item(left, "alipay_scan").performClick();
        loop.settle(activity);
        assertEquals(app.getString(R.string.error_activity_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds a bar child by the SlideItem in its tag rather than by position, and fails naming the
     * identification when none matches.
     */
    private static View item(ViewGroup bar, String identification) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            Object tag = bar.getChildAt(i).getTag();
            if (tag instanceof SlideItem && identification.equals(((SlideItem) tag).getLaunchableInfoLite().getIdentification())) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError(identification);
    }

    @Test
    public void moreSideItemsThanFitAreRefused() {
        SideShortcutSettingsActivity settings = Robolectric.buildActivity(SideShortcutSettingsActivity.class).setup().get();
        idle();
        // The limit is asked for with the settings activity, whose checked set is compared with it
        // below.
        int max = ActivityLauncher.getInstance().getMaxSideCount(settings);
        RecyclerView rows = settings.findViewById(R.id.appsContainer);
        // Turns on max + 1 switches from row 0; the last must be refused, leaving exactly max
        // checked and showing the max_side_count_desc toast.
        for (int i = 0; i <= max; i++) {
            tapSwitch(rows, i);
        }
        assertEquals(max, settings.sideAdapter.getChecked().size());
        assertEquals(app.getString(R.string.max_side_count_desc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stripOpensThePageSetForTheTouchedThird() {
        // the left third opens the assistant (show type 4) instead of its default, the ideas page
        LauncherSettings.getInstance().setBottomSlide("left", 4);
        LauncherActivity activity = startLauncher();
        View strip = activity.findViewById(R.id.layoutFragmentBackground);
        ViewGroup panel = activity.findViewById(R.id.slidingUpPanelLayout);
        // Every event keeps down time t; the moves take their event time from the clock the looper
        // advances.
        long t = SystemClock.uptimeMillis();
        // A sixth of the width is the middle of the left third: for a 1080-pixel panel, x is 180,
        // inside 0 to 360.
        int x = panel.getWidth() / 6;
        // A tap on the strip at that x comes before the drag on the panel.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        int h = panel.getHeight();
        // Drag starts 5 pixels above the panel's bottom and moves up in 20-pixel steps while y is
        // above 10, idling 16 ms before each move; for a height of 1000 the moves run from 975
        // down to 15, then UP at 10.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - 5, 0));
        for (int y = h - 25; y > 10; y -= 20) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            panel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
        idle();
        // The fragment now in fragmentReplace must be the assistant, the page set for the left
        // third.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentReplace);
        assertTrue(String.valueOf(shown), shown instanceof LauncherAssistantFragment);
    }
}
