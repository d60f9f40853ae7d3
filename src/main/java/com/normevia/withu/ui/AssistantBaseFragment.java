/*
 * Drives the listening and loading feedback of an assistant screen. listenMeStart stops wake-up
 * and starts a poll that turns the latest volume into a microphone image. It then starts either
 * plain recognition or understanding through IflytekManager, depending on the launching command.
 * Both listener objects store volume in ampValue and show the ripple when speech begins. When
 * speech ends they swap it for a pulsing loading image, and a result or error clears everything.
 * Subclasses hook in through onRecognizerResult, onSpeechUnderstanderResult and holdOnIfNeed, and
 * startTimerTask can close the hosting activity after HOLD_TIME once synthesis is silent.
 */
package com.normevia.withu.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.JsonConvertUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.skyfishjy.library.RippleBackground;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.event.DoWhatEvent;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.model.Command;
import com.normevia.withu.settings.AppSettings;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantBaseFragment extends BasicFragment {

    protected static final int ACTIVITY_FINISH = 0;//关闭Activity
    protected static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;//关闭Activity
    protected static final int POP_CHAT_EDIT = 2;//弹出编辑窗口
    /**
     * Only initAsrMode writes this, and only to true, so once dictation mode is chosen it stays
     * chosen for this instance.
     */
    public boolean isAsrMode = false;
    /**
     * Delay in milliseconds before startTimerTask's task checks whether to close the activity; 30
     * * 1000 is 30 seconds.
     */
    public long HOLD_TIME = 30 * 1000;
    /**
     * Filled from the hosting activity's intent in getExtra; initAsrMode reads its "command"
     * entry.
     */
    public BundleData bundleData;
    @BindView(R.id.ivSpeech)
    ImageView ivSpeech;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.layoutIcon)
    public View layoutIcon;

    @BindView(R.id.rippleBackground)
    RippleBackground rippleBackground;
    @BindView(R.id.topbarAssistan)
    View topbarAssistan;
    private static final int POLL_INTERVAL = 300;
    private Timer notifyTimer;
    private TimerTask task;
    /**
     * Latest volume from whichever listener is active; mPollTask reads it on each tick.
     */
    private int ampValue;
    /**
     * Handler() binds to the looper of the thread that creates the fragment, and mPollTask runs
     * there and changes ivSpeech.
     */
    private Handler mHandler = new Handler();
    /**
     * Current pulse on ivLoading, kept so it can be cancelled; null while nothing is loading.
     */
    private AnimatorSet loadingAnim;
    /**
     * Posts itself again every POLL_INTERVAL until speechEnd or loadingResultEnd removes it.
     * Calling speechHold twice starts two chains, and removeCallbacks clears both.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = ampValue;
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };




    public static AssistantBaseFragment newInstance(String param) {
        Bundle args = new Bundle();
        AssistantBaseFragment fragment = new AssistantBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the volume in pairs onto seven images: 0–1 to microphone1, 2–3 to microphone2, on up to
     * 10–11 to microphone6, and any other value, including 12 and above or a negative one, to
     * microphone7. For example, a volume of 7 shows microphone4. The cast truncates any fraction.
     */
    private void updateDisplay(double signalEMA) {
        switch ((int) signalEMA) {
            case 0:
            case 1:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone1);
                break;
            case 2:
            case 3:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone2);

                break;
            case 4:
            case 5:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone3);

                break;
            case 6:
            case 7:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone4);

                break;
            case 8:
            case 9:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone5);

                break;
            case 10:
            case 11:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone6);

                break;
            default:
                ivSpeech.setImageResource(ResourceIds.Drawable2.microphone7);

                break;
        }
    }

    /**
     * The first poll tick comes POLL_INTERVAL (300 ms) after this call, then each tick reposts
     * itself.
     */
    public void speechHold() {
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        holdOnIfNeed();
    }



    /**
     * 子页面可以在这里等待超时关闭。
     */
    public void holdOnIfNeed() {

    }




    /**
     * Passed to startRecognizing when isAsrMode is true.
     */
    protected RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            AssistantBaseFragment.this.ampValue = i;
        }


        @Override
        public void onBeginOfSpeech() {
            Logger.log("开始说话");
            listenAnimStart();
        }

        @Override
        public void onEndOfSpeech() {
            Logger.log("结束说话");
            speechEnd();
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Runs on every result, partial or last, so the poll and animations are cleared before
            // the subclass sees the first one.
            loadingResultEnd();
            onRecognizerResult(result, isLast);
        }

        @Override
        public void onError(SpeechError speechError) {
            // Any exception thrown while building the log text is swallowed so the error still
            // ends the session below.
            try {
                Logger.log(speechError.getPlainDescription(true));
            } catch (Exception e) {

            }
            // An empty result marked last lets the subclass treat a failure as the end of the
            // session.
            onRecognizerResult(new RecognizerResult(""), true);
            loadingResultEnd();
            //失败重启后台轮询
            WakeUpHelper.postStartWakeUpEvent();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public void onRecognizerResult(RecognizerResult result, boolean isLast) {

    }


    /**
     * Reached both from the SDK's end-of-speech callback and from listenMeStop. It stops whichever
     * engine is running and ends the volume poll. It then shows the resting icon and swaps the
     * ripple for the loading pulse while the result is awaited.
     */
    public void speechEnd() {
        if (IflytekManager.getInstance().getUnderstander().isUnderstanding()) {
            IflytekManager.getInstance().getUnderstander().stopUnderstanding();
        }
        if (IflytekManager.getInstance().getRecognizer().isListening()) {
            IflytekManager.getInstance().getRecognizer().stopListening();
        }
        mHandler.removeCallbacks(mPollTask);
        ivSpeech.setImageResource(ResourceIds.Drawable2.icn_bow_tie);
        listenAnimEnd();
        loadAnimStart();

    }

    /**
     * Passed to startUnderstanding when isAsrMode is false.
     */
    protected SpeechUnderstanderListener speechUnderstanderListener = new SpeechUnderstanderListener() {

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            AssistantBaseFragment.this.ampValue = i;
        }


        @Override
        public void onBeginOfSpeech() {
            Logger.log("onBeginOfSpeech");
            listenAnimStart();
        }

        @Override
        public void onEndOfSpeech() {
            Logger.log("onEndOfSpeech");
            speechEnd();
        }

        @Override
        public void onResult(UnderstanderResult result) {
            onSpeechUnderstanderResult(result);
            loadingResultEnd();
        }

        @Override
        public void onError(SpeechError error) {
            // Unlike the recognizer path, no result reaches the subclass on failure; only the UI
            // is reset and wake-up restarted.
            loadingResultEnd();
            //失败重启后台轮询
            WakeUpHelper.postStartWakeUpEvent();
            Logger.log("onError Code：" + error.getErrorCode());
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    public void onSpeechUnderstanderResult(UnderstanderResult result) {
        Logger.log(result.getResultString());

    }

    /**
     * Shared end of a session for results and errors. It stops the poll, hides both animations and
     * then lets a subclass begin its timeout wait.
     */
    public void loadingResultEnd() {
        mHandler.removeCallbacks(mPollTask);
        listenAnimEnd();
        loadAnimEnd();
        //等待子页面超时关闭
        holdOnIfNeed();
    }

    /**
     * Makes the ripple visible before starting it, since listenAnimEnd leaves it GONE.
     */
    public void listenAnimStart() {
        SpeechModeController.getInstance().updateSpeechMode();
        rippleBackground.setVisibility(View.VISIBLE);
        rippleBackground.startRippleAnimation();

    }

    public void listenAnimEnd() {
        rippleBackground.stopRippleAnimation();
        rippleBackground.setVisibility(View.GONE);

    }

    public void loadAnimStart() {
        SpeechModeController.getInstance().updateSpeechMode();
        // Cancelling the previous set first keeps two infinite pulses from running on the same
        // view.
        if (loadingAnim != null) {
            loadingAnim.cancel();
        }
        loadingAnim = loadingAnimatorSet(ivLoading);
        loadingAnim.start();
        ivLoading.setVisibility(View.VISIBLE);

    }

    public void loadAnimEnd() {
        ivLoading.setVisibility(View.GONE);
        if (loadingAnim != null) {
            loadingAnim.cancel();
            loadingAnim = null;
        }

    }


    /**
     * Pulses alpha 0.8 to 0.3 to 0.8 and scale 1.0 to 1.05 to 1.0 together, repeating forever. The
     * set's 1000 ms duration is applied to both children, so each cycle lasts one second.
     */
    public AnimatorSet loadingAnimatorSet(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", .8f, .3f, .8f);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f));
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);


        animatorSet.playTogether(objectAnimatorX, alpha);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(1000);
        return animatorSet;
    }

    /**
     * Fades the view in from 0 to 0.5 while shrinking it from ten times its size to nothing, each
     * over 1000 ms and repeating forever.
     */
    public AnimatorSet listeningAnimatorSet(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.5f);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setDuration(1000);

        ObjectAnimator objectAnimatorX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 10.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 10.0f, 0.0f));
        objectAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimatorX.setDuration(1000);


        animatorSet.playTogether(alpha, objectAnimatorX);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Order matters: wake-up is stopped before the microphone is reopened, and the poll starts
     * before listening. initAsrMode must run before the branch that picks the engine.
     */
    public void listenMeStart() {
        WakeUpHelper.postStopWakeUpEvent();
        speechHold();
        IflytekManager.getInstance().reset();
        JsonConvertUtils.logJson(bundleData);
        initAsrMode();
        Logger.log("listenMeStart isAsrMode：" + isAsrMode);
        if (isAsrMode) {
            IflytekManager.getInstance().startRecognizing(getActivity(), recognizerListener);
        } else

        {
            IflytekManager.getInstance().startUnderstanding(getActivity(), speechUnderstanderListener);
        }


    }

    public void listenMeStop() {
        Logger.log("listenMeStop");
        speechEnd();

    }

    /**
     * Dictation mode is chosen only when the bundled command's doWhat equals "END_CHAT_DICTATION".
     * A missing bundle or command leaves isAsrMode as it was.
     */
    public void initAsrMode() {
        if (bundleData != null) {
            if (bundleData.get("command") != null && "END_CHAT_DICTATION".equals(((Command) bundleData.get("command")).doWhat)) {
                isAsrMode = true;
            }
        }
    }

    public int getLayoutId() {
        return ResourceIds.Layout.activity_assistant_base;
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the bundle from the hosting activity's intent rather than from the fragment arguments,
     * which pass on unchanged to super.
     */
    @Override
    public boolean getExtra(Bundle arguments) {
        bundleData = IntentUtils.getBundleData(getActivity().getIntent());

        return super.getExtra(arguments);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on the main thread. Only "WAKE_UP_WITHU_LISTEN_ME" starts listening; empty and other
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoWhat(DoWhatEvent doWhatEvent) {
        String doWhat = doWhatEvent.getDoWhat();
        if (!StringUtils.isEmpty(doWhat)) {
            switch (doWhat) {
                case "WAKE_UP_WITHU_LISTEN_ME":
                    listenMeStart();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lets a subclass restart its timeout wait each time the screen returns to the foreground.
        holdOnIfNeed();
    }

    /**
     * Builds a chat ANSWER response whose text is a greeting formatted with masterName. The
     * dispatcher handles it as if it came from understanding, speaking it when the voice
     * preference is on.
     */
    public void sayHello() {

        UnderstandResponse understandResponse = new UnderstandResponse();
        understandResponse.setService("chat");
        understandResponse.setOperation("ANSWER");
        String answer = String.format(ResourceUtils.getInstance().getStringFromArray(ResourceIds.Strings.say_hello), AppSettings.getInstance().masterName);
        understandResponse.setAnswer(AnswerHelper.getInstance().createTextAnswer(answer));
        ResponseDispatcher.getInstance().handleResponse(understandResponse, AppSettings.getInstance().prefs.isUseVoice());

    }

    /**
     * Cancels the task and its timer; a cancelled Timer cannot schedule again, which is why
     * startTimerTask makes a new one.
     */
    protected void cancelTimerTask() {
        Logger.log("cancelTimerTask");
        if (task != null) {
            task.cancel();
        }
        if (notifyTimer != null) {
            notifyTimer.cancel();
        }
    }

    /**
     * Acts only when hosted by AssistantStartActivity. The task runs on the Timer's thread after
     * HOLD_TIME; if the synthesizer is still speaking it waits a further full HOLD_TIME, otherwise
     * it finishes the activity. For example, a reply that speaks until second 45 is checked at 30
     * s, rescheduled, and closes at 60 s.
     */
    protected void startTimerTask() {
        if (getActivity() instanceof AssistantStartActivity) {
            Logger.log("startTimerTask");
            // Clears any pending close so only one is ever scheduled.
            cancelTimerTask();
            task = new TimerTask() {
                @Override
                public void run() {

                    if (IflytekManager.getInstance().getSynthesizer().isSpeaking()) {
                        startTimerTask();

                    } else {
                        getActivity().finish();

                    }


                }
            };
            notifyTimer = new Timer();
            notifyTimer.schedule(task, HOLD_TIME);
        }


    }


}
