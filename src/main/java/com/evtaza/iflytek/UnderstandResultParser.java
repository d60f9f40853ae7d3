package com.evtaza.iflytek;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.iflytek.cloud.UnderstanderResult;

/**
 * Turns the understanding service's result (its JSON text) into an UnderstandResponse.
 */
public class UnderstandResultParser {

    /**
     * Returns null for a missing or empty result and for text that is not a result of the service.
     */
    public static UnderstandResponse parse(UnderstanderResult result) {
        if (result == null || result.getResultString() == null || result.getResultString().trim().isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(result.getResultString(), UnderstandResponse.class);
        } catch (JsonParseException e) {
            Logger.debug("understander result not parsed: " + e.getMessage());
            return null;
        }
    }
}
