package com.evtaza.iflytek;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.log.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.iflytek.cloud.UnderstanderResult;

/**
 * Turns the understanding service's result (its JSON text) into an UnderstandResponse.
 */
public class UnderstandResultParser {

    /**
     * Whole numbers inside data.result stay whole ("temp":8 stays 8, not 8.0), as the app turns that
     * result into its own classes (WeatherInfo) by writing it out and reading it back.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    /**
     * Returns null for a missing or empty result and for text that is not a result of the service.
     */
    public static UnderstandResponse parse(UnderstanderResult result) {
        if (result == null || result.getResultString() == null || result.getResultString().trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(result.getResultString(), UnderstandResponse.class);
        } catch (JsonParseException e) {
            Logger.debug("understander result not parsed: " + e.getMessage());
            return null;
        }
    }
}
