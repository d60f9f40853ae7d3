package com.evtaza.iflytek.model;

/**
 * The answer part of an understanding result: its type ("T" for text) and its text.
 */
public class Answer {

    private String type;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
