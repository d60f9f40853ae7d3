/*
 * Receives alarm broadcasts that carry a Punctuality extra and, when its command's doWhat is
 * ALARM_ALERT, opens the alert activity; any other doWhat is ignored.
 */
package com.normevia.withu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtaza.utils.log.Logger;
import com.normevia.withu.model.timer.Punctuality;
import com.normevia.withu.schedule.ui.AlarmAlertActivity;

public class CallAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Punctuality punctuality = intent.getExtras().getParcelable("punctuality");
		String doWhat = punctuality.command.doWhat;
		Logger.debug("onReceive!!! doWhat:" + doWhat);
		switch (doWhat) {
			case "ALARM_ALERT":
				// Reusing the incoming intent passes the punctuality extra on to the activity, and
				// NEW_TASK is required when starting an activity from a receiver context.
				intent.setClass(context, AlarmAlertActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
