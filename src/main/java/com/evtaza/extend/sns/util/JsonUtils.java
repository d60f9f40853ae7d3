/*
 * Wraps Gson to serialize objects and to parse JSON text into ArrayList results.
 */
package com.evtaza.extend.sns.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Json Util
 */

public class JsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Type type) {
        if (NullStringUtils.isNullString(json)) {
            // Empty text, or a bare or quoted "null", yields null rather than an empty list.
            return null;
        }
        return new Gson().fromJson(json, type);
    }
}
