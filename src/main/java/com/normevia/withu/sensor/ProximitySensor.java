/*
 * Looks up the device's default proximity sensor once, at construction, through the shared
 * application context.
 */
package com.normevia.withu.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.evtaza.utils.ResourceUtils;

public class ProximitySensor {

    public Sensor proximitySensor;
    public int interval = 3000;

    public ProximitySensor() {
        SensorManager mgr = (SensorManager) ResourceUtils.getInstance().getContext().getSystemService
                (Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without such a sensor.
        proximitySensor = mgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public Sensor getSensor() {
        return proximitySensor;
    }
}
