package com.evtaza.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /**
     * Offers the text to the apps that take shared text, through the system chooser.
     */
    public static void shareText(String text) {
        Context context = ResourceUtils.getInstance().getContext();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
