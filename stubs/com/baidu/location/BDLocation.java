// Plain stand-in for the Baidu location SDK (com.baidu.location), a host service that cannot be had here
// (no network, no positioning service).
package com.baidu.location;

/**
 * A location answer: its city and street address, or none of them when locating failed.
 */
public class BDLocation {
    /** getLocType() of a found location. */
    public static final int TypeNetWorkLocation = 161;
    /** getLocType() when no location could be had. */
    public static final int TypeServerError = 167;

    private String city;
    private String addrStr;
    private int locType = TypeServerError;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        locType = TypeNetWorkLocation;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
        locType = TypeNetWorkLocation;
    }

    public int getLocType() {
        return locType;
    }
}
