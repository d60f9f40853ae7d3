/*
 * Turns the phone state broadcast into an EventCall that is posted on the event bus. One shared
 * receiver is used for this. Callers register and unregister it through a shared counter, so the
 * system sees only one registration on the application context, however many callers hold it.
 */
package com.normevia.withu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.evtaza.utils.log.Logger;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventCall;

/**
 * Turns the phone state broadcasts into EventCall events: ringing, off hook (in a call) and idle.
 */
public class CallReceiver extends BroadcastReceiver {
    /**
     * There is one instance per process, so register and unregister always pass the same object to
     * the system.
     */
    private static CallReceiver receiver = null;
    /**
     * Counts the register calls not yet matched by an unregister; all instances share it.
     */
    private static int registrations = 0;

    public static CallReceiver getInstance() {
        if (null == receiver) {
            receiver = new CallReceiver();
        }
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        Logger.debug("CallReceiver state:" + state);
        // A missing or unknown state posts nothing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            EventBusHelper.post(new EventCall("ON_RINGING"));
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            EventBusHelper.post(new EventCall("ON_OFFHOOK"));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            EventBusHelper.post(new EventCall("ON_IDLE"));
        }
    }

    /**
     * The same receiver serves every caller that registers it (CommandService and MusicService); it is registered once on the application context.
     */
    public void register(Context context) {
        // Every call is counted, but only the first one, which moves the count from 0 to 1, really
        // registers.
        if (registrations++ > 0) {
            return;
        }
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.getApplicationContext().registerReceiver(getInstance(), filter);
    }

    public void unregister(Context context) {
        // Example: after two registers the count is 2. The first unregister drops it to 1 and
        // returns; the second drops it to 0 and unregisters. If the count is already 0, it goes on
        // to unregister anyway, and the catch below absorbs the error.
        if (registrations > 0 && --registrations > 0) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(getInstance());
        } catch (IllegalArgumentException e) {
            Logger.debug("CallReceiver was not registered");
        }
    }
}
