/*
 * Shared network-change receiver that posts a NetworkEvent marking all connectivity lost when the
 * base class reports a disconnect of type ALL. register and unregister always act on the shared
 * instance, not on the object they are called on.
 */
package com.normevia.withu.receiver;

import android.content.Context;
import android.content.IntentFilter;

import com.evtaza.receiver.NetworkChangedReceiver;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.NetworkEvent;

public class WithUNetworkChangedReceiver extends NetworkChangedReceiver {
	private static WithUNetworkChangedReceiver receiver= null;

	public static WithUNetworkChangedReceiver getInstance() {
		if (null==receiver) {
			receiver = new WithUNetworkChangedReceiver();
		}
		return receiver;
	}

	@Override
	protected void onDisconnected(String type) {
		super.onDisconnected(type);
		if ("ALL".equals(type)) {
			EventBusHelper.post(new NetworkEvent("ALL", false));
		}
	}

	public WithUNetworkChangedReceiver register(Context context) {
		WithUNetworkChangedReceiver receiver = WithUNetworkChangedReceiver.getInstance();
		IntentFilter filter = new IntentFilter();
		// The connectivity-change action is given as a literal string, and the receiver is
		// registered at runtime through the given context.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		context.registerReceiver(receiver, filter);
		return receiver;
	}

	public void unregister(Context context){
		context.unregisterReceiver(getInstance());
	}
}
