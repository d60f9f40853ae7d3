/*
 * Tracks open activities through lifecycle callbacks once register hooks this instance onto the
 * Application: creation appends an activity, each resume moves it to the end and records it as
 * resumed, a pause of that same activity clears the record, and destruction drops it. Queries read
 * the list's last entry or scan it by exact class. The finish helpers walk a copy of the list,
 * since each finish removes from the live list. All list access goes through synchronized methods
 * of the one shared instance.
 */
package com.evtaza.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evtaza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created or last resumed, fed by the application's
 * activity lifecycle callbacks (registered by ResourceUtils.init). The last one is the current
 * activity; the top activity is the one in front (resumed), none while another app is in front.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance; every caller shares it.
     */
    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;
    private Application application;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void register(Application application) {
        // Only the first call hooks the callbacks; later calls change nothing, even with another
        // application, so callbacks are never registered twice.
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    private synchronized void addActivity(Activity activity) {
        // Keeps the list free of duplicates if creation is reported twice for the same activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    private synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getCurrentActivity() {
        // The last entry is the most recently created or resumed activity; null when the list is
        // empty.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    public synchronized Activity getTopActivity() {
        return resumed;
    }

    /**
     * The current activity, or the application context when no activity is open.
     */
    public Context getContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : ResourceUtils.getInstance().getContext();
    }

    public synchronized int getActivityCount() {
        return activities.size();
    }

    public synchronized Activity getActivityByClass(Class<?> cls) {
        for (Activity activity : activities) {
            // Matches the exact runtime class only, so a subclass of cls does not match; the
            // earliest entry in list order is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void finishActivity(Class<?> cls) {
        // Iterates a copy because finish removes from activities; looping over the live list would
        // throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public synchronized void finishOthers(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        // Removed at once rather than on destruction, so counts and lookups stop seeing it right
        // away; the later removal in onActivityDestroyed then finds nothing.
        activities.remove(activity);
        // Skips an activity that is already finishing, so finish is not requested twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // Remove then add moves the activity to the end: with list [A, B], A resuming gives [B,
        // A], and A becomes current.
        activities.remove(activity);
        activities.add(activity);
        resumed = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the recorded one, so a late pause of an older
        // activity cannot erase a newer resume.
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
