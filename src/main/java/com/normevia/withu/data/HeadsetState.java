/*
 * Lazily created process-wide holder of one flag, whether a headset is plugged. It reads false
 * until setPlugged is called, and SpeechModeController reads it.
 */
package com.normevia.withu.data;

public class HeadsetState {
    private static HeadsetState instance;

    private boolean plugged;

    public static HeadsetState getInstance() {
        if (instance == null) {
            instance = new HeadsetState();
        }
        return instance;
    }

    public void setPlugged(boolean plugged) {
        this.plugged = plugged;
    }

    public boolean isPlugged() {
        return plugged;
    }
}
