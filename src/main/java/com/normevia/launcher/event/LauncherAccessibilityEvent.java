/*
 * Mutable carrier pairing a string tag for what happened with a LauncherEventData payload. It has
 * the same shape as LauncherEvent but declares none of that class's tag constants.
 */
package com.normevia.launcher.event;

public class LauncherAccessibilityEvent {
    private String whatHappend;
    private LauncherEventData data;

    public LauncherAccessibilityEvent(String whatHappend, LauncherEventData data) {
        this.whatHappend = whatHappend;
        this.data = data;
    }

    public LauncherEventData getData() {
        return data;
    }

    public String getWhatHappend() {
        return whatHappend;
    }

    public void setData(LauncherEventData data) {
        this.data = data;
    }

    public void setWhatHappend(String whatHappend) {
        this.whatHappend = whatHappend;
    }
}
