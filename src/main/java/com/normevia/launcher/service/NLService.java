/*
 * Notification listener that keeps ServiceManager pointed at itself and forwards each posted
 * notification onto EventBus. It recomputes launcher notification counts on connect, post and
 * removal. On disconnect it clears the counts and sets the ServiceManager reference to null.
 */
package com.normevia.launcher.service;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import io.reactivex.disposables.CompositeDisposable;

import com.evtaza.utils.LogHelper.Logger;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.service.CompositeDisposableService;

public class NLService extends NotificationListenerService implements CompositeDisposableService {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void destroyCompositeDisposable() {
        // Clears the subscriptions held in disposables. onDestroy calls this.
        if (disposables != null) disposables.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Registration is repeated on bind, connect, post, remove and rebind, so the reference
        // comes back after a disconnect set it to null.
        ServiceManager.getInstance().setNotificationListenerService(NLService.this);
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyCompositeDisposable();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.log("onListenerConnected");
        LauncherHelper.updateNotifyCounts();
        ServiceManager.getInstance().setNotificationListenerService(NLService.this);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.log("onListenerDisconnected");
        LauncherHelper.clearNotifyCounts(this);
        ServiceManager.getInstance().setNotificationListenerService(null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.log("onNotificationPosted");
        // Posts the raw notification, which LauncherService's onStatusBarNotification subscriber
        // receives.
        EventBusHelper.post(sbn);
        ServiceManager.getInstance().setNotificationListenerService(NLService.this);

        // Each post or removal starts a new thread, so the count update runs off the listener
        // callback's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LauncherHelper.updateNotifyCounts();
            }
        }).start();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        ServiceManager.getInstance().setNotificationListenerService(NLService.this);

        new Thread(new Runnable() {
            @Override
            public void run() {
                LauncherHelper.updateNotifyCounts();
            }
        }).start();
    }

    @Override
    public void onRebind(Intent intent) {
        ServiceManager.getInstance().setNotificationListenerService(NLService.this);
        super.onRebind(intent);
    }
}
