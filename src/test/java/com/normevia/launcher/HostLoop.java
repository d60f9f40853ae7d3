package com.normevia.launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.service.LauncherService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of a running app, as Android would do it: lets the main looper and the app's background threads
 * run (the clock goes on 100 ms a round), creates the app's services that were started, and answers a runtime permission request with "allow" (the
 * user's tap on the system dialog). Started activities are collected in {@link #started}, last one last.
 */
public final class HostLoop {
    public final List<Intent> started = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();

    public void settle(Activity activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            List<Intent> round = new ArrayList<>();
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                round.add(0, next);
            }
            for (Intent next : round) {
                started.add(next);
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && activity != null) {
                    allow(activity, next);
                }
            }
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                startService(app, next);
            }
            Thread.sleep(30);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The user's answers to what the app shows on its first run: each open dialog is answered with its negative
     * button (a plain dialog is cancelled), and an overlay guide on the window is tapped away. Prints what it saw.
     */
    public void answerFirstRun(Activity activity) throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            answerShown(activity);
            settle(activity);
        }
    }

    private void answerShown(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                StringBuilder texts = new StringBuilder();
                texts(dialog.getWindow().getDecorView(), texts);
                System.out.println("HOST: dialog shown:" + texts + "; answered \"cancel\"");
                if (dialog instanceof MaterialDialog) {
                    ((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).performClick();
                } else {
                    dialog.cancel();
                }
            }
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child.getClass().getName().contains("Spotlight")) {
                StringBuilder texts = new StringBuilder();
                texts(child, texts);
                System.out.println("HOST: guide shown:" + texts + "; tapped");
                child.performClick();
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("HOST: permission dialog answered \"allow\": " + String.join(", ", names));
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private void startService(Application app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        try {
            Service service = services.get(component.getClassName());
            if (service == null) {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create().get();
                services.put(component.getClassName(), service);
                System.out.println("HOST: created service " + component.getClassName());
            }
            service.onStartCommand(intent, 0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Service service(Class<? extends Service> type) {
        return services.get(type.getName());
    }

    /** The app's singletons outlive a test: the launcher service created here ends and the app repository is emptied. */
    public void close() {
        Service service = service(LauncherService.class);
        if (service != null) {
            service.onDestroy();
        }
        AppRepository.getInstance().reset();
    }
}
