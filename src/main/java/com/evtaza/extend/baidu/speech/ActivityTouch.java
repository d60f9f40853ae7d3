/*
 * Builds a full-screen centered text view whose touch listener runs one recognition session for
 * the length of a press: pressing starts recognizing through the shared IflytekManager with this
 * screen's listener, and lifting stops listening so the engine can report what it heard. The
 * listener writes a prompt when speech begins, the parsed text of each result, or the error's
 * description. Leaving the screen cancels the recognizer.
 */
package com.evtaza.extend.baidu.speech;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.speech.parser.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Touch to talk: while the screen is held, speech is heard; the text heard, or the error, is shown.
 */
public class ActivityTouch extends Activity {

    private TextView tvText;

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            tvText.setText("请说话…");
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Each result replaces the text rather than adding to it, so only the latest parsed
            // result is shown.
            tvText.setText(SpeechResultParser.parse(result.getResultString()));
        }

        @Override
        public void onError(SpeechError error) {
            tvText.setText(error.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvText = new TextView(this);
        tvText.setGravity(Gravity.CENTER);
        tvText.setText("按住说话");
        tvText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // startRecognizing clears the manager's background listener, so
                        // restartListening has nothing to resume after this session.
                        IflytekManager.getInstance().startRecognizing(ActivityTouch.this, recognizerListener);
                        break;
                    case MotionEvent.ACTION_UP:
                        // stopListening ends the recording but still lets the result arrive,
                        // unlike the cancel in onDestroy.
                        IflytekManager.getInstance().getRecognizer().stopListening();
                        break;
                    default:
                        break;
                }
                // Consumes every event so the view keeps receiving the rest of the gesture;
                // returning false on the down event would lose the up event.
                return true;
            }
        });
        setContentView(tvText);
    }

    @Override
    protected void onDestroy() {
        // Cancels before teardown so a running session stops calling back into this screen's view.
        IflytekManager.getInstance().getRecognizer().cancel();
        super.onDestroy();
    }
}
