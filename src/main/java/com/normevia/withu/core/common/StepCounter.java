/*
 * Logs readings from the step-counter and step-detector sensors for an activity.
 * registerStepListeners creates one listener per sensor at UI rate and keeps both in fields.
 * unregisterStepListeners later removes those same listeners from the SensorManager, so the two
 * calls form a pair.
 */
package com.normevia.withu.core.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.evtaza.utils.log.Logger;

public class StepCounter {
    private SensorEventListener stepCountListener;
    private SensorEventListener stepDetectorListener;

    /**
     * Both sensor types exist from API 19, hence the KITKAT target. When a device lacks one of
     * them, getDefaultSensor returns null and that registration fails, while the other sensor can
     * still register.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void registerStepListeners(Activity activity) {
        {
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            // Each call overwrites the stored listener fields, so only the most recent pair can be
            // unregistered.
            sensorManager.registerListener(stepCountListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // The counter reports a running total since the last reboot, not the steps
                    // taken since registration.
                    Logger.debug("TYPE_STEP_COUNTER:" + event.values[0]);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            }, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(stepDetectorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    Logger.debug("TYPE_STEP_DETECTOR:" + event.values[0]);
                    // Event timestamps are in nanoseconds; dividing by 1,000,000 gives
                    // milliseconds, so 5,000,000,000 ns becomes 5000 ms.
                    long timeStamp = (long) (event.timestamp / 1000000);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            }, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), SensorManager.SENSOR_DELAY_UI);

            Sensor stepCountSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            Sensor stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

            Handler handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Ends both listeners that registerStepListeners added, so the sensors stop with the screen.
     */
    public void unregisterStepListeners(Activity activity) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(stepCountListener);
        sensorManager.unregisterListener(stepDetectorListener);
    }
}
