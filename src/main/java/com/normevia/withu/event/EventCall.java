package com.normevia.withu.event;

/**
 * A change of the phone's call state: "ON_RINGING", "ON_OFFHOOK" or "ON_IDLE".
 */
public class EventCall {
    private String state;

    public EventCall(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
