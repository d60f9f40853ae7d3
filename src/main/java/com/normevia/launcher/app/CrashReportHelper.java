/*
 * Turns on the stat library's crash reporter for the given context, with instant reporting and its
 * Java crash handler both switched on.
 */
package com.normevia.launcher.app;

import android.content.Context;

import com.tencent.stat.StatCrashReporter;

public class CrashReportHelper {

    public static void initCrashReport(Context context) {

        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(context);
        crashReporter.setEnableInstantReporting(true);
        crashReporter.setJavaCrashHandlerStatus(true);
    }

}
