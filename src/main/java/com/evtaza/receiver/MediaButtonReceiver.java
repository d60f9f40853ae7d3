package com.evtaza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Base of the receivers of the headset and media-button broadcasts: onHeadset turns the headset
 * plug broadcast into onHeadsetPlugIn / onHeadsetPlugOff; subclasses handle the media buttons in
 * onMediaButton.
 */
public abstract class MediaButtonReceiver extends BroadcastReceiver {

    /**
     * Handles the headset plug broadcast; false for any other.
     */
    public boolean onHeadset(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return false;
        }
        if (intent.getIntExtra("state", 0) == 1) {
            onHeadsetPlugIn(context);
        } else {
            onHeadsetPlugOff(context);
        }
        return true;
    }

    /**
     * A media button was pressed; true when handled.
     */
    public boolean onMediaButton(Context context, Intent intent) {
        return false;
    }

    public void onHeadsetPlugIn(Context context) {
    }

    public void onHeadsetPlugOff(Context context) {
    }

    /**
     * Registers this receiver first in line for the headset, media-button and web-search
     * broadcasts.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(Intent.ACTION_WEB_SEARCH);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        if (Build.VERSION.SDK_INT >= 33) {
            // The media-button and web-search broadcasts come from other apps.
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
