package com.evtaza.voice;

import android.content.Context;

import com.evtaza.iflytek.manager.IflytekManager;

/**
 * The app's speech engine set-up: the named preferences hold the speech settings (language, end
 * points, voicer) that the iFlytek engines are set from.
 */
public class VoiceEngine {

    public VoiceEngine(Context context, String settingsName, int mode) {
        IflytekManager.setSettings(context.getSharedPreferences(settingsName, mode));
    }
}
