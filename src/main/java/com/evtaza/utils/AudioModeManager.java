package com.evtaza.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes the app's sound: normal (loudspeaker, or a plugged headset), headset, or the earpiece
 * ("receiver", as in a call). Callbacks are asked to update their mode when a phone call starts
 * (watched on Android 12 and later).
 */
public class AudioModeManager {

    public interface Callback {
        void updateSpeechMode();
    }

    private static AudioModeManager instance;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private boolean watching;

    public static synchronized AudioModeManager getInstance() {
        if (instance == null) {
            instance = new AudioModeManager();
        }
        return instance;
    }

    private AudioManager audioManager() {
        return (AudioManager) ResourceUtils.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (!watching && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            watching = true;
            audioManager().addOnModeChangedListener(ResourceUtils.getInstance().getContext().getMainExecutor(),
                    new AudioManager.OnModeChangedListener() {
                        @Override
                        public void onModeChanged(int mode) {
                            if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE) {
                                for (Callback c : callbacks) {
                                    c.updateSpeechMode();
                                }
                            }
                        }
                    });
        }
    }

    public void setNormalMode() {
        AudioManager audioManager = audioManager();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * A plugged headset takes the sound by itself in the normal mode.
     */
    public void setHeadsetMode() {
        setNormalMode();
    }

    public void setReceiverMode() {
        AudioManager audioManager = audioManager();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }
}
