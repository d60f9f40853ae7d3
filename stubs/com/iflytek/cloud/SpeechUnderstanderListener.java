// Stand-in for the iFlytek MSC speech SDK's SpeechUnderstanderListener (com.iflytek.cloud): callbacks
// of a speech understanding session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechUnderstanderListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(UnderstanderResult result);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
