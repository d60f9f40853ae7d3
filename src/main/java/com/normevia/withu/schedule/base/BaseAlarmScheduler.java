package com.normevia.withu.schedule.base;

import android.content.Context;

/**
 * Base of the alarm schedulers; a scheduler is made with the context it schedules for.
 */
public class BaseAlarmScheduler {

    public BaseAlarmScheduler(Context context) {
    }
}
