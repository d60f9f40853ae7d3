/*
 * Turns raw proximity readings into near and far-away callbacks. onSensorChanged treats a reading
 * equal to the sensor's maximum range as far and anything else as near. notifyState then forwards
 * only a change from the last recorded state, so repeated readings do not fire again. States are
 * recorded only while a callback is set.
 */
package com.normevia.withu.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.LogHelper;

import java.util.ArrayList;

public class ProximitySensorListener implements SensorEventListener {

    /**
     * 距离传感器
     */
    private ProximitySensor sensorHolder;

    /**
     * 最近的状态记录
     */
    private ArrayList<String> recentStates;

    private ProximityCallback listener;

    public int interval = 3000;

    public ProximitySensorListener() {
        // Building the listener also looks up the proximity sensor, which getSensor hands out.
        sensorHolder = new ProximitySensor();
        recentStates = new ArrayList<>();
    }

    private void notifyState(String newState) {
        if (null != listener) {
            LogHelper.Logger.log(newState + " " + listener.toString());

            // For example, the readings near, near, far give one onNear and then one onFarAway,
            // because the second near matches the last state.
            switch (newState) {
                case ONFARAWAY:
                    //相同的状态，剔除重复事件
                    if (!ONFARAWAY.equals(lastState()))
                        listener.onFarAway();
                    break;
                case ONNEAR:
                    if (!ONNEAR.equals(lastState()))
                        listener.onNear();
                    break;
                default:
                    break;
            }
            // 记录本次状态
            recordState(newState);
        }
    }

    private String lastState() {
        return CollectionUtils.isEmpty(recentStates) ?
                null : recentStates.get(recentStates.size() - 1);
    }

    private ArrayList<String> recordState(String newState) {
        if (CollectionUtils.isEmpty(recentStates))
            recentStates = new ArrayList<>();
        recentStates.add(newState);
        //只保留最近10条
        if (recentStates.size() > 10) {
            recentStates.remove(0);
        }
        return recentStates;
    }

    public Sensor getSensor() {
        return sensorHolder.getSensor();
    }

    public void setListener(ProximityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (null == event) return;
        float distance;
        try{
            // An empty values array ends the call here after logging.
            distance = event.values[0];
        }catch (Exception e){
            LogHelper.Logger.log(e);
            return;
        }
        LogHelper.Logger.log("onSensorChanged onSensorChanged onSensorChanged");
        if (null == sensorHolder) return;
        //当前传感器的范围
        if (distance == sensorHolder.getSensor().getMaximumRange())
            notifyState(ONFARAWAY);
        else
            notifyState(ONNEAR);
    }

    /**
     * Final fields set from literals are constant expressions, which lets them serve as switch
     * case labels.
     */
    private final String ONNEAR = "onNear";

    private final String ONFARAWAY = "onFarAway";

    public interface ProximityCallback {
        void onNear();

        void onFarAway();
    }
}
