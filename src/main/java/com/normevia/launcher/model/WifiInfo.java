package com.normevia.launcher.model;

/**
 * A saved Wi-Fi network: its name and password.
 */
public class WifiInfo {

    private String wifiName;
    private String wifiPwd;

    public WifiInfo(String wifiName, String wifiPwd) {
        this.wifiName = wifiName;
        this.wifiPwd = wifiPwd;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }
}
