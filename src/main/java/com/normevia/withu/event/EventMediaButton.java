/*
 * Event carrying a media button key code and its event time; both stay zero until set.
 */
package com.normevia.withu.event;

public class EventMediaButton {
    private int keyCode;
    private long eventTime;

    public long getEventTime() {
        return eventTime;
    }

    public int getKeyCode(){
        return keyCode;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
