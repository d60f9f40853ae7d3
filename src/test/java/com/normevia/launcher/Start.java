package com.normevia.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevia.launcher.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Starts the app as Android would, with Robolectric as the host: not a test (it asserts nothing, and the normal test
 * run leaves it out). Run it with
 * <pre>mvn -B test -Dtest=Start [-Dstart=COMPONENT]</pre>
 * With no component it sends the HOME intent to the activity that answers it. COMPONENT may be an activity or a
 * service class of the manifest, or a broadcast action. The host's installed apps are a few example launchable apps
 * registered here, as a phone would have them. It prints the texts on screen and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installExamples();
        String component = System.getProperty("start", "");
        Activity activity = null;
        if (component.isEmpty()) {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            activity = Robolectric.buildActivity(LauncherActivity.class, home).setup().get();
        } else if (component.contains(".") && Character.isUpperCase(component.charAt(component.lastIndexOf('.') + 1))) {
            Class<?> type = Class.forName(component);
            if (Activity.class.isAssignableFrom(type)) {
                activity = Robolectric.buildActivity(type.asSubclass(Activity.class), new Intent(app, type)).setup().get();
            } else if (Service.class.isAssignableFrom(type)) {
                Robolectric.buildService(type.asSubclass(Service.class), new Intent(app, type)).create().startCommand(0, 1);
            }
        } else {
            app.sendBroadcast(new Intent(component).setPackage(app.getPackageName()));
        }
        HostLoop host = new HostLoop();
        host.settle(activity);
        if (activity != null) {
            if (component.isEmpty()) {
                screenshot(activity.getWindow().getDecorView(), "home-first-run");
            }
            host.answerFirstRun(activity);
        }
        Activity shown = activity;
        for (Intent next : host.started) {
            System.out.println("START: started activity " + next);
        }
        if (shown != null) {
            View root = shown.getWindow().getDecorView();
            System.out.println("START: texts on " + shown.getClass().getName() + ":");
            printTexts(root);
            screenshot(root, component.isEmpty() ? "home" : component.substring(component.lastIndexOf('.') + 1));
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, String name) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + file.getAbsolutePath());
    }
}
