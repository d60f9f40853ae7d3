/*
 * Event that pairs a command code (doWhat) with a text; both are set at construction and can be
 * changed later through setters.
 */
package com.normevia.withu.event;

public class DoWhatEvent {
    private String doWhat;

    private String text;

    public DoWhatEvent(String doWhat, String text) {
        this.doWhat = doWhat;
        this.text = text;
    }

    public String getDoWhat() {
        return doWhat;
    }

    public String getText() {
        return text;
    }

    public void setDoWhat(String doWhat) {
        this.doWhat = doWhat;
    }

    public void setText(String text) {
        this.text = text;
    }
}
