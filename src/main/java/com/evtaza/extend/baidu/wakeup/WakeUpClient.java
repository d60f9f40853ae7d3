/*
 * Creates a wake-up event manager and registers itself as its listener; start and pause send it
 * commands, and onEvent forwards success and error callbacks to the single listener set. release
 * stops the engine, unregisters and drops the listener, after which no events are forwarded.
 */
package com.evtaza.extend.baidu.wakeup;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;

/**
 * The wake-word client over the Baidu wake-up engine ("wp"): start and pause send the engine its start and stop
 * commands, and a wake word the engine hears goes to the listener.
 */
public class WakeUpClient implements EventListener {

    private final EventManager wakeUp;

    private WakeUpListener listener;

    public WakeUpClient(Context context) {
        wakeUp = EventManagerFactory.create(context, "wp");
        wakeUp.registerListener(this);
    }

    public void setListener(WakeUpListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Starts wake-up with a keyword file read from the app's assets.
        wakeUp.send(SpeechConstant.WAKEUP_START, "{\"kws-file\":\"assets:///WakeUp.bin\"}", null, 0, 0);
    }

    public void pause() {
        wakeUp.send(SpeechConstant.WAKEUP_STOP, null, null, 0, 0);
    }

    public void release() {
        pause();
        wakeUp.unregisterListener(this);
        // Cleared so that any event still arriving is ignored by the null checks in onEvent.
        listener = null;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Other event names are ignored, and every event is dropped while no listener is set.
        if (listener != null && SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS.equals(name)) {
            listener.onWakeUp(params);
        } else if (listener != null && SpeechConstant.CALLBACK_EVENT_WAKEUP_ERROR.equals(name)) {
            listener.onError(params);
        }
    }

    public interface WakeUpListener {

        void onWakeUp(String confidence);

        void onError(String error);

        void onAudio(String cmd, String word, byte[] buffer, int offset, int length);
    }
}
