/*
 * Event pairing a type string with a BundleData payload. Both are set by the only constructor and
 * can be replaced through setters.
 */
package com.normevia.withu.event;

import com.evtaza.utils.intentutils.BundleData;

public class IFlytekEvent {

    private String type;

    private com.evtaza.utils.intentutils.BundleData bundleData;

    /**
     * Neither argument is checked, so either may be null.
     */
    public IFlytekEvent(String type, com.evtaza.utils.intentutils.BundleData bundleData) {
        this.type = type;
        this.bundleData = bundleData;
    }

    public com.evtaza.utils.intentutils.BundleData getBundleData() {
        return bundleData;
    }

    public String getType() {
        return type;
    }

    public void setBundleData(com.evtaza.utils.intentutils.BundleData bundleData) {
        this.bundleData = bundleData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
