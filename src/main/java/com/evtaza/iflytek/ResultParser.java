/*
 * Delegates to UnderstandResultParser, so it also returns null for empty or unparsable results.
 */
package com.evtaza.iflytek;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.iflytek.cloud.UnderstanderResult;

/**
 * The same parsing as UnderstandResultParser.
 */
public class ResultParser {

    public static UnderstandResponse parse(UnderstanderResult result) {
        return UnderstandResultParser.parse(result);
    }
}
