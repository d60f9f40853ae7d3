/*
 * Keeps at most one ProximitySensorListener registered with the system SensorManager between start
 * and stop. start creates the listener on first use, points it at the caller's callback and
 * registers it at the game delay rate. stop detaches the callback, unregisters the listener and
 * drops it, so the next start builds a fresh one. Both paths reach the sensor service through the
 * shared application context from ResourceUtils.
 */
package com.normevia.withu.command;

import android.content.Context;
import android.hardware.SensorManager;

import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.sensor.ProximitySensorListener;

public class SensorHelper {

    /**
     * Null while stopped; otherwise the listener that repeated start calls reuse until stop clears
     * it.
     */
    ProximitySensorListener listener;

    private void registerListener(ProximitySensorListener sensorListener) {
        final Context context = ResourceUtils.getInstance().getContext();
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The listener itself supplies which sensor to watch; SENSOR_DELAY_GAME asks for frequent
        // updates.
        mSensorManager.registerListener(sensorListener, sensorListener.getSensor(),
            SensorManager.SENSOR_DELAY_GAME);
    }

    private void unregisterListener(ProximitySensorListener sensorListener) {
        final Context context = ResourceUtils.getInstance().getContext();
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.unregisterListener(sensorListener);
    }

    public void stop() {
        // Calling stop twice, or before any start, does nothing.
        if (null != listener) {
            // The callback is cleared before unregistering so the caller's callback is no longer
            // reached through the old listener.
            listener.setListener(null);
            unregisterListener(listener);
            listener = null;
        }
    }

    public void start(ProximitySensorListener.ProximityCallback callback) {
        // Calling start again while running keeps the same listener, swaps in the new callback and
        // registers it again.
        if (null == listener)
            listener = new ProximitySensorListener();
        listener.setListener(callback);
        registerListener(listener);
    }
}
