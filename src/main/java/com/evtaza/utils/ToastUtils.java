/*
 * Every show overload ends in show(Context, CharSequence, int). That method resolves the context,
 * drops empty text, maps the duration onto Toast's two lengths and shows the toast on the main
 * thread.
 */
package com.evtaza.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere: with no context given, the application context is used; a call off
 * the main thread is posted to it.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * For duration, Toast.LENGTH_LONG or 3000 gives a long toast, while LENGTH_SHORT, 1000 or 2750
     * give a short one.
     */
    public static void show(final Context context, final CharSequence text, final int duration) {
        final Context ctx = context != null ? context : ResourceUtils.getInstance().getContext();
        // Null or empty text, or no context because none was passed and ResourceUtils was never
        // initialised, shows nothing.
        if (ctx == null || StringUtils.isEmpty(text)) {
            return;
        }
        // Toast takes LENGTH_SHORT / LENGTH_LONG; a duration given in milliseconds picks the
        // nearer of the two.
        final int length = duration == Toast.LENGTH_LONG || duration > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // A call already on the main thread shows the toast at once; calls from other threads are
        // posted and shown once the main thread runs them.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, length).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, text, length).show();
                }
            });
        }
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        Context ctx = context != null ? context : ResourceUtils.getInstance().getContext();
        // Resolves the string here, then leaves the empty-text check and the threading to
        // show(Context, CharSequence).
        show(ctx, ctx.getText(resId));
    }

    public static void show(CharSequence text, int duration) {
        show((Context) null, text, duration);
    }

    public static void show(CharSequence text) {
        show((Context) null, text);
    }

    public static void show(int resId) {
        // The cast selects show(Context, int); a bare null would match show(CharSequence, int) as
        // well and not compile.
        show((Context) null, resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
