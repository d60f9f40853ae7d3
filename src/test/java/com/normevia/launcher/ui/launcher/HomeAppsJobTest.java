/*
 * Drives LauncherActivity under Robolectric with a HOME intent and reads the home page by walking
 * the view tree for visible appLabel TextViews. startHome resets AppManager's static instance,
 * installs two apps, sets up the activity, settles it, answers the first run and then clears
 * host.started. Each step in a test is followed by host.settle before its assertion reads the
 * screen, the repository or the last intent in host.started. Taps and drags go straight to views
 * through performClick and synthetic MotionEvents.
 */
package com.normevia.launcher.ui.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtaza.app.AppManager;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.LauncherRecyclerView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen shows the installed apps and launches one, kept current by the package and boot
 * broadcasts; HOME returns to the home page; the header gestures open the search page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAppsJobTest {
    /**
     * Shared by setup and every test; its started list holds the Intents the tests inspect, and
     * the last entry is the one checked.
     */
    private final HostLoop host = new HostLoop();
    private Application app;
    private ActivityController<LauncherActivity> controller;

    @Before
    public void startHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // statics outlive Robolectric's per-test Application: the activity list must follow this test's one
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        AppManager.getInstance().register(app);
        HostApps.install("com.example.calculator", "计算器");
        HostApps.install("com.example.camera", "相机");
        // setup() takes the activity through create, start and resume, with the HOME intent a
        // launcher is given.
        controller = Robolectric.buildActivity(LauncherActivity.class, home()).setup();
        host.settle(controller.get());
        host.answerFirstRun(controller.get());
        // Cleared after the first-run step, so any intent found later comes from the test's own
        // actions.
        host.started.clear();
    }

    @Test
    public void homeListsLaunchesAndFollowsThePackages() throws Exception {
        // Both apps installed in startHome must be on the home page before anything else is
        // checked.
        assertTrue(labels().containsAll(Arrays.asList("计算器", "相机")));

        tap("计算器");
        host.settle(controller.get());
        assertEquals(new ComponentName("com.example.calculator", "com.example.calculator.MainActivity"),
                lastStarted().getComponent());

        HostApps.install("com.example.notes", "便签");
        // The data is a package: URI naming the package, as packageIntent builds it for both the
        // added and the removed broadcast.
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.notes"));
        host.settle(controller.get());
        assertTrue(labels().contains("便签"));

        // Uninstalled before the broadcast is sent, so the handling that follows no longer finds
        // the camera package.
        HostApps.uninstall("com.example.camera");
        app.sendBroadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.camera"));
        host.settle(controller.get());
        assertFalse(labels().contains("相机"));

        // installed with no broadcast (while the phone was off): the boot broadcast reloads the list
        HostApps.install("com.example.calendar", "日历");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Advances the main looper by 31 seconds before settling, so work the boot broadcast posts
        // with a delay up to that long has run before the list is read.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        host.settle(controller.get());
        assertTrue(labels().contains("日历"));

        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewPager);
        // Moves the pager to page 0 without animation, so the HOME intents below must bring about
        // a visible change.
        pager.setCurrentItem(0, false);
        // Two HOME intents in a row; afterwards the pager must be on page 1, the page the test
        // treats as home.
        controller.newIntent(home());
        controller.newIntent(home());
        host.settle(controller.get());
        assertEquals(1, pager.getCurrentItem());

        // Header double click set to 3, then two performClick calls; assertSearchPageStarted
        // expects a LauncherFragmentsActivity intent with show type 6.
        LauncherSettings.getInstance().setDesktopDoubleClick(3);
        View header = controller.get().findViewById(R.id.ivWindowWallpaper);
        header.performClick();
        header.performClick();
        host.settle(controller.get());
        assertSearchPageStarted();

        // Same check for the pull-down, with its setting at 5: a 600-pixel drag from the top of
        // the visible home list must also start show type 6.
        LauncherSettings.getInstance().setZoomWindowWallpaperOpen(5);
        pullDown(homeList(), 0, 600);
        host.settle(controller.get());
        assertSearchPageStarted();
    }

    @Test
    public void tapOnAnAppNoLongerInstalledShowsNotFound() throws Exception {
        // From here an intent that resolves to no activity makes the start fail, so tapping the
        // uninstalled app reaches the not-found toast.
        shadowOf(app).checkActivities(true);
        // Uninstalled with no broadcast, so the camera label is still on screen and can be tapped.
        HostApps.uninstall("com.example.camera");
        tap("相机");
        host.settle(controller.get());
        assertEquals(app.getString(R.string.error_activity_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(host.started.isEmpty());
    }

    @Test
    public void removedPackageLeavesTheListButItsSilentEntriesStay() throws Exception {
        // Copies the repository's launchables, appends a silent entry for the camera package and
        // resets the repository with the combined list.
        List<LaunchableInfo> apps = new ArrayList<>(AppRepository.getInstance().getAllLaunchables());
        LaunchableInfo silent = new LaunchableInfo();
        silent.setPackageName("com.example.camera");
        silent.setIdentification("com.example.camera/.Silent");
        silent.setGroupName("Default");
        silent.setLaunchableType(LaunchableInfo.LAUNCHABLE_TYPE_SILENCE);
        apps.add(silent);
        AppRepository.getInstance().resetLaunchables(apps);

        // Calls the package-change handler directly with "removed" and no broadcast; only the
        // silent camera entry may remain, and the calculator keeps its single entry.
        LauncherHelper.onPackageChanged(app, "removed", "com.example.camera");
        host.settle(controller.get());

        List<String> left = new ArrayList<>();
        for (LaunchableInfo info : AppRepository.getInstance().getLaunchablesByPackage("com.example.camera")) {
            left.add(info.getIdentification());
        }
        assertEquals(Arrays.asList("com.example.camera/.Silent"), left);
        assertEquals(1, AppRepository.getInstance().getLaunchablesByPackage("com.example.calculator").size());
    }

    /**
     * Clears host.started after checking, so the next gesture's check cannot pass on this intent.
     */
    private void assertSearchPageStarted() {
        Intent started = lastStarted();
        assertEquals(LauncherFragmentsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, (int) IntentUtils.getBundleData(started).get("showType"));
        host.started.clear();
    }

    private Intent lastStarted() {
        assertFalse("nothing started", host.started.isEmpty());
        return host.started.get(host.started.size() - 1);
    }

    private static Intent home() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    private static Intent packageIntent(String action, String packageName) {
        return new Intent(action, Uri.fromParts("package", packageName, null));
    }

    /**
     * Returns the first LauncherRecyclerView that isShown, in depth-first order over the decor
     * view, so hidden lists in the tree are skipped.
     */
    private LauncherRecyclerView homeList() {
        List<View> found = new ArrayList<>();
        find(controller.get().getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof LauncherRecyclerView && view.isShown()) {
                return (LauncherRecyclerView) view;
            }
        }
        throw new AssertionError("no home list on screen");
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (View view : labelViews()) {
            labels.add(((TextView) view).getText().toString());
        }
        return labels;
    }

    private List<View> labelViews() {
        List<View> found = new ArrayList<>();
        find(homeList(), found);
        List<View> labels = new ArrayList<>();
        for (View view : found) {
            if (view.getId() == R.id.appLabel && view.isShown()) {
                labels.add(view);
            }
        }
        return labels;
    }

    /**
     * Clicks the parent of the matching label view, the row holding it; when no visible label
     * matches, the error lists the labels that are shown.
     */
    private void tap(String label) {
        for (View view : labelViews()) {
            if (label.equals(((TextView) view).getText().toString())) {
                ((View) view.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError(label + " not on the home page: " + labels());
    }

    /**
     * Sends DOWN at from, a MOVE every 50 pixels while y is at most to, then UP at to, all at the
     * view's horizontal centre; 0 to 600 gives 12 moves. Every event has the same time, so the
     * drag takes no time.
     */
    private static void pullDown(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (float y = from + 50; y <= to; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, to, 0));
    }

    /**
     * Pre-order, depth-first: each view is added before its children, hidden ones included, and
     * callers do the filtering.
     */
    private static void find(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
