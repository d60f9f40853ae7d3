package com.normevia.withu.jobs;

import android.app.Application;

import com.evtaza.app.AppManager;
import com.evtaza.utils.NetworkUtils;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.withu.core.common.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test as a new start of the app's process: Robolectric makes a new Application for each test, but the app's
 * process-wide event bus, activity stack, network
 * state, cached pages and voice manager would still hold the services and screens of the tests before.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void begin(Application app) {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(EventBusHelper.class, "bus", null);
        ReflectionHelpers.setStaticField(AppManager.class, "instance", null);
        ReflectionHelpers.setStaticField(VoiceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NetworkUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(FragmentCache.class, "instance", null);
        AppManager.getInstance().register(app);
    }
}
