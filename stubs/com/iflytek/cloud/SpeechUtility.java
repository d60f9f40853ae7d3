// Stand-in for the iFlytek MSC speech SDK's SpeechUtility (com.iflytek.cloud), which no registry serves:
// keeps the app id it is created with and talks to no service. It also holds the one hook of the
// stand-in: a JSON result handed to setNextUnderstanderResult is what the next understanding call
// (text or speech) returns, so a run can play the service with a real answer.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private static String nextUnderstanderResult;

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

    static String takeNextUnderstanderResult() {
        String json = nextUnderstanderResult;
        nextUnderstanderResult = null;
        return json;
    }
}
