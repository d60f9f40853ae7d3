/*
 * Builds explicit intents for a service class using the context from ResourceUtils, and starts or
 * stops that service. The static isServiceRunning is inherited from ServiceUtils.
 */
package com.evtaza.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.ResourceUtils;

/**
 * Starts and stops the app's services by class from the application context; isServiceRunning is
 * ServiceUtils'.
 */
public class ServiceHelper extends ServiceUtils {

    public void startService(Class<?> serviceClass) {
        startService(serviceClass, null);
    }

    public void startService(Class<?> serviceClass, Bundle extras) {
        Context context = ResourceUtils.getInstance().getContext();
        Intent intent = new Intent(context, serviceClass);
        // Extras are added only when given; null starts the service with none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startService(intent);
    }

    public void stopService(Class<?> serviceClass) {
        Context context = ResourceUtils.getInstance().getContext();
        context.stopService(new Intent(context, serviceClass));
    }
}
