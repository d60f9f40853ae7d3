/*
 * On each connectivity broadcast, checks the active network and calls onDisconnected("ALL") when
 * there is none or it is not connected; a reconnection calls nothing.
 */
package com.evtaza.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity broadcast and calls onDisconnected("ALL") when no network is
 * connected any more.
 */
public abstract class NetworkChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network, so it also counts as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onDisconnected("ALL");
        }
    }

    protected void onDisconnected(String type) {
    }
}
