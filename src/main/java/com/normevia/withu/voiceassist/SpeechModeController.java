/*
 * Chooses the audio output route for spoken replies and applies it through AudioModeManager,
 * switching only when the route changes. updateSpeechMode forces normal during a call, or when the
 * top activity is not a showing assistant screen. Otherwise it prefers headset, then receiver when
 * the play-in-call setting is on, then normal. stopMode resets to normal and clears the remembered
 * route, so the next update applies its result again.
 */
package com.normevia.withu.voiceassist;

import android.app.Activity;

import com.evtaza.app.AppManager;
import com.evtaza.utils.AudioModeManager;
import com.evtaza.utils.PhoneUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.data.HeadsetState;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.ui.AssistantBaseActivity;

/**
 * to switch the speech output mode (normal, headset, receiver)
 *
 */
public class SpeechModeController implements AudioModeManager.Callback {
    private static SpeechModeController instance;

    /**
     * The instance registers itself as an AudioModeManager callback once, when it is created.
     * stopMode keeps the instance and only forgets the last applied mode.
     */
    public static SpeechModeController getInstance() {
        if (instance == null) {
            instance = new SpeechModeController();
            AudioModeManager.getInstance().addCallback(instance);
        }
        return instance;
    }

    public void updateSpeechMode() {
        Logger.debug("isHeadSetPlugged:" + HeadsetState.getInstance().isPlugged() + " isPlayInCall:" + AppSettings.getInstance().prefs.isPlayInCall());

        if (PhoneUtils.isInCall()) {
            getInstance().stopMode();
            // Here mode ends as "normal" because it is assigned after stopMode clears it. In the
            // branch below, the assignment comes first, so mode ends as null.
            mode = "normal";
        } else {
            Activity topActivity = AppManager.getInstance().currentActivity();
            if (!(topActivity instanceof AssistantBaseActivity && ((AssistantBaseActivity)topActivity).isShowing())) {
                mode = "normal";
                stopMode();
                return;
            }
            String type;
            if (AppManager.getInstance().getActivityCount() < 1) {
                type = "normal";
            } else {
                if (HeadsetState.getInstance().isPlugged() || AppSettings.getInstance().prefs.isPlayInCall()) {
                    if(AppSettings.getInstance().prefs.isPlayInCall()) {
                        type = "receiver";
                    }else{
                        type = "normal";
                    }
                } else {
                    type = "normal";
                }
                // The headset check runs last and overrides earlier choices. Plugged with
                // play-in-call on gives "headset"; unplugged with it on gives "receiver";
                // unplugged with it off gives "normal".
                if (HeadsetState.getInstance().isPlugged()) {
                    type = "headset";
                }
            }
            Logger.debug("SPEECH TYPE:" + type);
            // A route is applied only when it differs from the remembered one; for example, two
            // updates that both resolve to "headset" call setHeadsetMode once.
            if (!type.equals(mode)) {
                mode = type;
                switch (type) {
                    case "normal":
                        AudioModeManager.getInstance().setNormalMode();
                        break;
                    case "headset":
                        AudioModeManager.getInstance().setHeadsetMode();
                        break;
                    case "receiver":
                        AudioModeManager.getInstance().setReceiverMode();
                        break;
                }
            }
        }
    }

    /**
     * Resets audio to normal and forgets the last applied mode.
     */
    public void stopMode() {
        AudioModeManager.getInstance().setNormalMode();
        mode = null;
    }
    /**
     * Name of the last applied route, or null after stopMode, in which case the next update always
     * applies whatever it computes.
     */
    private String mode;
}
