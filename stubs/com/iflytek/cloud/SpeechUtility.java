// Stand-in for the iFlytek MSC speech SDK's SpeechUtility (com.iflytek.cloud), which no registry serves:
// keeps the app id it is created with and talks to no service. It also holds the hooks of the
// stand-in: a JSON result handed to setNextUnderstanderResult is what the next understanding call
// (text or speech) returns, and one handed to setNextRecognizerResult what the next dictation returns,
// so a run can play the service with a real answer.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private static String nextUnderstanderResult;

    private static String nextRecognizerResult;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    /**
     * The JSON (the understanding service's semantic result) that the next understanding call
     * returns instead of the "not understood" result; used once.
     */
    public static void setNextUnderstanderResult(String json) {
        nextUnderstanderResult = json;
    }

    /**
     * The JSON (the dictation service's result, e.g. {"ls":true,"ws":[{"cw":[{"w":"..."}]}]}) that
     * the next dictation returns instead of the no-match error; used once.
     */
    public static void setNextRecognizerResult(String json) {
        nextRecognizerResult = json;
    }

    static String takeNextRecognizerResult() {
        String json = nextRecognizerResult;
        nextRecognizerResult = null;
        return json;
    }

    static String takeNextUnderstanderResult() {
        String json = nextUnderstanderResult;
        nextUnderstanderResult = null;
        return json;
    }
}
