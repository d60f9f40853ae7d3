package com.evtaza.extend.baidu.wakeup;

import android.content.Context;

/**
 * The wake-word client. No wake-word engine runs below it here, so it never hears a wake word by
 * itself; wakeUp(confidence) delivers a wake-up to the client that is listening, as a heard wake
 * word would.
 */
public class WakeUpClient {

    /**
     * The client that was started and is neither paused nor released.
     */
    private static WakeUpClient listening;

    private WakeUpListener listener;

    public WakeUpClient(Context context) {
    }

    public void setListener(WakeUpListener listener) {
        this.listener = listener;
    }

    public void start() {
        listening = this;
    }

    public void pause() {
        if (listening == this) {
            listening = null;
        }
    }

    public void release() {
        pause();
        listener = null;
    }

    /**
     * Wakes the listening client; false when no client is listening.
     */
    public static boolean wakeUp(String confidence) {
        WakeUpClient client = listening;
        if (client == null || client.listener == null) {
            return false;
        }
        client.listener.onWakeUp(confidence);
        return true;
    }

    public interface WakeUpListener {

        void onWakeUp(String confidence);

        void onError(String error);

        void onAudio(String cmd, String word, byte[] buffer, int offset, int length);
    }
}
