/*
 * Wraps one SharedPreferences file opened by name, in private mode unless a mode is given. Getters
 * fall back to a default when the key is missing: getInt uses 0 and getString uses null when no
 * default is passed. putInt, putString and put commit through apply, which returns before the
 * write reaches disk.
 */
package com.evtaza.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file: typed getters with defaults and puts that store a value by its
 * type.
 */
public class SharedPreferencesUtils {

    /**
     * Protected so subclasses can read and edit the same file directly.
     */
    protected final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context, String name) {
        this(context, name, Context.MODE_PRIVATE);
    }

    public SharedPreferencesUtils(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * Returns a boxed Long made from the primitive result, so it is never null.
     */
    public Long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String under its own type; any other value (or
     * null) is stored as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type ends up here: a Double 2.5 is stored as the string "2.5". A null
            // value is passed to putString as null, which the editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
