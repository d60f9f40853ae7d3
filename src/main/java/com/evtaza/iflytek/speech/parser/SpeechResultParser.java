package com.evtaza.iflytek.speech.parser;

import com.evtaza.utils.log.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the text out of a dictation result. The result lists the words heard ("ws"), each with its
 * candidates ("cw"), best first: {"sn":1,"ls":true,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}.
 */
public class SpeechResultParser {

    /**
     * Joins the best candidate of each word; "" for an empty or unreadable result.
     */
    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        if (json == null || json.trim().isEmpty()) {
            return "";
        }
        try {
            JsonArray words = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("ws");
            if (words == null) {
                return "";
            }
            for (JsonElement word : words) {
                JsonArray candidates = word.getAsJsonObject().getAsJsonArray("cw");
                if (candidates != null && candidates.size() > 0) {
                    JsonObject best = candidates.get(0).getAsJsonObject();
                    if (best.has("w")) {
                        text.append(best.get("w").getAsString());
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger.debug("dictation result not parsed: " + e.getMessage());
            return "";
        }
        return text.toString();
    }
}
