// Plain stand-in for the Tencent MTA statistics SDK (com.tencent.stat), a host service that cannot be had
// here: it records nothing and reports nothing.
package com.tencent.stat;

import android.content.Context;

/**
 * Crash reporting: installs no handler and sends nothing.
 */
public class StatCrashReporter {
    private static final StatCrashReporter INSTANCE = new StatCrashReporter();

    private StatCrashReporter() {
    }

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return INSTANCE;
    }

    public void setEnableInstantReporting(boolean enable) {
    }

    public void setJavaCrashHandlerStatus(boolean enable) {
    }
}
