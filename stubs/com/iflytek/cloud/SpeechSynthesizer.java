// Stand-in for the iFlytek MSC speech SDK's SpeechSynthesizer (com.iflytek.cloud), the text-to-speech
// engine. It makes no sound: speaking reports its begin and then its completion. One engine per
// process, as in the SDK.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> parameters = new HashMap<>();

    private final Session session = new Session();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        Session.ready(listener);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        session.start(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        session.cancel();
    }

    public boolean isSpeaking() {
        return session.isRunning();
    }
}
