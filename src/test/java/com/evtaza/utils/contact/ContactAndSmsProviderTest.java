/*
 * Runs ContactProvider and SmsProvider against one ContentProvider class, Phone, registered under
 * both the contacts authority and "sms", that answers every query with fixed rows. The checks pin
 * that contact rows group by contact id and that repeated numbers collapse to one. They also pin
 * that each SMS sender is named through the phone lookup path, and that an unknown sender stays
 * unnamed.
 */
package com.evtaza.utils.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evtaza.utils.sms.SmsInfo;
import com.evtaza.utils.sms.SmsProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactAndSmsProviderTest {

    /** The phone's contacts and messages: phone rows, the phone lookup, and the SMS inbox. */
    public static class Phone extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are the caller's projection, so each row's values are taken in
            // the order the caller asked for them.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI under the "sms" authority gets the same two messages, newest first; that row
            // order is the order the list must keep.
            if ("sms".equals(uri.getAuthority())) {
                cursor.addRow(new Object[]{"10086", "newest"});
                cursor.addRow(new Object[]{"13800000000", "hello"});
            } else if (uri.getPath().startsWith("/phone_lookup/")) {
                if ("13800000000".equals(uri.getLastPathSegment())) {
                    cursor.addRow(new Object[]{"Zhang San"});
                }
            } else {
                // Every other query is the phone table: contact 2 has three number rows, one of
                // them repeated, which must fold into one entry with two numbers.
                cursor.addRow(new Object[]{1L, "Li Si", "111", 0L});
                cursor.addRow(new Object[]{2L, "Zhang San", "13800000000", 0L});
                cursor.addRow(new Object[]{2L, "Zhang San", "222", 0L});
                cursor.addRow(new Object[]{2L, "Zhang San", "222", 0L});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Both providers must be registered before each test, since the contacts list and the SMS
        // naming both query through the content resolver.
        Robolectric.setupContentProvider(Phone.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Phone.class, "sms");
    }

    @Test
    public void contactsComeOncePerPersonWithEachNumberOnce() {
        List<ContactInfo> contacts = ContactProvider.getContacts(RuntimeEnvironment.getApplication());

        // Four phone rows with two contact ids give two contacts.
        assertEquals(2, contacts.size());
        assertEquals("Li Si", contacts.get(0).getName());
        assertEquals(Arrays.asList("111"), contacts.get(0).getPhoneNumbers());
        assertEquals("Zhang San", contacts.get(1).getName());
        // The repeated 222 appears once, and the numbers keep their row order.
        assertEquals(Arrays.asList("13800000000", "222"), contacts.get(1).getPhoneNumbers());
    }

    @Test
    public void messagesKeepTheirOrderAndNameTheSenderFromTheContacts() {
        List<SmsInfo> messages = SmsProvider.getSmsList(RuntimeEnvironment.getApplication());

        assertEquals(2, messages.size());
        assertEquals("10086", messages.get(0).getAddress());
        // 10086 has no lookup match, so its name is null rather than the number itself.
        assertNull(messages.get(0).getName());
        assertEquals("newest", messages.get(0).getBody());
        // 13800000000 is found through the phone lookup path, giving that contact's display name.
        assertEquals("Zhang San", messages.get(1).getName());
        assertEquals("hello", messages.get(1).getBody());
    }
}
