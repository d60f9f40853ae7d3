package com.evtaza.utils.log;

import android.util.Log;

/**
 * The library's logger. Every method takes a message or a Throwable; a Throwable is written with
 * its stack trace. LogUtils, MyLog and LogHelper (with LogHelper.Logger) are the same logger under
 * other names.
 */
public class Logger {

    public static final String TAG = "evtaza";

    protected Logger() {
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    public static void debug(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(Object msg) {
        debug(msg);
    }

    public static void log(Object msg) {
        debug(msg);
    }

    public static void info(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(Object msg) {
        info(msg);
    }

    public static void print(Object msg) {
        info(msg);
    }

    public static void logMessage(Object msg) {
        info(msg);
    }

    public static void warn(Object msg) {
        Log.w(TAG, text(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void logException(Object e) {
        error(e);
    }

    public static void printException(Object e) {
        error(e);
    }
}
