package com.normevia.withu.jobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The host's contacts: a contacts provider holding the phone rows added with {@link #add}, as the phone's contacts
 * app would have them.
 */
public class HostContacts extends ContentProvider {
    private static final java.util.List<Object[]> ROWS = new java.util.ArrayList<>();

    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
    }

    public static void add(long id, String name, String number) {
        ROWS.add(new Object[]{id, name, number, 0L});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
        MatrixCursor cursor = new MatrixCursor(projection == null ? columns : projection);
        for (Object[] row : ROWS) {
            Object[] values = new Object[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row[java.util.Arrays.asList(columns).indexOf(cursor.getColumnName(i))];
            }
            cursor.addRow(values);
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
