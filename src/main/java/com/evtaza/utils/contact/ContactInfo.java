package com.evtaza.utils.contact;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact of the phone: name, phone numbers and thumbnail photo (null when it has none).
 */
public class ContactInfo {

    private final long id;
    private final String name;
    private final List<String> phoneNumbers = new ArrayList<>();
    private Bitmap photo;

    public ContactInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    void setPhoto(Bitmap photo) {
        this.photo = photo;
    }
}
