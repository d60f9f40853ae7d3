/*
 * Callback that delivers an int result together with a lazily created, insertion-ordered key/value
 * Params bag.
 */
package com.normevia.launcher.dialog;

import java.util.LinkedHashMap;

public interface WidgetEditListener {
    void onResult(int result, WidgetEditListener.Params params);

    class Params {
        LinkedHashMap<String, Object> values;

        /**
         * Returns null before any put or for an absent key; otherwise it returns the stored object
         * cast to T.
         */
        public <T> T get(String key, Class<T> clazz) {
            if (values == null) {
                return null;
            }
            return (T) values.get(key);
        }

        /**
         * The map is created on the first put, and a repeated key replaces its value but keeps its
         * original position.
         */
        public void put(String key, Object value) {
            if (values == null) {
                values = new LinkedHashMap<String, Object>();
            }

            values.put(key, value);
        }
    }


}
