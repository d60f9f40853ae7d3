/*
 * Keeps on/off feature flags in a named preference store, using the settings name from
 * AppSettings. Most flags are also cached in fields that the constructor loads once. Each setter
 * writes the store first and then the field, so the two stay in step. Getters read the cached
 * field, and some report false until their key has been stored. isSwitchOn and saveSwitch work on
 * any key and go straight to the store.
 */
package com.normevia.withu.settings;

import android.content.Context;

import com.evtaza.preference.PreferenceHelper;

/**
 * 功能开关（默认）
 */

public class FeatureSwitches {

    private boolean useVoice, modeInCall, playInCall, mediaButton, extraFlagOne, extraFlagTwo, notifyWeather, angelMode,pedometer,alarm;

    private PreferenceHelper prefs;

    public FeatureSwitches(Context context) {
        prefs = new PreferenceHelper(context, AppSettings.getInstance().getSettingsName(), 0);
        // Defaults apply when a key is absent: voice is on and every other loaded flag is off.
        useVoice = prefs.getBoolean("isUseVoice", true);
        modeInCall = prefs.getBoolean("isModeInCall", false);
        notifyWeather = prefs.getBoolean("isNotifyWeather", false);
        playInCall = prefs.getBoolean("isPlayInCall", false);
        mediaButton = prefs.getBoolean("isMediaButton", false);
        angelMode = prefs.getBoolean("isAngelMode", false);
        pedometer = prefs.getBoolean("isPedometer", false);
        alarm = prefs.getBoolean("isAlarm", false);
    }

    public void setNotifyWeather(boolean on) {
        prefs.put("isNotifyWeather", on);
        notifyWeather = on;
    }

    public boolean isNotifyWeather() {
        // Returns false until the key has been stored once; after that it returns the cached
        // value, which setNotifyWeather keeps current.
        if (prefs.contains("isNotifyWeather")) {
            return notifyWeather;
        } else {
            return false;
        }
    }

    /**
     * 是否选中
     */
    public boolean isSwitchOn(String key) {
        // Reads the store on every call rather than a cached field, so it reflects saveSwitch for
        // any key. For an absent key, PreferenceHelper decides the result.
        return prefs.getBoolean(key);
    }

    /**
     * 保存开关状态
     */
    public boolean saveSwitch(String key, boolean isOpen) {
        // saved is PreferenceHelper's put result, returned unchanged.
        boolean saved = prefs.put(key, isOpen);
        // The cached copy must follow the store: isAngelMode is read right after a switch is saved.
        if ("isAngelMode".equals(key)) {
            angelMode = isOpen;
        }
        return saved;
    }

    public void setUseVoice(boolean open) {
        prefs.put("isUseVoice", open);
        useVoice = open;
    }

    public boolean isUseVoice() {
        // Until "isUseVoice" is stored this is the constructor's default, true.
        return useVoice;
    }

    public void setModeInCall(boolean open) {
        prefs.put("isModeInCall", open);
        modeInCall = open;
    }

    public boolean isModeInCall() {
        // Uses the same contains guard as isNotifyWeather.
        if (prefs.contains("isModeInCall")) {
            return modeInCall;
        } else {
            return false;
        }
    }

    public void setPlayInCall(boolean open) {
        prefs.put("isPlayInCall", open);
        playInCall = open;
    }

    public boolean isPlayInCall() {
        // Uses the same contains guard: false until isPlayInCall has been stored.
        if (prefs.contains("isPlayInCall")) {
            return playInCall;
        } else {
            return false;
        }
    }

    public void setMediaButton(boolean open) {
        prefs.put("isMediaButton", open);
        mediaButton = open;
    }

    public boolean isMediaButton() {
        // Uses the same contains guard: false until isMediaButton has been stored.
        if (prefs.contains("isMediaButton")) {
            return mediaButton;
        } else {
            return false;
        }
    }

    public void setAngelMode(boolean open) {
        prefs.put("isAngelMode", open);
        angelMode = open;
    }

    public boolean isAngelMode() {
        // The cached value is loaded by the constructor and kept current by setAngelMode and by
        // saveSwitch with the isAngelMode key.
        return angelMode;
    }

    public boolean isExtraFlagOne() {
        return extraFlagOne;
    }

    public void setPedometer(boolean open) {
        prefs.put("isPedometer", open);
        pedometer = open;
    }

    public boolean isPedometer() {
        // The cached value is loaded at construction and updated by setPedometer.
        return pedometer;
    }

    public boolean isAlarm() {
        // Loaded from isAlarm at construction; no method in this class changes it.
        return alarm;
    }

    public boolean isExtraFlagTwo() {
        return extraFlagTwo;
    }
}
