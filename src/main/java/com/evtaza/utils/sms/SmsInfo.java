package com.evtaza.utils.sms;

/**
 * One text message: the other side's address (number), that number's contact name (null when it
 * is not a contact) and the text.
 */
public class SmsInfo {

    private final String address;
    private final String name;
    private final String body;

    public SmsInfo(String address, String name, String body) {
        this.address = address;
        this.name = name;
        this.body = body;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public String getContent() {
        return getBody();
    }
}
