/*
 * Routes the three screen broadcasts to overridable hooks that do nothing by default, and ignores
 * any other action. The register and unregister helpers act on the receiver passed in, which need
 * not be this one.
 */
package com.evtaza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Turns the screen broadcasts into hooks: on, off (followed by lock, as the screen locks when it
 * goes off) and unlock (the user is present again).
 */
public abstract class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            onScreenOn(context, intent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            onScreenOff(context, intent);
            // Screen off fires two hooks in order, onScreenOff then onScreenLock, so a subclass
            // overriding both sees them in that sequence.
            onScreenLock(context, intent);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            onScreenUnlock(context, intent);
        }
    }

    public void onScreenOn(Context context, Intent intent) {
    }

    public void onScreenOff(Context context, Intent intent) {
    }

    public void onScreenLock(Context context, Intent intent) {
    }

    public void onScreenUnlock(Context context, Intent intent) {
    }

    public void registerScreenBroadcastReceiver(Context context, ScreenBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered in code like this, not ones
        // declared in the manifest.
        context.registerReceiver(receiver, filter);
    }

    /**
     * Throws IllegalArgumentException if the receiver is not currently registered.
     */
    public void unregisterScreenBroadcastReceiver(Context context, ScreenBroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
