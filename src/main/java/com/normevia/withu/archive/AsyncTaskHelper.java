package com.normevia.withu.archive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtaza.utils.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a TaskCallback's doSth off the main thread, then hands its result to onNext and calls
 * onComplete on the main thread; when doSth throws, onError gets the throwable instead.
 */
public class AsyncTaskHelper {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Override doSth for the background work and any of onNext, onComplete and onError for the
     * answer on the main thread.
     */
    public static class TaskCallback {

        public Object doSth(Object... params) {
            return null;
        }

        /**
         * Gets doSth's result; not called when doSth returned null.
         */
        public void onNext(Object result) {
        }

        public void onComplete() {
        }

        public void onError(Throwable e) {
            Logger.logException(e);
        }
    }

    public static void execute(Context context, final TaskCallback callback, final Object... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = callback.doSth(params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                callback.onNext(result);
                            }
                            callback.onComplete();
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }
}
