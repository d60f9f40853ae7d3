package com.evtaza.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Gson conversions between objects and JSON text.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or empty text, or text that is not JSON of clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Turns an object (e.g. a map read back from JSON) into an instance of clazz by way of its
     * JSON tree.
     */
    public static <T> T fromObject(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        if (clazz.isInstance(object)) {
            return clazz.cast(object);
        }
        return GSON.fromJson(GSON.toJsonTree(object), clazz);
    }

    public static ArrayList<String> jsonToList(String json) {
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * type is the list's full type, e.g. new TypeToken&lt;ArrayList&lt;X&gt;&gt;(){}.getType().
     */
    public static <T> ArrayList<T> jsonToListWithType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The JSON text of one field of the object, or null when it has no such field.
     */
    public static String getJsonField(Object object, String field) {
        JsonElement tree = GSON.toJsonTree(object);
        if (!tree.isJsonObject() || !tree.getAsJsonObject().has(field)) {
            return null;
        }
        return tree.getAsJsonObject().get(field).toString();
    }
}
