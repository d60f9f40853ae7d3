package com.evtaza.iflytek.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.log.Logger;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.TextUnderstander;

/**
 * Creates and drives the iFlytek engines: the recognizer (dictation), the speech understander, the
 * text understander and the synthesizer. The SDK keeps one engine of each kind per process, so every
 * manager (and subclass) drives the same engines. SpeechUtility must have been created first.
 */
public class IflytekManager {

    private static IflytekManager instance;

    /**
     * The speech settings the engines are set from (language, end points, voicer); VoiceEngine hands
     * them over. Without them the app's default preferences are used.
     */
    private static SharedPreferences settings;

    private Context context;

    protected SharedPreferences sharedPreferences;

    protected SpeechRecognizer speechRecognizer;

    private SpeechUnderstander speechUnderstander;

    private TextUnderstander textUnderstander;

    private SpeechSynthesizer speechSynthesizer;

    /**
     * The listener of the running session when startListening began it (the background listening
     * that RecognizerManager pauses and resumes); null after a session of a screen.
     */
    private Object listeningListener;

    public static IflytekManager getInstance() {
        if (instance == null) {
            instance = new IflytekManager();
        }
        return instance;
    }

    public static void setSettings(SharedPreferences preferences) {
        settings = preferences;
    }

    protected IflytekManager() {
        context = ResourceUtils.getInstance().getContext();
        sharedPreferences = settings != null ? settings : PreferenceManager.getDefaultSharedPreferences(context);
        InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    Logger.debug("初始化失败,错误码：" + code);
                }
            }
        };
        speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        speechUnderstander = SpeechUnderstander.createUnderstander(context, initListener);
        textUnderstander = TextUnderstander.createTextUnderstander(context, initListener);
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        setParameters();
    }

    /**
     * The chosen language (default Mandarin Chinese) and end points with JSON results for hearing;
     * the chosen voicer (default "xiaoyan") for speaking. Only "en_us" selects English; any other
     * language is the accent of Chinese.
     */
    private void setParameters() {
        String language = sharedPreferences.getString("iat_language_preference", "mandarin");
        boolean english = "en_us".equals(language);
        speechRecognizer.setParameter("language", english ? "en_us" : "zh_cn");
        speechRecognizer.setParameter("accent", english ? null : language);
        speechRecognizer.setParameter("vad_bos", sharedPreferences.getString("iat_vadbos_preference", null));
        speechRecognizer.setParameter("vad_eos", sharedPreferences.getString("iat_vadeos_preference", null));
        speechRecognizer.setParameter("result_type", "json");
        speechUnderstander.setParameter("language", english ? "en_us" : "zh_cn");
        speechUnderstander.setParameter("accent", english ? null : language);
        speechUnderstander.setParameter("vad_bos", sharedPreferences.getString("iat_vadbos_preference", null));
        speechUnderstander.setParameter("vad_eos", sharedPreferences.getString("iat_vadeos_preference", null));
        speechSynthesizer.setParameter("voice_name", sharedPreferences.getString("voicer", "xiaoyan"));
    }

    public SpeechRecognizer getRecognizer() {
        return speechRecognizer;
    }

    public SpeechUnderstander getUnderstander() {
        return speechUnderstander;
    }

    public TextUnderstander getTextUnderstander() {
        return textUnderstander;
    }

    public SpeechSynthesizer getSynthesizer() {
        return speechSynthesizer;
    }

    public SpeechSynthesizer getSpeechSynthesizer() {
        return getSynthesizer();
    }

    /**
     * Background dictation; RecognizerManager can pause and resume it.
     */
    public void startListening(Context context, RecognizerListener listener) {
        recognize(listener);
        listeningListener = listener;
    }

    /**
     * Background speech understanding; RecognizerManager can pause and resume it.
     */
    public void startListening(Context context, SpeechUnderstanderListener listener) {
        understand(listener);
        listeningListener = listener;
    }

    public void startRecognizing(Activity activity, RecognizerListener listener) {
        recognize(listener);
    }

    public void startUnderstanding(Activity activity, SpeechUnderstanderListener listener) {
        understand(listener);
    }

    private void recognize(RecognizerListener listener) {
        listeningListener = null;
        int ret = speechRecognizer.startListening(listener);
        if (ret != 0) {
            Logger.debug("听写失败,错误码：" + ret);
        }
    }

    private void understand(SpeechUnderstanderListener listener) {
        listeningListener = null;
        int ret = speechUnderstander.startUnderstanding(listener);
        if (ret != 0) {
            Logger.debug("语义理解失败,错误码：" + ret);
        }
    }

    /**
     * Starts again the background session that startListening began last, if no screen has started
     * one since.
     */
    public void restartListening() {
        Object listener = listeningListener;
        if (listener instanceof RecognizerListener) {
            startListening(context, (RecognizerListener) listener);
        } else if (listener instanceof SpeechUnderstanderListener) {
            startListening(context, (SpeechUnderstanderListener) listener);
        }
    }

    /**
     * Cancels hearing and understanding speech; their listeners hear nothing more.
     */
    public void cancel() {
        speechRecognizer.cancel();
        speechUnderstander.cancel();
    }

    /**
     * Cancels every session, speaking included.
     */
    public void stop() {
        cancel();
        textUnderstander.cancel();
        stopSpeaking();
    }

    /**
     * Stops every session and sets the engines' parameters back from the settings.
     */
    public void reset() {
        stop();
        setParameters();
    }

    /**
     * Speaks with this voicer from now on, and keeps it in the settings.
     */
    public void setVoicer(String voicer) {
        speechSynthesizer.setParameter("voice_name", voicer);
        sharedPreferences.edit().putString("voicer", voicer).apply();
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        int ret = speechSynthesizer.startSpeaking(text, listener);
        if (ret != 0) {
            Logger.debug("语音合成失败,错误码：" + ret);
        }
    }

    public void stopSpeaking() {
        speechSynthesizer.stopSpeaking();
    }
}
