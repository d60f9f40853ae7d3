/*
 * Event carrying weather data as a BundleData payload and an UnderstandResponse. It is tagged with
 * a type string that starts as "default".
 */
package com.normevia.withu.event;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.intentutils.BundleData;

/**
 * 天气
 */

public class WeatherEvent {

    private com.evtaza.utils.intentutils.BundleData bundleData;

    private UnderstandResponse understandResponse;

    /**
     * Receivers that check the type see "default" when the sender never called setType.
     */
    private String type = "default";

    public com.evtaza.utils.intentutils.BundleData getBundleData() {
        return bundleData;
    }

    public String getType() {
        return type;
    }

    public UnderstandResponse getUnderstandResponse() {
        return understandResponse;
    }

    public void setBundleData(com.evtaza.utils.intentutils.BundleData bundleData) {
        this.bundleData = bundleData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnderstandResponse(UnderstandResponse understandResponse) {
        this.understandResponse = understandResponse;
    }
}
