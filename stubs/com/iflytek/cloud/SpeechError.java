// Stand-in for the iFlytek MSC speech SDK's SpeechError (com.iflytek.cloud): an error code and its
// description, as the engines' listeners receive them.
package com.iflytek.cloud;

public class SpeechError {

    /** The SDK's "no match" error: recognition heard nothing it could match. */
    static final int ERROR_NO_MATCH = 20005;

    private final int errorCode;

    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? description + ".(错误码:" + errorCode + ")" : description;
    }
}
