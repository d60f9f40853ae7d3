// Plain stand-in for the Baidu location SDK (com.baidu.location), a host service that cannot be had here
// (no network, no positioning service).
// The client answers start() and requestLocation() on the main thread with the location set
// through setLocation; none is set by default, so it answers with an empty BDLocation (no city, no
// address, getLocType() TypeServerError) and the caller's own fallback runs.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Sets the location every client answers with (null: none). For runs that play a located device.
     */
    public static void setLocation(BDLocation newLocation) {
        location = newLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            deliver();
        }
    }

    public void stop() {
        started = false;
    }

    /**
     * Asks for one more answer; 0 when asked, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        final BDLocation answer = location != null ? location : new BDLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(answer);
                }
            }
        });
    }
}
