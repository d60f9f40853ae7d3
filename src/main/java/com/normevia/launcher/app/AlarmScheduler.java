/*
 * Schedules and cancels one-shot broadcasts to CommandReceiver through the system AlarmManager,
 * using one process-wide instance created on first use. Each alarm is identified by its action and
 * request code. scheduleAlarm builds the PendingIntent from these, and cancelAlarm rebuilds a
 * matching one so the system can find and drop it.
 */
package com.normevia.launcher.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtaza.utils.DateUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.withu.receiver.CommandReceiver;
import com.normevia.withu.schedule.base.BaseAlarmScheduler;

public class AlarmScheduler extends BaseAlarmScheduler {

    private static AlarmScheduler instance4;
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {

        super(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    }

    public static AlarmScheduler getInstance(Context context) {

        if (instance4 == null) {
            instance4 = new AlarmScheduler(context);
        }
        // Fetches the AlarmManager again from the caller's context if it is missing, so the shared
        // instance can still schedule.
        if (instance4.alarmManager == null) {
            instance4.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        return instance4;
    }

    public void cancelAlarm(Context ctx, String action, int requestCode) {
        final PendingIntent alarmIntent;
        Intent intent = new Intent(ctx, CommandReceiver.class);
        intent.setAction(action);
        // Extras take no part in PendingIntent matching. This intent has no requestCode extra, but
        // it still matches the one scheduleAlarm registered with the same action and request code.
        alarmIntent = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(alarmIntent);
        LogHelper.log("AlarmManager cancel");
    }

    public void scheduleAlarm(Context ctx, String action, int requestCode, long delayTime) {

        final PendingIntent alarmIntent;
        Intent intent = new Intent(ctx, CommandReceiver.class);
        intent.setAction(action);
        // CommandReceiver drops a broadcast without extras
        intent.putExtra("requestCode", requestCode);
        alarmIntent = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        LogHelper.log("AlarmManager delay");
        // RTC_WAKEUP counts wall-clock time and wakes the device, so a delayTime of 60000 fires
        // about one minute from now. Setting an alarm with an equal PendingIntent replaces the
        // earlier one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, DateUtils.getCurrentTimeMillis() + delayTime,
                alarmIntent);

    }


}
