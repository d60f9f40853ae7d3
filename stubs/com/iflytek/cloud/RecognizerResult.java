// Stand-in for the iFlytek MSC speech SDK's RecognizerResult (com.iflytek.cloud): the JSON text of a
// dictation result.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
