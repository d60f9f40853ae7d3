package com.normevia.launcher.model.wisdom;

/**
 * The daily sentence of the iCiba service (open.iciba.com/dsapi); note is its Chinese text.
 */
public class WisdomICiBa {

    private String note;

    public String getNote() {
        return note;
    }
}
