package com.normevia.launcher.collection;

import android.content.Intent;

/**
 * The intent that hands a text to a share target (the launchable's component is set by the
 * caller).
 */
public class ShareIntentHelper {

    public static Intent getShareIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
