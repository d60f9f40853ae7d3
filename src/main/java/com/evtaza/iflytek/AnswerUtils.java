/*
 * Builds an Answer with the given type and text; UnderstandResponseHelper passes "T" for plain
 * text.
 */
package com.evtaza.iflytek;

import com.evtaza.iflytek.model.Answer;

public class AnswerUtils {

    public static Answer createAnswer(String type, String text) {
        Answer answer = new Answer();
        answer.setType(type);
        answer.setText(text);
        return answer;
    }
}
