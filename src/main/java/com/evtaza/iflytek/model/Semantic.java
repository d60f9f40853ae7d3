package com.evtaza.iflytek.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The semantic part of an understanding result: the slots the service filled from the text, e.g.
 * {"name": "微信"} for an app to open, or a location object for a weather query.
 */
public class Semantic {

    private Map<String, Object> slots;

    public Map<String, Object> getSlots() {
        return slots;
    }

    public void setSlots(Map<String, ?> slots) {
        this.slots = slots == null ? null : new HashMap<String, Object>(slots);
    }

    public void setSlots(String key, String value) {
        if (slots == null) {
            slots = new HashMap<>();
        }
        slots.put(key, value);
    }
}
