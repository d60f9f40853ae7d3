package com.evtaza.iflytek.model;

/**
 * The web page an understanding result points at.
 */
public class WebPage {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
