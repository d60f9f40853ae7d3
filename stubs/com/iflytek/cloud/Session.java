// Part of the stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not an SDK class: runs one
// session of an engine, delivering its callbacks one after another on the main thread as the SDK
// does. The session counts as running until its last callback begins.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

class Session {

    private Handler handler;

    private Object token;

    boolean isRunning() {
        return token != null;
    }

    void start(Runnable... steps) {
        cancel();
        final Object current = new Object();
        token = current;
        handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < steps.length; i++) {
            final Runnable step = steps[i];
            final boolean last = i == steps.length - 1;
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (last && token == current) {
                        token = null;
                    }
                    step.run();
                }
            }, current, SystemClock.uptimeMillis());
        }
    }

    /** Drops the callbacks not yet delivered. */
    void cancel() {
        if (token != null) {
            handler.removeCallbacksAndMessages(token);
            token = null;
        }
    }

    /** Tells an engine's creator, on the main thread, that the engine is ready (code 0). */
    static void ready(final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
    }
}
