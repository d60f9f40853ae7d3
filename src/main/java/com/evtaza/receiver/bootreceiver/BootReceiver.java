package com.evtaza.receiver.bootreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtaza.utils.log.Logger;

/**
 * Receives the boot broadcast its manifest entry names and starts what the app runs from boot.
 */
public abstract class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("BootReceiver " + intent.getAction());
        startBootService();
    }

    /**
     * Starts the app's boot-time work; true when it was started.
     */
    public boolean startBootService() {
        return true;
    }
}
