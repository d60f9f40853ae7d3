package com.evtaza.iflytek;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.iflytek.cloud.UnderstanderResult;

/**
 * Parses the service's results (as UnderstandResultParser) and builds local ones.
 */
public class UnderstandResponseHelper {

    public static UnderstandResponse parse(UnderstanderResult result) {
        return UnderstandResultParser.parse(result);
    }

    /**
     * A successful chat answer made here: the text asked and the text answered.
     */
    public static UnderstandResponse create(String text, String answer) {
        UnderstandResponse response = new UnderstandResponse();
        response.setRc("0");
        response.setService("chat");
        response.setOperation("ANSWER");
        response.setText(text);
        response.setAnswer(AnswerUtils.createAnswer("T", answer));
        return response;
    }
}
