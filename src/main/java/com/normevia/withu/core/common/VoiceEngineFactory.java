/*
 * Builds a VoiceEngine on the application context that uses the AppSettings settings name with
 * private mode. As a side effect it replaces AppSettings.prefs with a new FeatureSwitches on the
 * same context, so every call resets that shared object.
 */
package com.normevia.withu.core.common;

import android.content.Context;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.voice.VoiceEngine;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.settings.FeatureSwitches;

public class VoiceEngineFactory {
    public static VoiceEngine createVoiceEngine(){
        Context context = ResourceUtils.getInstance().getContext();
        VoiceEngine engine = new VoiceEngine(context, AppSettings.getInstance().getSettingsName(), Context.MODE_PRIVATE);
        AppSettings.getInstance().prefs = new FeatureSwitches(context);
        return engine;
    }
}
