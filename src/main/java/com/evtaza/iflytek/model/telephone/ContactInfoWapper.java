/*
 * Pairs a ContactInfo with the title, content and icon passed to the DataWarpper constructor;
 * getContactInfo returns the stored reference, null included.
 */
package com.evtaza.iflytek.model.telephone;

import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.utils.contact.ContactInfo;

/**
 * A result row standing for a contact.
 */
public class ContactInfoWapper extends DataWarpper {

    private ContactInfo contactInfo;

    public ContactInfoWapper(ContactInfo contactInfo, String title, CharSequence content, Object icon) {
        super(title, content, icon);
        this.contactInfo = contactInfo;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }
}
