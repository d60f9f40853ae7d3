/*
 * Provides the base for voice screens. Listening runs in one of two modes through IflytekManager:
 * plain dictation or semantic understanding. Each mode has its own listener object, and both drive
 * the same UI state. Volume callbacks store ampValue; a Handler task reads it every 300 ms and
 * picks a microphone image. Start of speech shows the listening animation. End of speech stops the
 * engines and switches to a loading animation. Results and errors end both animations and call
 * overridable hooks; understanding results arrive 1.5 s late. Event-bus subscribers start
 * listening on a wake-up event and request location permissions. For AssistantStartActivity a
 * timer finishes the screen after HOLD_TIME unless speech synthesis is still speaking.
 */
package com.normevia.withu.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.JsonConvertUtils;
import com.evtaza.widget.actionsheet.ActionSheet;
import com.evtaza.widget.actionsheet.ActionSheetConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.event.DoWhatEvent;
import com.normevia.withu.event.EventPermission;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.listener.CopyActionListener;
import com.normevia.withu.listener.PhotoActionListener;
import com.normevia.withu.model.Command;
import com.normevia.withu.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantBaseActivity extends BasicActivity {
    /**
     * Delay in milliseconds between runs of mPollTask.
     */
    private static final int POLL_INTERVAL = 300;
    protected static final int ACTIVITY_FINISH = 0;
    protected static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
    protected static final int POP_CHAT_EDIT = 2;
    @BindView(R.id.ivSpeech)
    ImageView ivSpeech;
    @BindView(R.id.ivListening)
    ImageView ivListening;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.layoutIcon)
    View layoutIcon;
    /**
     * Last volume reported by whichever listener is active; mPollTask reads it on its next run.
     */
    public int ampValue;
    /**
     * Set true by listenMeStart for a dictation command and never reset in this class, so later
     * listenMeStart calls keep using dictation.
     */
    public boolean isIatMode = false;
    /**
     * Recreated on each startTimerTask call, because a cancelled Timer cannot schedule again.
     */
    private Timer notifyTimer;
    /**
     * 自动关闭前的等待时间（毫秒）
     */
    public long HOLD_TIME = 30 * 1000;
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper,
     * and mPollTask can change views from there.
     */
    public Handler mHandler = new Handler();
    public BundleData bundleData;
    private AnimatorSet mAnimatorSetListen;
    private AnimatorSet mAnimatorSetLoading;

    /**
     * Posts itself again after each run, so it repeats every POLL_INTERVAL until speechEnd or
     * onDestroy removes it.
     */
    public Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // The int volume is widened only to match updateDisplay's parameter; updateDisplay
            // casts it back to int.
            double ampl = ampValue;
            updateDisplay(ampl);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };
    private TimerTask task;
    /**
     * Used in dictation mode, when listenMeStart finds isIatMode set.
     */
    public RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            ampValue = volume;
        }

        @Override
        public void onBeginOfSpeech() {
            Logger.info("开始说话");
            listenAnimStart();
        }

        @Override
        public void onEndOfSpeech() {
            Logger.info("结束说话");
            speechEnd();
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Animations are stopped before the result reaches the hook, so the hook sees an idle
            // UI.
            loadingResultEnd();
            onRecognizerResult(result, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            Logger.info(error.getPlainDescription(true));
            loadingResultEnd();
            // Wake-up listening was stopped in listenMeStart, so it is restarted here and the
            // assistant can be woken again.
            WakeUpHelper.postStartWakeUpEvent();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };
    /**
     * Used in understanding mode, the default path in listenMeStart.
     */
    public SpeechUnderstanderListener speechUnderstanderListener = new SpeechUnderstanderListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            ampValue = volume;
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Logger.info("onBeginOfSpeech");
            listenAnimStart();
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Logger.info("onEndOfSpeech");
            speechEnd();
        }

        @Override
        public void onError(SpeechError error) {
            loadingResultEnd();
            WakeUpHelper.postStartWakeUpEvent();
            Logger.info("onError Code：" + error.getErrorCode());
            onSpeechUnderstanderError(error);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onResult(final UnderstanderResult result) {
            // The result is handled 1500 ms later; the hook runs first and the animations end
            // after it, so the loading animation stays visible during the delay.
            PackageUtils.runDelayed(1500L, new Task() {
                @Override
                public void execute(Object... data) {
                    onSpeechUnderstanderResult(result);
                    loadingResultEnd();
                }
            });
        }
    };

    /**
     * Both are null until the first startTimerTask call, hence the checks. Cancelling the Timer
     * drops its pending task.
     */
    protected void cancelTimerTask() {
        Logger.info("cancelTimerTask");
        if (task != null) {
            task.cancel();
        }
        if (notifyTimer != null) {
            notifyTimer.cancel();
        }
    }

    @Override
    public boolean getExtra() {
        // Stored for listenMeStart, which looks for a "command" object in it to choose the
        // listening mode.
        bundleData = IntentUtils.getBundleData(getIntent());
        return super.getExtra();
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_base;
    }

    public void groupExternalStorageOnPermissionDenied() {
        Logger.info("groupExternalStorageOnPermissionDenied");
    }

    /**
     * Empty hook that subclasses may override; it is called from speechHold, loadingResultEnd and
     * onResume.
     */
    public void holdOnIfNeed() {
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick(R.id.ivSpeech)
    public void ivSpeechClick() {
        IntentUtils.launchActivity(this, AssistantActivity.class, true);
    }

    /**
     * Only cancels the animation; the cached set is kept, so listenAnimStart reuses it.
     */
    public void listenAnimEnd() {
        ivListening.setVisibility(View.GONE);
        if (mAnimatorSetListen != null) {
            mAnimatorSetListen.cancel();
        }
    }

    public void listenAnimStart() {
        SpeechModeController.getInstance().updateSpeechMode();
        // Built once and then reused on every later start.
        if (mAnimatorSetListen == null) {
            mAnimatorSetListen = listeningAnimatorSet(ivListening);
        }
        mAnimatorSetListen.start();
        ivListening.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: wake-up listening is stopped and the volume poll starts, then any running
     * session is stopped before the mode is chosen and a new session begins. Example: a command
     * whose doWhat is "END_CHAT_DICTATION" sets isIatMode, so startListening runs with
     * recognizerListener; no command, or any other doWhat, leads to startUnderstanding.
     */
    public void listenMeStart() {
        WakeUpHelper.postStopWakeUpEvent();
        speechHold();
        IflytekManager.getInstance().stop();
        JsonConvertUtils.logJson(bundleData);
        // Null bundleData or a missing command leaves isIatMode at its current value.
        if (bundleData != null && bundleData.getObject("command") != null && "END_CHAT_DICTATION".equals(((Command) bundleData.getObject("command")).doWhat)) {
            isIatMode = true;
        }

        Logger.info("listenMeStart isAsrMode：" + isIatMode);
        if (isIatMode) {
            IflytekManager.getInstance().startListening(this, recognizerListener);
        } else {
            IflytekManager.getInstance().startUnderstanding(this, speechUnderstanderListener);
        }
    }

    public void listenMeStop() {
        Logger.info("listenMeStop");
        speechEnd();
    }

    /**
     * Builds a ripple on the view: each 1000 ms cycle it shrinks from 10x to 0 while alpha rises
     * from 0 to 0.5, then restarts from the beginning, repeating until cancelled. A decelerate
     * interpolator slows the end of each cycle.
     */
    public AnimatorSet listeningAnimatorSet(View v) {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 0.5f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setDuration(1000);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 10f, 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 10f, 0f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(v, scaleX, scaleY);

        scale.setRepeatCount(ValueAnimator.INFINITE);
        scale.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scale);

        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    public void loadAnimEnd() {
        ivLoading.setVisibility(View.GONE);
        if (mAnimatorSetLoading != null) {
            mAnimatorSetLoading.cancel();
        }
    }

    public void loadAnimStart() {
        SpeechModeController.getInstance().updateSpeechMode();
        if (mAnimatorSetLoading == null) {
            mAnimatorSetLoading = loadingAnimatorSet(ivLoading);
        }
        mAnimatorSetLoading.start();
        ivLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a pulsing, spinning loading effect: full turns on both the X and Y axes, scaling
     * between 1 and 1.2 and alpha between 0.8 and 0.5. Each animator reverses and repeats forever.
     * setDuration on the set gives every child 2000 ms, and the interpolator is linear.
     */
    public AnimatorSet loadingAnimatorSet(View v) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.8f, 0.5f);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        PropertyValuesHolder rotationX = PropertyValuesHolder.ofFloat("rotationX", 0.0f, 360.0f);
        ObjectAnimator rotate_x = ObjectAnimator.ofPropertyValuesHolder(v, rotationX);
        rotate_x.setRepeatMode(ValueAnimator.REVERSE);
        rotate_x.setRepeatCount(ValueAnimator.INFINITE);

        PropertyValuesHolder rotationY = PropertyValuesHolder.ofFloat("rotationY", 0.0f, 360.0f);
        ObjectAnimator rotationy = ObjectAnimator.ofPropertyValuesHolder(v, rotationY);
        rotationy.setRepeatMode(ValueAnimator.REVERSE);
        rotationy.setRepeatCount(ValueAnimator.INFINITE);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(v, scaleX, scaleY);

        scale.setRepeatMode(ValueAnimator.REVERSE);
        scale.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(rotate_x, rotationy, scale, alpha);

        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(2000);
        return animatorSet;
    }

    /**
     * Shared end step for the result and error paths of both listeners.
     */
    public void loadingResultEnd() {
        listenAnimEnd();
        loadAnimEnd();
        holdOnIfNeed();
    }

    public void locationPermission() {

    }

    /**
     * Only the location permission group is handled. It requests fine and coarse location plus
     * network and Wi-Fi state; null events, empty names and other groups do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needPermission(EventPermission event) {
        if (event != null && !StringUtils.isEmpty(event.getPermission())) {
            switch (event.getPermission()) {
                case "android.permission-group.LOCATION":
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.b(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                            .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {

                                    }
                                }
                            });
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only "WAKE_UP_WITHU_LISTEN_ME" starts listening; null, empty and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoWhat(DoWhatEvent event) {
        String doWhat = event.getDoWhat();
        if (!StringUtils.isEmpty(doWhat)) {
            switch (doWhat) {
                case "WAKE_UP_WITHU_LISTEN_ME":
                    listenMeStart();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting poll task so it does not touch views after destruction.
        mHandler.removeCallbacks(mPollTask);
        super.onDestroy();
    }

    /**
     * Hook for dictation results, called after animations end; empty here.
     */
    public void onRecognizerResult(RecognizerResult result, boolean isLast) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        holdOnIfNeed();
    }

    public void onSpeechUnderstanderError(SpeechError error) {

    }

    /**
     * Hook for understanding results; the base version only logs the raw result string.
     */
    public void onSpeechUnderstanderResult(UnderstanderResult result) {
        Logger.info(result.getResultString());
    }

    /**
     * Builds a local chat/ANSWER response from the say_hello format string with the master name
     * filled in. It is dispatched using the current use-voice setting.
     */
    public void sayHello() {
        UnderstandResponse mResponse = new UnderstandResponse();
        mResponse.setService("chat");
        mResponse.setOperation("ANSWER");
        String answer = String.format(ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.say_hello), AppSettings.getInstance().masterName);
        mResponse.setAnswer(AnswerHelper.getInstance().createTextAnswer(answer));
        ResponseDispatcher.getInstance().handleResponse(mResponse, AppSettings.getInstance().prefs.isUseVoice());
    }

    public void send() {
    }

    public void setEditText(EditText et) {
    }

    /**
     * doWhat must be "PHOTO" or "WEB"; any other value leaves config null, and the assignment
     * below then throws NullPointerException. For "WEB", params must be non-null and its "url"
     * value is passed to the copy listener.
     */
    public void showActionSheet(String doWhat, Map params) {
        ActionSheet.OnActionSheetItemSelected listener = null;
        ActionSheetConfig config = null;
        String[] actionSheetString = null;
        List<Integer> colorList = new ArrayList<>();
        switch (doWhat) {
            case "PHOTO":
                actionSheetString = ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.option_photo);
                config = new ActionSheetConfig();
                listener = new PhotoActionListener();
                colorList.add(0xFF037BFF);
                colorList.add(0xFF037BFF);
                break;
            case "WEB":
                String url = (String) params.get("url");
                actionSheetString = ResourceUtils.getInstance().getStringArray(ResourceIds.Strings.option_web);
                config = new ActionSheetConfig();
                listener = new CopyActionListener(url);
                colorList.add(0xFF037BFF);
                colorList.add(0xFF037BFF);
                break;
            default:
                break;
        }
        config.actionSheetStrings = actionSheetString;
        // The colour list is copied into an Integer array for the config; both cases add the same
        // colour twice.
        config.colors = CollectionUtils.toArray(colorList, Integer.class);
        new ActionSheet().show(this, config, listener, null);
    }

    /**
     * Called when the end of speech is detected, from either listener, and from listenMeStop. It
     * stops whichever engine is still active, halts the volume poll and resets the microphone
     * icon. It then swaps the listening animation for the loading animation, which runs until
     * loadingResultEnd.
     */
    public void speechEnd() {
        if (IflytekManager.getInstance().getUnderstander().isUnderstanding()) {
            IflytekManager.getInstance().getUnderstander().stopUnderstanding();
        }
        if (IflytekManager.getInstance().getRecognizer().isListening()) {
            IflytekManager.getInstance().getRecognizer().stopListening();
        }
        mHandler.removeCallbacks(mPollTask);
        // ivSpeech is null once the view binding has been unbound.
        if (ivSpeech != null) {
            ivSpeech.setImageResource(ResourceIds.Drawable2.icn_bow_tie);
        }
        listenAnimEnd();
        loadAnimStart();
    }

    /**
     * Starts the volume poll that updates the microphone image while the user speaks.
     */
    public void speechHold() {
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        holdOnIfNeed();
    }

    /**
     * Has an effect only for AssistantStartActivity instances. Any earlier timer is cancelled, and
     * a new one fires after HOLD_TIME on the Timer's own thread. If the synthesizer is still
     * speaking, the whole wait starts again; otherwise the activity finishes. Example: speech
     * still playing at 30 s means a second check at 60 s.
     */
    protected void startTimerTask() {
        if (this instanceof AssistantStartActivity) {
            Logger.info("startTimerTask");
            cancelTimerTask();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (IflytekManager.getInstance().getSynthesizer().isSpeaking()) {
                        startTimerTask();
                    } else {
                        finish();
                    }

                }
            };
            notifyTimer = new Timer();
            notifyTimer.schedule(task, HOLD_TIME);
        }
    }

    public void updateDisplay(double signalEMA) {

        // Truncates the volume and maps it to one of seven images: 0–4 microphone1, 5–8
        // microphone2, 9–12 microphone3, 13–16 microphone4, 17–20 microphone5, 21–25 microphone6,
        // and anything else, including negatives and values above 25, microphone7. Example: 14.0
        // gives microphone4, 30 gives microphone7.
        switch ((int) signalEMA) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone1);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone2);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone3);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone4);
                break;
            case 17:
            case 18:
            case 19:
            case 20:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone5);
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone6);
                break;
            default:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone7);
                break;
        }
    }
}
