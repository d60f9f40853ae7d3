/*
 * A Robolectric content provider that stands in for the host's contact and SMS providers. Tests
 * call install to register it under both authorities and clear its static lists, then fill them
 * with addContact and addMessage. query checks the read permission that matches the authority,
 * then builds a MatrixCursor whose columns follow the caller's projection, filling each row
 * through row. Messages come back newest first, a phone lookup returns only the contacts whose
 * number has the same digits, and any other contacts URI returns every contact sorted by name.
 */
package com.normevia.launcher;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's contacts and messages, as a phone's providers hold them: phone numbers of contacts
 * (content://com.android.contacts/data/phones, and the phone lookup, which compares the digits) and text messages (content://sms). Like the
 * host, each answers only an app that holds READ_CONTACTS or READ_SMS and throws SecurityException otherwise.
 */
public class HostContacts extends ContentProvider {
    /**
     * Static, so the two registered instances, one for contacts and one for sms, read the same
     * rows. query reads each array by position, in the order the trailing comment gives.
     */
    private static final List<String[]> PHONES = new ArrayList<>();   // contact id, name, number
    private static final List<String[]> MESSAGES = new ArrayList<>(); // address, body

    /** Registers the providers with the host and empties them. */
    public static void install() {
        // The lists are static and outlive a test, so they are cleared first; otherwise rows left
        // by an earlier test would show up in this one.
        PHONES.clear();
        MESSAGES.clear();
        // The same class is registered once per authority, and query tells the two instances apart
        // only by uri.getAuthority().
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(HostContacts.class, "sms");
    }

    public static void addContact(long id, String name, String number) {
        PHONES.add(new String[]{String.valueOf(id), name, number});
    }

    public static void addMessage(String address, String body) {
        // Inserting at index 0 makes query return messages newest first; calling addMessage("a",
        // "1") then addMessage("b", "2") yields "2" before "1".
        MESSAGES.add(0, new String[]{address, body});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the authority chooses between messages and contacts; for sms the path is never
        // looked at.
        boolean sms = "sms".equals(uri.getAuthority());
        String permission = sms ? Manifest.permission.READ_SMS : Manifest.permission.READ_CONTACTS;
        // The permission check comes before anything else, so a caller without the permission gets
        // SecurityException even when the lists are empty.
        if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + uri + " requires " + permission);
        }
        // A null projection gets the four contact columns. On an sms query that means the address
        // lands under NUMBER and the body is dropped.
        if (projection == null) {
            projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        if (sms) {
            for (String[] message : MESSAGES) {
                cursor.addRow(row(projection, null, null, message[0], message[1]));
            }
        } else if (uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString())) {
            for (String[] phone : PHONES) {
                // Both sides keep only their digits, so "+1 (555) 010-2000" and "15550102000" both
                // become "15550102000" and match. Every matching contact is added, duplicates
                // included.
                if (phone[2].replaceAll("\\D", "").equals(uri.getLastPathSegment().replaceAll("\\D", ""))) {
                    cursor.addRow(row(projection, phone[0], phone[1], phone[2], null));
                }
            }
        } else {
            // The sort runs on a copy, so the stored insertion order stays unchanged.
            // String.compareTo is case-sensitive, so "Zoe" sorts before "adam".
            List<String[]> sorted = new ArrayList<>(PHONES);
            sorted.sort((a, b) -> a[1].compareTo(b[1]));
            for (String[] phone : sorted) {
                cursor.addRow(row(projection, phone[0], phone[1], phone[2], null));
            }
        }
        return cursor;
    }

    /**
     * Fills each projected column from the given values and leaves unknown columns null. NUMBER
     * and ADDRESS share one slot, so a contact row also answers the address column and a message
     * row also answers NUMBER.
     */
    private static Object[] row(String[] projection, String id, String name, String number, String body) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case ContactsContract.CommonDataKinds.Phone.CONTACT_ID:
                    row[i] = id;
                    break;
                case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                    row[i] = name;
                    break;
                case ContactsContract.CommonDataKinds.Phone.NUMBER:
                case Telephony.Sms.ADDRESS:
                    row[i] = number;
                    break;
                case Telephony.Sms.BODY:
                    row[i] = body;
                    break;
                // Every row reports photo id 0.
                case ContactsContract.CommonDataKinds.Phone.PHOTO_ID:
                    row[i] = 0L;
                    break;
                default:
                    row[i] = null;
            }
        }
        return row;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * All writes throw, so the provider can only be read.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
