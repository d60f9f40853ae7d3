/*
 * Reads one row per phone number, sorted by display name, and folds the rows into one ContactInfo
 * per contact id in a map that keeps the order each id is first seen. A contact's name and photo
 * come from its first row, and later rows only add numbers. Both the cursor and each photo stream
 * are closed in finally blocks.
 */
package com.evtaza.utils.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import com.evtaza.utils.log.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's contacts that have a number, through ContactsContract.
 */
public class ContactProvider {

    /**
     * This order fixes the column indexes 0 to 3 that getContacts reads, so reordering it breaks
     * those reads.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID
    };

    /**
     * One ContactInfo per contact, in name order, with all its numbers. Without the contacts
     * permission the list is empty.
     */
    public static ArrayList<ContactInfo> getContacts(Context context) {
        // Insertion order keeps the query's name order, because each contact enters the map at its
        // first row.
        Map<Long, ContactInfo> contacts = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        } catch (SecurityException e) {
            Logger.warn("no permission to read contacts");
            return new ArrayList<>();
        }
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // A contact with two numbers gives two rows with the same id: the first row builds
                // the ContactInfo, and the second finds it here and only adds its number.
                ContactInfo info = contacts.get(id);
                if (info == null) {
                    info = new ContactInfo(id, cursor.getString(1));
                    // Only a positive photo id leads to a photo read.
                    if (cursor.getLong(3) > 0) {
                        info.setPhoto(loadPhoto(resolver, id));
                    }
                    contacts.put(id, info);
                }
                String number = cursor.getString(2);
                // Null numbers and exact repeats of a string already listed are skipped, but the
                // same number written differently counts as a new one.
                if (number != null && !info.getPhoneNumbers().contains(number)) {
                    info.getPhoneNumbers().add(number);
                }
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(contacts.values());
    }

    private static Bitmap loadPhoto(ContentResolver resolver, long contactId) {
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        // With no photo stream for the contact, the photo is null.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
