/*
 * After the base boot handling, waits 30 seconds and then does three things. It clears the stored
 * exception log. If vibration is disabled in settings, it locks the vibrator again. It then posts
 * an event asking for the launchables to be reloaded.
 */
package com.normevia.launcher.receiver;

import android.content.Context;
import android.content.Intent;

import com.evtaza.app.callback.Task;
import com.evtaza.receiver.bootreceiver.BootReceiver;
import com.evtaza.utils.PackageUtils;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.withu.core.common.EventBusHelper;

public class LauncherBootReceiver extends BootReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        // 30 * 1000L = 30000 ms. The context captured here is used when the task runs later.
        PackageUtils.runDelayed(30 * 1000L, new Task() {

            @Override
            public void execute(Object... objects) {
                LauncherCache.getInstance().clearExceptionLog();

                // This only locks the vibrator; nothing here unlocks it when vibration is enabled.
                if (LauncherSettings.getInstance().isVibrationDisabled()) {
                    LauncherHelper.setVibratorLocked(context, true);
                }
                EventBusHelper.post(new LauncherEvent("async_reload_launchables", null));

            }
        });
    }
}
