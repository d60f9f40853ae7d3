package com.evtaza.utils.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.evtaza.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the phone's text messages through the SMS content provider, opens the messaging app and
 * sends a text.
 */
public class SmsProvider {

    private static final String[] PROJECTION = {Telephony.Sms.ADDRESS, Telephony.Sms.BODY};

    /**
     * Every message, newest first, each with the contact name of its address. Without the SMS
     * permission the list is empty.
     */
    public static ArrayList<SmsInfo> getSmsList(Context context) {
        ArrayList<SmsInfo> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = resolver.query(Telephony.Sms.CONTENT_URI, PROJECTION, null, null, Telephony.Sms.DEFAULT_SORT_ORDER);
        } catch (SecurityException e) {
            Logger.warn("no permission to read messages");
            return list;
        }
        if (cursor == null) {
            return list;
        }
        Map<String, String> names = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                String address = cursor.getString(0);
                if (address != null && !names.containsKey(address)) {
                    names.put(address, lookupName(resolver, address));
                }
                list.add(new SmsInfo(address, address == null ? null : names.get(address), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String lookupName(ContentResolver resolver, String address) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Cursor cursor;
        try {
            cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        } catch (Exception e) {
            // no contacts permission, or no contacts provider
            return null;
        }
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Opens the conversation with the address in the messaging app.
     */
    public static void openSms(Activity activity, String address) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", address, null)));
    }

    /**
     * Opens a new message to the number in the messaging app.
     */
    public static void sendSms(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null)));
    }

    /**
     * Sends the content to the number (split into parts when long); the intent is broadcast for
     * each part once it has been sent.
     */
    public static void sendMessage(Context context, Intent sentIntent, String number, String content) {
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(content);
        ArrayList<PendingIntent> sent = new ArrayList<>();
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, sentIntent, PendingIntent.FLAG_IMMUTABLE);
        for (int i = 0; i < parts.size(); i++) {
            sent.add(pending);
        }
        smsManager.sendMultipartTextMessage(number, null, parts, sent, null);
    }
}
