/*
 * Keeps one application context, set by init, and serves resource lookups through it. The resource
 * getters dereference that context, which is null until init runs. getInstance creates the
 * instance lazily under the class lock. getActivity asks AppManager, which init registers with the
 * Application.
 */
package com.evtaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evtaza.app.AppManager;

import java.util.Random;

/**
 * Holds the application context (set once by init at start) and reads the app's resources by id.
 * init also starts AppManager's tracking of the activities.
 */
public class ResourceUtils {

    private static ResourceUtils instance;
    private static final Random RANDOM = new Random();

    private Context context;

    public static synchronized ResourceUtils getInstance() {
        if (instance == null) {
            instance = new ResourceUtils();
        }
        return instance;
    }

    public void init(Context context) {
        // Falls back to the given context when it has no application context, so the stored
        // context may then be an Activity or another non-Application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Registration happens only on the first init and only for an Application. A later init
        // replaces the context but does not register again.
        if (this.context == null && app instanceof Application) {
            AppManager.getInstance().register((Application) app);
        }
        this.context = app;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Same as getContext.
     */
    public Context getAppContext() {
        return context;
    }

    /**
     * The cast throws ClassCastException unless init stored an Application.
     */
    public Application getApplication() {
        return (Application) context;
    }

    /**
     * The activity in front, or null when none is open.
     */
    public Activity getActivity() {
        return AppManager.getInstance().getCurrentActivity();
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * Same as getString(resId, args): the args are used as format arguments, e.g. "%1$d apps" with
     * 3 gives "3 apps".
     */
    public String getFormattedString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    public CharSequence getText(int resId) {
        return context.getText(resId);
    }

    public String[] getStringArray(int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * One entry of a string array, picked at random, so replies built from it vary.
     */
    public String getStringFromArray(int resId) {
        String[] array = getStringArray(resId);
        // An empty array gives "" because nextInt rejects a bound of 0.
        if (array == null || array.length == 0) {
            return "";
        }
        // nextInt(length) returns 0 to length-1 with equal chance, e.g. index 0, 1 or 2 for a
        // three-entry array.
        return array[RANDOM.nextInt(array.length)];
    }

    /**
     * Same as getStringFromArray.
     */
    public String getResString(int arrayResId) {
        return getStringFromArray(arrayResId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    public void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
