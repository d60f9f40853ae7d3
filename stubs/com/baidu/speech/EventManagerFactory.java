// Plain stand-in for the Baidu speech wake-up SDK (com.baidu.speech), a host service that cannot be had here
// (no microphone, no wake-word engine).
// The wake-up engine ("wp") starts, reports that it is ready and stops, but never hears a wake word
// by itself: fireWakeUp(word) makes every started engine report that word, as if it had been heard.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {
    private static final List<WakeUpEngine> STARTED = new ArrayList<>();

    private EventManagerFactory() {
    }

    /**
     * The engine of the given type; only the wake-up engine "wp" is here.
     */
    public static EventManager create(Context context, String type) {
        if (!"wp".equals(type)) {
            throw new IllegalArgumentException("No speech engine of type " + type);
        }
        return new WakeUpEngine();
    }

    /**
     * Makes every started wake-up engine report the word as heard.
     */
    public static void fireWakeUp(String word) {
        String params;
        try {
            params = new JSONObject().put("errorCode", 0).put("word", word).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        for (WakeUpEngine engine : new ArrayList<>(STARTED)) {
            engine.emit(SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS, params);
        }
    }

    private static class WakeUpEngine implements EventManager {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new ArrayList<>();

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (SpeechConstant.WAKEUP_START.equals(name)) {
                if (!STARTED.contains(this)) {
                    STARTED.add(this);
                }
                emit(SpeechConstant.CALLBACK_EVENT_WAKEUP_READY, "{}");
            } else if (SpeechConstant.WAKEUP_STOP.equals(name)) {
                if (STARTED.remove(this)) {
                    emit(SpeechConstant.CALLBACK_EVENT_WAKEUP_STOPED, "{}");
                }
            }
        }

        void emit(final String name, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onEvent(name, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
