package com.normevia.launcher.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.ui.DesktopSettingsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp: each shown control and text has a
 * size, lies on the screen (or in a list, page or panel that scrolls it in) and takes a touch at its centre; the
 * walk itself goes by touches at the controls' centres.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HostLoop host = new HostLoop();

    @Test
    public void screensFromTheStartFitAPhoneAndTakeTheirTouches() throws Exception {
        HostApps.installExamples();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        host.settle(home);
        host.answerFirstRun(home);
        assertFits(home);

        // the left page (cards flow): its overflow menu opens the settings, whose row opens the desktop settings
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(0, false);
        host.settle(home);
        assertFits(home);
        tap(home, visible(home, R.id.ivOverflow));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.action_settings, 0);
        Activity settings = open(SettingsActivity.class);
        tap(settings, rowOf(settings, "桌面设置"));
        open(DesktopSettingsActivity.class);

        // the right page (groups): its search button opens the A-Z page
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        host.settle(home);
        assertFits(home);
        tap(home, visible(home, R.id.ibSearch));
        open(LauncherFragmentsActivity.class);
    }

    /** Starts the activity the last touch asked for, as the host would, and checks it. */
    private Activity open(Class<? extends Activity> type) throws Exception {
        Intent next = host.started.isEmpty() ? null : host.started.get(host.started.size() - 1);
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            next = started;
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        host.settle(activity);
        host.answerFirstRun(activity);
        assertFits(activity);
        return activity;
    }

    /** A tap at the view's centre, dispatched to the window as the screen would: a view lying over it takes it. */
    private void tap(Activity activity, View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle(activity);
    }

    private static View visible(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
    }

    private static View rowOf(Activity activity, String title) {
        View view = Screens.text(activity, title);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Every shown control and text has a size, lies on the screen unless something scrolls it in, and takes a touch. */
    private static void assertFits(Activity activity) {
        View window = activity.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(window, views);
        List<String> faults = new ArrayList<>();
        for (View view : views) {
            boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
            if (!control || !view.isShown()) {
                continue;
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
                continue;
            }
            if (scrolled(view)) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth() || at[1] + view.getHeight() > window.getHeight()) {
                faults.add(name(view) + " is off the screen");
            } else if (view.isClickable()) {
                View taker = taker(window, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (!within(taker, view) && !within(view, taker)) {
                    faults.add(name(view) + " is covered by " + name(taker));
                }
            }
        }
        assertTrue(activity.getClass().getSimpleName() + ": " + faults, faults.isEmpty());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Inside a list, a scroll view, a pager or the slide-up panel, which bring their content onto the screen. */
    private static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            String type = parent.getClass().getName();
            if (type.contains("ScrollView") || type.contains("RecyclerView") || type.contains("ListView")
                    || type.contains("ViewPager") || type.contains("SlidingUpPanel")) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at this point goes to: the topmost shown clickable view under it. */
    private static View taker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
