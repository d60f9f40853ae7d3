/*
 * Event carrying a key-value map that is created on first put; values are read back converted to a
 * requested class through JsonUtils.fromObject.
 */
package com.normevia.withu.event;

import com.evtaza.utils.MapUtils;
import com.evtaza.utils.JsonUtils;

import java.util.HashMap;

public class DefaultEvent {
    private HashMap<String, Object> dataMap;

    public <T> T getData(String key, Class<T> clazz) {
        // A null or empty map gives null for every key without calling the converter.
        return MapUtils.isEmpty(dataMap) ? null : JsonUtils.fromObject(dataMap.get(key), clazz);
    }

    public void putData(String key, Object value) {
        if (MapUtils.isEmpty(dataMap)) {
            dataMap = new HashMap<>();
        }
        dataMap.put(key, value);
    }
}
