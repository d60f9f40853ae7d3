// Stand-in for the iFlytek MSC speech SDK's SpeechUnderstander (com.iflytek.cloud), which hears speech
// and understands it. There is no microphone here: a session begins, ends and reports the SDK's
// no-match error, unless a result was handed to SpeechUtility.setNextUnderstanderResult, which it
// then returns. One engine per process, as in the SDK.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {

    private static SpeechUnderstander understander;

    private final Map<String, String> parameters = new HashMap<>();

    private final Session session = new Session();

    private SpeechUnderstander() {
    }

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        if (understander == null) {
            understander = new SpeechUnderstander();
        }
        Session.ready(listener);
        return understander;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startUnderstanding(final SpeechUnderstanderListener listener) {
        final String json = SpeechUtility.takeNextUnderstanderResult();
        session.start(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    listener.onResult(new UnderstanderResult(json));
                } else {
                    listener.onError(new SpeechError(SpeechError.ERROR_NO_MATCH, "无匹配结果"));
                }
            }
        });
        return 0;
    }

    /** Stops taking audio; the session's result still arrives. */
    public void stopUnderstanding() {
    }

    public void cancel() {
        session.cancel();
    }

    public boolean isUnderstanding() {
        return session.isRunning();
    }
}
