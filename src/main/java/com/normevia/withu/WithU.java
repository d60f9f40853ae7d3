/*
 * Application subclass that publishes itself through a static field for global access. The base
 * onCreate and AppSetup.init run only in the process whose name equals the app package. On
 * termination it resets the speech audio mode.
 */
package com.normevia.withu;

import android.app.Application;
import android.os.Process;

import com.evtaza.utils.PackageUtils;
import com.normevia.withu.core.common.AppSetup;
import com.normevia.withu.voiceassist.SpeechModeController;

/**
 * Application Main Entry.
 *
 */
public class WithU extends Application {
    public static WithU instance = null;

    public static WithU getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        if ("com.normevia.withu".equals(PackageUtils.getProcessName(getApplicationContext(), Process.myPid()))) {
            super.onCreate();
            AppSetup.init(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SpeechModeController.getInstance().stopMode();
    }
}
