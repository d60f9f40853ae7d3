/*
 * Uses the screen-state callbacks of ScreenBroadcastReceiver to schedule and cancel a delayed
 * "silence apps" alarm. On screen off it does four things. It marks the app repository as editing
 * and records the time. If the ice-group setting is on and any grouped launchable is marked
 * silent, it schedules the alarm. It then posts a fingerprint-stop event. The alarm is cancelled
 * when the screen comes back on within a minute of that recorded time, or on unlock. Unlock also
 * clears the editing flag and posts fingerprint-start.
 */
package com.normevia.launcher.receiver;

import android.content.Context;
import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import com.evtaza.receiver.ScreenBroadcastReceiver;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.AlarmScheduler;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.core.common.EventBusHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class LauncherScreenReceiver extends ScreenBroadcastReceiver {
    /**
     * Request code of the silence alarm. scheduleAlarm and both cancelAlarm calls pass this code
     * with the same action string.
     */
    public static int CODE_ALARM_DELAY_SILENCE = 4001;
    /**
     * Cleared when the receiver is unregistered.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onScreenLock(Context context, Intent intent) {

    }

    @Override
    public void onScreenOff(Context context, Intent intent) {
        // The editing flag stays true from screen off until onScreenUnlock sets it back to false.
        AppRepository.getInstance().setEditing(true);
        LauncherSettings.getInstance().setTimeScreenOff(DateUtils.getCurrentTimeMillis());
        Logger.debug("######onScreenOff");

        autoDisapleSilence(context);
        EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintStop", null));
    }

    @Override
    public void onScreenOn(Context context, Intent intent) {
        Logger.debug("######onScreenOn");
        // Example: off at 1,000,000 ms and on at 1,045,000 ms gives 45,000 < 60,000, so the alarm
        // is cancelled. On at 1,070,000 ms gives 70,000, so the alarm stays scheduled.
        long timeSinceScreenOff = DateUtils.getCurrentTimeMillis() - LauncherSettings.getInstance().getTimeScreenOff();
        // screen came back on within a minute: drop the pending silence alarm
        if (timeSinceScreenOff < 60 * 1000l) {
            AlarmScheduler.getInstance(context).cancelAlarm(context, "com.normevia.withu.command.WITHU_COMMAND.SLICENCE_APPS", CODE_ALARM_DELAY_SILENCE);
        }
    }

    @Override
    public void onScreenUnlock(Context context, Intent intent) {
        Logger.debug("######onScreenUnlock");
        EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintStart", null));
        AppRepository.getInstance().setEditing(false);
        // Unlocking cancels the alarm however long the screen was off.
        AlarmScheduler.getInstance(context).cancelAlarm(context, "com.normevia.withu.command.WITHU_COMMAND.SLICENCE_APPS", CODE_ALARM_DELAY_SILENCE);
    }

    /**
     * Collects the distinct silent launchables from all groups, skipping null groups, null items
     * and items with an empty package name. The list is only checked for emptiness; its contents
     * are not passed to the alarm. contains() relies on LaunchableInfo equality, so duplicates
     * listed in several groups are counted once.
     */
    private void autoDisapleSilence(Context context) {
        if (LauncherSettings.getInstance().isEnableIceGroup()) {
            Map<String, CopyOnWriteArrayList<LaunchableInfo>> appDraweeCaches = AppRepository.getInstance().getGroupedLaunchables();
            if (!MapUtils.isEmpty(appDraweeCaches)) {
                ArrayList<LaunchableInfo> appInfos = new ArrayList<>();
                Set<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> appInfosEntrySet = appDraweeCaches
                    .entrySet();
                Iterator<Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>>> appInfosIterator = appInfosEntrySet
                    .iterator();
                while (appInfosIterator.hasNext()) {
                    Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> appInfosEntry = appInfosIterator.next();
                    CopyOnWriteArrayList<LaunchableInfo> v = appInfosEntry.getValue();
                    if (v != null) {
                        for (LaunchableInfo appInfo : v) {
                            if (appInfo != null && !StringUtils.isEmpty(appInfo
                                .getPackageName()) && appInfo.isSilence() && !appInfos.contains(appInfo)) {
                                appInfos.add(appInfo);
                            }
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(appInfos)) {
                    // The configured silence delay is passed straight through as the alarm delay.
                    long delayMilliSecond = LauncherSettings.getInstance().getSilenceDelay();
                    AlarmScheduler.getInstance(context).scheduleAlarm(context, "com.normevia.withu.command.WITHU_COMMAND.SLICENCE_APPS", CODE_ALARM_DELAY_SILENCE, delayMilliSecond);
                }
            }
        }
    }

    /**
     * Unregisters through the base class, then drops any subscriptions held in disposables.
     */
    @Override
    public void unregisterScreenBroadcastReceiver(Context context, ScreenBroadcastReceiver screenBroadcastReceiver) {
        super.unregisterScreenBroadcastReceiver(context, screenBroadcastReceiver);
        if (disposables != null) {
            disposables.clear();
        }
    }
}
