/*
 * Event reporting a network type string and whether the network is connected; the constructor sets
 * both, and setters can change them.
 */
package com.normevia.withu.event;

public class NetworkEvent {

    private String networkType;

    private boolean isConnected = true;

    public NetworkEvent(String networkType, boolean isConnected) {
        this.networkType = networkType;
        this.isConnected = isConnected;
    }

    public String getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

}
