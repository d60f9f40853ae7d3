package com.evtaza.utils;

import android.os.Handler;

public class HandlerUtils {

    /**
     * Sends an empty message with that what; nothing when there is no handler.
     */
    public static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
