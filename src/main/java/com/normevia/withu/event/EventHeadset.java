/*
 * Event holding whether a headset is plugged in; this is false until set.
 */
package com.normevia.withu.event;

public class EventHeadset {
    private boolean isPlugIn;

    public boolean isPlugIn(){
        return isPlugIn;
    }

    public void setPlugIn(boolean plugIn){
        isPlugIn = plugIn;
    }
}
