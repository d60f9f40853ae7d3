/*
 * Key-value payload for events, backed by a LinkedHashMap that keeps keys in insertion order. Each
 * reader tests the map for null first and returns false or null when no data has been put.
 */
package com.normevia.launcher.event;

import java.util.LinkedHashMap;
import java.util.List;

public class LauncherEventData {

    // created lazily on the first putData
    LinkedHashMap<String, Object> map;

    public boolean containsKey(String key) {
        return map != null && map.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String key) {
        return map != null && map.containsKey(key) ? (T) map.get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getDataList(String key) {
        // Unlike getData, this skips containsKey, but a missing key still gives null through get.
        // A wrong element type fails only when an element is used as T.
        return map != null ? (List<T>) map.get(key) : null;
    }

    public void putData(String key, Object data) {
        if (map == null) map = new LinkedHashMap<>();
        map.put(key, data);
    }
}
