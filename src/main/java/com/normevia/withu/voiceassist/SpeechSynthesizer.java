/*
 * Speaks assistant replies through the inherited synthesizer, wrapping the caller's listener so
 * each callback forwards to it first and then runs the app's own checks. speak does nothing when
 * shouldStopSpeaking holds. Otherwise it sets the audio route and starts speaking after a
 * one-second delay. Completion or pause resets the audio route and, unless the context is the
 * start activity, posts an event to restart wake-up listening.
 */
package com.normevia.withu.voiceassist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.evtaza.app.AppManager;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.utils.NetworkUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.PhoneUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.ui.AssistantBaseActivity;
import com.normevia.withu.ui.AssistantStartActivity;

/**
 * The speech synthesizer (the voice words reader)
 *
 */
public class SpeechSynthesizer extends IflytekManager {
    private static SpeechSynthesizer instance;

    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * Withu APP should stop speaking when these following cases:
     *     ⑴ the user is in calling now
     *     ⑵ when the user off the network
     *     ⑶ when there is no top activity, or the top assistant activity is not showing
     *
     */
    private boolean shouldStopSpeaking() {
        Activity mainActivity = AppManager.getInstance().currentActivity();
        // Speech stops when the user is in a call, when offline, when there is no top activity, or
        // when the top activity is an assistant screen that is not showing; a non-assistant top
        // activity does not stop it. A true result also resets the audio route through stopMode,
        // so callers get that side effect even when they ignore the return value.
        boolean shouldStop = PhoneUtils.isInCall() || !NetworkUtils.getInstance().isNetworkAvailable()
                || !(mainActivity != null && (!(mainActivity instanceof AssistantBaseActivity) || (((AssistantBaseActivity) mainActivity).isShowing())));
        if (shouldStop) {
            SpeechModeController.getInstance().stopMode();
        }
        return shouldStop;
    }

    public void speak(Context context, final String text, final SynthesizerListener listener) {
        if (shouldStopSpeaking()) {
            return;
        }
        // The route is chosen just before speaking, so output follows the headset, receiver or
        // normal mode that SpeechModeController decides.
        SpeechModeController.getInstance().updateSpeechMode();

        // Every callback forwards to the optional caller listener before its own handling; a null
        // listener only skips the forwarding.
        SynthesizerListener local = new SynthesizerListener() {
                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                    Logger.debug("onBufferProgress:" + percent + " " +beginPos + " "+ endPos + " " +info);
                    if (listener != null) {
                        listener.onBufferProgress(percent, beginPos, endPos, info);
                    }
                    if (shouldStopSpeaking()) {
                        return;
                    }
                }

                @Override
                public void onCompleted(SpeechError error) {
                    if (listener != null) {
                        listener.onCompleted(error);
                    }
                    SpeechModeController.getInstance().stopMode();

                    // Completion and pause share the same teardown: reset the route to normal,
                    // then hand control back to wake-up listening.
                    SpeechSynthesizer.this.onSpeechFinished(context);
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                    if (listener != null) {
                        listener.onEvent(eventType, arg1, arg2, obj);
                    }
                    if (shouldStopSpeaking()) {
                        return;
                    }
                }

                @Override
                public void onSpeakBegin() {
                    Logger.debug("onSpeakBegin");
                    if (listener != null) {
                        listener.onSpeakBegin();
                    }
                    if (shouldStopSpeaking()) {
                        return;
                    }
                }

                @Override
                public void onSpeakPaused() {
                    if (listener != null) {
                        listener.onSpeakPaused();
                    }
                    SpeechModeController.getInstance().stopMode();

                    SpeechSynthesizer.this.onSpeechFinished(context);
                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                    if (listener != null) {
                        listener.onSpeakProgress(percent, beginPos, endPos);
                    }
                    // This callback is where playback is actually cut. If conditions change
                    // mid-reply, for example a call arrives, stopSpeaking ends it. The other
                    // callbacks run the check only for its audio-route reset.
                    if (shouldStopSpeaking()) {
                        SpeechSynthesizer.this.stopSpeaking();
                        return;
                    }
                }

                @Override
                public void onSpeakResumed() {
                    if (listener != null) {
                        listener.onSpeakResumed();
                    }
                    if (shouldStopSpeaking()) {
                        return;
                    }
                }
            };

        // Text and listener are captured now, but speaking starts one second later; the stop
        // conditions are next evaluated inside the callbacks.
        PackageUtils.runDelayed(1000, new Task() {
            @Override
            public void execute(Object... obj) {
                startSpeaking(text, local);
            }
        });
    }

    public void onSpeechFinished(Context context) {
        // Wake-up restart is skipped only when the context is AssistantStartActivity. Any other
        // context, including null, posts the event.
        if (!(context instanceof AssistantStartActivity)) {
            WakeUpHelper.postStartWakeUpEvent();
        }
    }
}
