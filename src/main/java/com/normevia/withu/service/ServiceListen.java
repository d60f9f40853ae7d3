/*
 * Short-lived voice-listening service. On creation it greets the user with a toast and, if voice
 * is enabled, speech; each start command turns on proximity sensing and iFlytek speech
 * understanding. Covering the sensor restarts listening and uncovering stops it, and understood
 * results go to SemanticUnderstander. Each end of speech, error, result or restart arms a fresh
 * 10-second timer, after which the service stops itself, while a handler poll smooths the reported
 * volume into a microphone level every 500 ms during listening.
 */
package com.normevia.withu.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.utils.NumberUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.ResourceIds.Drawable2;
import com.normevia.withu.command.SensorHelper;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.sensor.ProximitySensorListener;
import com.normevia.withu.voiceassist.SemanticUnderstander;
import com.normevia.withu.voiceassist.SpeechSynthesizer;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceListen extends Service implements ProximitySensorListener.ProximityCallback {
    /**
     * Delay in milliseconds between volume polls.
     */
    private static final int POLL_INTERVAL = 500;
    /**
     * 音量数值
     */
    private int ampValue;
    SensorHelper helloDetectorManager;
    /**
     * 10 * 1000 = 10000 ms of inactivity before the service stops itself.
     */
    public static final int KILL_SELF_TIME = 10 * 1000;// 10s自动关闭
    private TimerTask killSelfTask;
    private Timer killSelfTimer;

    private Context mContext;
    private NotificationManager mNM;
    private Handler mHandler = new Handler();
    private String mResultText = "";
    private SpeechUnderstanderListener mRecognizerListener;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // One listener is created here and passed to every startListening call, so all sessions
        // report to it.
        mRecognizerListener = new SpeechUnderstanderListener() {
            @Override
            public void onBeginOfSpeech() {
                Logger.debug("onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.debug("onEndOfSpeech");
                // End of speech, error and result all go through speechNormal, which stops polling
                // and restarts the 10-second countdown.
                speechNormal();
            }

            @Override
            public void onError(SpeechError error) {
                speechNormal();
                Logger.debug("onError Code：" + error.getErrorCode());
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle data) {

            }

            @Override
            public void onResult(UnderstanderResult result) {
                speechNormal();
                // The result is tagged with the "SPEECH" source; the three extra arguments are
                // passed as null.
                SemanticUnderstander.getInstance().handleResult("SPEECH", result, null, null, null);
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                Logger.debug("当前正在说话，音量大小：" + volume);
                ampValue = volume;
            }
        };
        helloDetectorManager = new SensorHelper();
        sayHello();
    }

    @Override
    public void onDestroy() {
        // Teardown stops the sensor and recognizer first, then removes pending handler tasks and
        // cancels timers, so no poll or timer runs on a destroyed service.
        helloDetectorManager.stop();
        IflytekManager.getInstance().cancel();
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        timerCancel();
        if (killSelfTask != null)
            killSelfTask.cancel();
        if (killSelfTimer != null)
            killSelfTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("ServiceListen onStartCommand");
        /**
         * 传感器监听
         */
        helloDetectorManager.start(this);
        // Listening begins at once on every start command, without waiting for a proximity event.
        IflytekManager.getInstance().startListening(mContext, mRecognizerListener);
        return super.onStartCommand(intent, flags, startId);
    }

    private Runnable mSleepTask = new Runnable() {
        public void run() {
            // Ends the current recognition session when run.
            stopCommond();
        }
    };

    private Runnable mPollTask = new Runnable() {
        public void run() {
            // Smooths the volume with factor 2, maps it to an icon level and reposts itself every
            // 500 ms until speechNormal or onDestroy removes it.
            ampValue = (int) NumberUtils.smooth(ampValue, 2);
            updateDisplay(ampValue);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    private void startCommond() {
        Logger.debug("listenMeStart");
        // Cancels any running session first, so only one recognition session is active at a time.
        IflytekManager.getInstance().cancel();
        IflytekManager.getInstance().startListening(mContext, mRecognizerListener);
        speechPressed();
    }

    private void stopCommond() {
        Logger.debug("listenMeStop");
        // Asks the understander to stop and then cancels, so this call ends listening whatever
        // state it is in.
        IflytekManager.getInstance().getUnderstander().stopUnderstanding();
        IflytekManager.getInstance().cancel();
        speechNormal();
    }

    private void speechNormal() {
        // Removing both tasks stops the volume poll that speechPressed started.
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        final int iconId = ResourceIds.Drawable2.microphone;
        startTimerTask();
    }

    private void speechPressed() {
        // Starts the repeating volume poll for the new session.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        startTimerTask();
    }

    private void startTimerTask() {
        // The old countdown is cancelled so only the newest 10-second timer can stop the service;
        // a cancelled java.util.Timer cannot be reused, so a new one is built each time.
        timerCancel();
        killSelfTask = new TimerTask() {
            @Override
            public void run() {
                stopSelf();
            }
        };
        killSelfTimer = new Timer();
        killSelfTimer.schedule(killSelfTask, KILL_SELF_TIME);
    }

    private void timerCancel() {
        if (killSelfTask != null)
            killSelfTask.cancel();
        if (killSelfTimer != null)
            killSelfTimer.cancel();
    }

    /**
     * The level is truncated to int: 0 gives microphone, each pair 1–2 up to 11–12 gives
     * microphone1 to microphone6, and anything else, including 13 and above or negatives, gives
     * microphone7; for example 4.7 becomes 4, which gives microphone2.
     */
    private int updateDisplay(double signalEMA) {
        int rid;

        switch ((int) signalEMA) {
            case 0:
                rid = Drawable2.microphone;
                break;
            case 1:
            case 2:
                rid = Drawable2.microphone1;
                break;
            case 3:
            case 4:
                rid = Drawable2.microphone2;
                break;
            case 5:
            case 6:
                rid = Drawable2.microphone3;
                break;
            case 7:
            case 8:
                rid = Drawable2.microphone4;
                break;
            case 9:
            case 10:
                rid = Drawable2.microphone5;
                break;
            case 11:
            case 12:
                rid = Drawable2.microphone6;
                break;
            default:
                rid = Drawable2.microphone7;
                break;
        }

        return rid;
    }

    @Override
    public void onFarAway() {
        stopCommond();
    }

    @Override
    public void onNear() {
        startCommond();
    }

    private void sayHello() {
        Logger.debug("sayHello");
        // The greeting appends a suffix to the stored master name; the toast is shown every time,
        // but speech plays only when the voice preference is on.
        String hello = AppSettings.getInstance().masterName + "好！";
        ToastUtils.show("手指轻抵听筒附近，即可对话");
        if (AppSettings.getInstance().prefs.isUseVoice()) {
            SpeechSynthesizer.getInstance().speak(this, hello, null);
        }
    }
}
