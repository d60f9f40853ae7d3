package com.normevia.withu.voiceassist;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.location.callback.LocationCallback;

/**
 * Asks the location client for one location and hands it on: to a LocationCallback together with
 * the caller's scene word, or to a Task as its first parameter. The client is stopped after the
 * first answer.
 */
public class LocationFetcher {

    public void requestLocation(final String scene, final LocationCallback callback) {
        request(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                callback.onLocationChanged(scene, location);
            }
        });
    }

    public void requestLocation(final Task task) {
        request(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                task.execute(location);
            }
        });
    }

    private void request(final BDLocationListener listener) {
        final LocationClient client = new LocationClient(ResourceUtils.getInstance().getContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                Logger.debug("location city:" + (location == null ? null : location.getCity()));
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }
}
