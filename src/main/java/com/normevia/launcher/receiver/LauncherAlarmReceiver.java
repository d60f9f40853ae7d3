/*
 * Handles alarm broadcasts. A "punctuality" extra is routed by its command's doWhat, and
 * "ALARM_ALERT" opens the alarm alert screen. Otherwise a "command" extra is posted on the event
 * bus. If a "list" extra is also present, it first becomes that command's targetList.
 */
package com.normevia.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.LogHelper.Logger;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;
import com.normevia.withu.model.timer.Punctuality;
import com.normevia.withu.schedule.ui.AlarmAlertActivity;

import java.util.ArrayList;

public class LauncherAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras.containsKey("punctuality")) {
            Punctuality punctuality = extras.getParcelable("punctuality");
            String doWhat = punctuality.command.doWhat;
            Logger.log("onReceive!!! doWhat:" + doWhat);
            switch (doWhat) {
                case "ALARM_ALERT":
                    // The received intent is reused, so its extras, including the punctuality,
                    // reach the alert activity. NEW_TASK is needed because a receiver's context is
                    // not an activity.
                    intent.setClass(context, AlarmAlertActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (extras.containsKey("command")) {
            Command command = (Command) extras.getSerializable("command");
            // The list replaces targetList only when a command was read. A command that arrives
            // without a list keeps the targetList it already carried.
            if (extras.containsKey("list")) {
                ArrayList targetList = extras.getParcelableArrayList("list");
                if (command != null) {
                    command.targetList = targetList;
                }
            }
            if (command != null) {
                EventBusHelper.post(command);
            }
        }
    }
}
