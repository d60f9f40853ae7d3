// Stand-in for the iFlytek MSC speech SDK's TextUnderstander (com.iflytek.cloud), which sends text to
// the understanding service. No network: any text is answered with the service's "not understood"
// result (rc 4, the text echoed), unless a result was handed to
// SpeechUtility.setNextUnderstanderResult, which it then returns. One engine per process.
package com.iflytek.cloud;

import android.content.Context;

import com.google.gson.JsonObject;

public class TextUnderstander {

    private static TextUnderstander understander;

    private final Session session = new Session();

    private TextUnderstander() {
    }

    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        if (understander == null) {
            understander = new TextUnderstander();
        }
        Session.ready(listener);
        return understander;
    }

    public int understandText(String text, final TextUnderstanderListener listener) {
        String json = SpeechUtility.takeNextUnderstanderResult();
        if (json == null) {
            JsonObject notUnderstood = new JsonObject();
            notUnderstood.addProperty("rc", 4);
            notUnderstood.addProperty("text", text);
            json = notUnderstood.toString();
        }
        final UnderstanderResult result = new UnderstanderResult(json);
        session.start(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
        return 0;
    }

    public void cancel() {
        session.cancel();
    }

    public boolean isUnderstanding() {
        return session.isRunning();
    }
}
