/*
 * Schedules one-shot alarms that broadcast commands to CommandReceiver: a motion check while angel
 * mode is on, and a weather update. Each kind has its own request code from a fixed base and an
 * action naming its command, so every call for the same kind builds a matching PendingIntent.
 * FLAG_UPDATE_CURRENT then refreshes the extras of that PendingIntent instead of creating another.
 * Trigger times are the current time plus an idle timeout from AppSettings.
 */
package com.normevia.withu.core.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.AlarmHelper;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.model.Command;
import com.normevia.withu.model.timer.Punctuality;
import com.normevia.withu.receiver.CommandReceiver;
import com.normevia.withu.settings.AppSettings;

public class AlarmScheduler {

    /**
     * With base 7770, the motion check uses 7771, spare 7772 and weather 7773.
     */
    private static int baseRequestCode=7770;
    private static int motionCheckRequestCode=baseRequestCode+1;
    private static int spareRequestCode=baseRequestCode+2;
    private static int weatherRequestCode=baseRequestCode+3;

    public static void scheduleMotionCheck(){
        // After cancelMotionCheck turns angel mode off, later calls return here and schedule
        // nothing.
        if (!AppSettings.getInstance().prefs.isAngelMode()) return;
        Context context = ResourceUtils.getInstance().getContext();
        // The Punctuality carries the current time and the REPEATING_MOTION_CHECKER command to the
        // receiver as a parcelable extra.
        Punctuality punctuality = new Punctuality(DateUtils.getCurrentTimeMillis(), false, "REPEATING_MOTION_CHECKER", "", "", "");
        Bundle bundle = new Bundle();
        bundle.putParcelable("punctuality", punctuality);
        Intent intent = new Intent(context, CommandReceiver.class);
        intent.setAction(CommandReceiver.WITHU_ACTION_COMMAND + ".REPEATING_MOTION_CHECKER");
        intent.putExtras(bundle);
        // Android 12 and later require an explicit mutability flag on every PendingIntent, hence
        // FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, motionCheckRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Fires at now plus idleTimeoutMs; with an idleTimeoutMs of 60000 the alarm fires one
        // minute after this call.
        AlarmHelper.set(context, pendingIntent, DateUtils.getCurrentTimeMillis()+AppSettings.getInstance().idleTimeoutMs);
    }

    public static void cancelMotionCheck() {
        Punctuality punctuality = new Punctuality(DateUtils.getCurrentTimeMillis(), false, "UNSET_REPEATING_MOTION_CHECKER", "", "", "");
        Context context = ResourceUtils.getInstance().getContext();
        Bundle bundle = new Bundle();
        bundle.putParcelable("punctuality", punctuality);
        Intent intent = new Intent(context, CommandReceiver.class);
        intent.setAction(CommandReceiver.WITHU_ACTION_COMMAND + ".REPEATING_MOTION_CHECKER");
        intent.putExtras(bundle);
        // The receiver, action and request code match scheduleMotionCheck. Extras are not part of
        // intent matching, so the different punctuality still cancels the same alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, motionCheckRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmHelper.cancel(context, pendingIntent);
        // Clearing angel mode also makes scheduleMotionCheck return early until the mode is
        // switched on again.
        AppSettings.getInstance().prefs.setAngelMode(false);
    }

    public static void scheduleWeatherUpdate(){
        Context context = ResourceUtils.getInstance().getContext();
        // Unlike the motion check's parcelable Punctuality, this payload is a Serializable Command
        // under the key "command".
        Command command = new Command(true, "SET_REPEATING_UPDATE_WEATHER", "", "weather", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("command", command);
        Intent intent = new Intent(context, CommandReceiver.class);
        intent.setAction(CommandReceiver.WITHU_ACTION_COMMAND + ".SET_REPEATING_UPDATE_WEATHER");
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, weatherRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Fires at now plus longIdleTimeoutMs, using the same request code and action on every
        // call.
        AlarmHelper.set(context, pendingIntent, DateUtils.getCurrentTimeMillis() + AppSettings.getInstance().longIdleTimeoutMs);
    }
}
