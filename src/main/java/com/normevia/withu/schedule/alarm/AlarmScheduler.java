/*
 * Schedules a one-shot wall-clock alarm that wakes the device and broadcasts to CallAlarmReceiver,
 * carrying the alarm's id, title, content and a Punctuality built from the same values. A lazily
 * created shared instance looks up the AlarmManager once and keeps the context it was built with.
 */
package com.normevia.withu.schedule.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.normevia.withu.model.timer.Punctuality;
import com.normevia.withu.receiver.CallAlarmReceiver;

public class AlarmScheduler {

    public static AlarmScheduler instance;
    /**
     * The first call creates the instance; every later call returns it and ignores its own context
     * argument.
     */
    static public AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }

        return instance;
    }

    private Context context;
    private AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
        alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    public void scheduleAlarm(int _id, String title, String content, long timeMillis) {
        Intent alarmIntent = new Intent();
        alarmIntent.putExtra("_id", _id);
        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("content", content);
        alarmIntent.putExtra("punctuality", new Punctuality(timeMillis, false, "ALARM_ALERT", title, content, ""));
        alarmIntent.setClass(context, CallAlarmReceiver.class);
        // The request code is _id, so a second call with the same id reuses this PendingIntent,
        // and FLAG_UPDATE_CURRENT swaps in the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, _id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // timeMillis is epoch wall-clock time, and because the PendingIntent is the same,
        // AlarmManager replaces any earlier alarm set for this id.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
    }
}
