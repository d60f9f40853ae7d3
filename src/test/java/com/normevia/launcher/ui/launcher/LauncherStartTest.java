/*
 * Installs two apps, starts LauncherActivity with a HOME intent and checks that it is resumed and
 * shows both labels.
 */
package com.normevia.launcher.ui.launcher;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.Launcher;
import com.normevia.withu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The Application starts and LauncherActivity, sent HOME, reaches the resumed state with the installed apps
 * listed on the home page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    @Test
    public void homeIntentShowsTheInstalledApps() throws Exception {
        // The Application Launcher.getInstance returns must be the very one Robolectric created
        // for the test.
        assertSame(RuntimeEnvironment.getApplication(), Launcher.getInstance());
        HostApps.install("com.example.calculator", "计算器");
        HostApps.install("com.example.camera", "相机");
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        HostLoop host = new HostLoop();
        // Settled and first run answered before the lifecycle state and the labels are read.
        host.settle(controller.get());
        host.answerFirstRun(controller.get());

        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        List<String> labels = new ArrayList<>();
        labels(controller.get().getWindow().getDecorView(), labels);
        // The failure message lists every collected label.
        assertTrue(labels.toString(), labels.contains("计算器") && labels.contains("相机"));
    }

    /**
     * Collects appLabel texts depth-first and returns at any view not shown, so nothing inside a
     * hidden subtree is collected.
     */
    private static void labels(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == R.id.appLabel) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
