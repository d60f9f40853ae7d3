package com.evtaza.preference;

import android.content.Context;

import com.evtaza.preferences.SharedPreferencesUtils;

/**
 * A SharedPreferencesUtils whose boolean puts are written at once and tell whether they were.
 */
public class PreferenceHelper extends SharedPreferencesUtils {

    public PreferenceHelper(Context context, String name, int mode) {
        super(context, name, mode);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean put(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}
