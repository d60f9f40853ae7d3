// Plain stand-in for the Baidu location SDK (com.baidu.location), a host service that cannot be had here
// (no network, no positioning service).
package com.baidu.location;

/**
 * Gets the answers of a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
