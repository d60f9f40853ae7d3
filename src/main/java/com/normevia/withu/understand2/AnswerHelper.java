/*
 * Lazily created singleton that builds text answers of type "T" and picks, from understanding
 * results, the first one with operation ANSWER and service chat or openQA; it yields null for a
 * null or empty array or when none matches.
 */
package com.normevia.withu.understand2;

import com.evtaza.iflytek.model.Answer;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ArrayUtils;

public class AnswerHelper {

    private static AnswerHelper instance;

    public static AnswerHelper getInstance() {
        if (instance == null) {
            instance = new AnswerHelper();
        }
        return instance;
    }

    public Answer createTextAnswer(String text){
        Answer answer = new Answer();
        answer.setText(text);
        answer.setType("T");
        return answer;
    }

    public UnderstandResponse pickChatResponse(UnderstandResponse[] responses){
        UnderstandResponse response = null;
        if(!ArrayUtils.isEmpty(responses)){
            for (UnderstandResponse r:responses) {

                // Operation and service must be non-null, since a switch on a null String throws
                // NullPointerException.
                switch(r.getOperation()){
                    case "ANSWER":
                        switch(r.getService()){
                            case "chat":
                                return r;
                            case "openQA":
                                return r;
                        }
                        break;
                }
            }
        }

        return response;
    }

}
