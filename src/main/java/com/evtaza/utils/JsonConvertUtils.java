package com.evtaza.utils;

import android.content.Intent;
import android.os.Bundle;

import com.evtaza.utils.log.Logger;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug-logs an object as JSON. An Intent is logged as its action, data, component and extras.
 */
public class JsonConvertUtils {

    private static final Gson GSON = new Gson();

    public static void logJson(Object object) {
        String text;
        try {
            text = GSON.toJson(object instanceof Intent ? describe((Intent) object) : object);
        } catch (RuntimeException e) {
            // a value Gson cannot walk: log it as text, logging must not fail the caller
            text = String.valueOf(object);
        }
        Logger.debug(text);
    }

    private static Map<String, Object> describe(Intent intent) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("action", intent.getAction());
        map.put("data", intent.getDataString());
        map.put("component", intent.getComponent() == null ? null : intent.getComponent().flattenToString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Map<String, String> values = new LinkedHashMap<>();
            for (String key : extras.keySet()) {
                values.put(key, String.valueOf(extras.get(key)));
            }
            map.put("extras", values);
        }
        return map;
    }
}
