package com.normevia.withu.service;

import android.app.Service;

import com.normevia.withu.core.common.EventBusHelper;

/**
 * A service that subscribes to the event bus while it lives when isEventBusEnable() says so.
 */
public abstract class BaseService extends Service {

    public boolean isEventBusEnable() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isEventBusEnable()) {
            EventBusHelper.registerSubscriber(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnable()) {
            EventBusHelper.unregisterSubscriber(this);
        }
        super.onDestroy();
    }
}
