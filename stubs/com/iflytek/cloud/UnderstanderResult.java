// Stand-in for the iFlytek MSC speech SDK's UnderstanderResult (com.iflytek.cloud): the JSON text of
// an understanding (semantic) result. Serializable, as the app hands it between screens.
package com.iflytek.cloud;

import java.io.Serializable;

public class UnderstanderResult implements Serializable {

    private final String resultString;

    public UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
