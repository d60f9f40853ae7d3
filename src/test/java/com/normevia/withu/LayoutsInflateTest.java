package com.normevia.withu;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RemoteViews;


import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every layout of this app (the files in src/main/res/layout, not the libraries' layouts) in an
 * AppCompat activity, so that a tag naming a missing class or a view that rejects its attributes fails.
 * The layouts shown through RemoteViews must hold only views that RemoteViews can inflate.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    private static final String[] REMOTE_VIEWS_LAYOUTS = {"weather_widget", "notification_chat", "layout_wisdom",
            "notification_music"};

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            if (!isAppLayout(activity, field.getName(), id)) {
                continue;
            }
            try {
                inflater.inflate(id, new FrameLayout(activity), false);
                inflated++;
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + rootCause(e));
            }
        }
        assertTrue("layouts that do not inflate:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(inflated > 100);
    }

    @Test
    public void remoteViewsLayoutsHoldOnlyRemoteViewsClasses() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        for (String name : REMOTE_VIEWS_LAYOUTS) {
            int id = R.layout.class.getField(name).getInt(null);
            try {
                new RemoteViews(activity.getPackageName(), id).apply(activity, new FrameLayout(activity));
            } catch (Throwable e) {
                failures.add(name + ": " + rootCause(e));
            }
        }
        assertTrue("RemoteViews layouts that do not inflate:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A layout of this app: in the app's package and written in src/main/res/layout (library layouts are not). */
    private static boolean isAppLayout(AppCompatActivity activity, String name, int id) {
        return activity.getPackageName().equals(activity.getResources().getResourcePackageName(id))
                && new File("src/main/res/layout/" + name + ".xml").isFile();
    }

    private static String rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return e.getMessage() + (cause == e ? "" : " <- " + cause);
    }
}
