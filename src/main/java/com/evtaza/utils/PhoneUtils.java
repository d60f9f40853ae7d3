package com.evtaza.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

/**
 * Calls a number, and tells whether a call is going on.
 */
public class PhoneUtils {

    /**
     * Dials the number straight away (needs the CALL_PHONE permission).
     */
    public static void call(String number) {
        Context context = ResourceUtils.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True while the phone rings or is in a phone call. The earpiece mode of AudioModeManager
     * (MODE_IN_COMMUNICATION) does not count.
     */
    public static boolean isInCall() {
        AudioManager audioManager = (AudioManager) ResourceUtils.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        int mode = audioManager.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE;
    }
}
