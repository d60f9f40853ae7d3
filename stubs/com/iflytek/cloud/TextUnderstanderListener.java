// Stand-in for the iFlytek MSC speech SDK's TextUnderstanderListener (com.iflytek.cloud): callbacks
// of a text understanding request.
package com.iflytek.cloud;

public interface TextUnderstanderListener {

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);
}
