package com.evtaza.utils;

/**
 * The assistant's sound while the phone is held to the ear (proximity sensor near): through the
 * earpiece; taken away from the ear, back to normal.
 */
public class AudioController {

    private static AudioController instance;

    public static synchronized AudioController getInstance() {
        if (instance == null) {
            instance = new AudioController();
        }
        return instance;
    }

    public void startAudio() {
        AudioModeManager.getInstance().setReceiverMode();
    }

    public void stopAudio() {
        AudioModeManager.getInstance().setNormalMode();
    }

    /**
     * Called when the sensor is let go: the sound must not stay on the earpiece.
     */
    public void releaseAudio() {
        AudioModeManager.getInstance().setNormalMode();
    }
}
