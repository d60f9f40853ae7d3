package com.evtaza.utils;

import com.evtaza.iflytek.manager.IflytekManager;

/**
 * Pauses the background listening (IflytekManager.startListening) while a screen listens by itself,
 * and resumes it afterwards.
 */
public class RecognizerManager {

    private static RecognizerManager instance;

    private boolean paused;

    public static RecognizerManager getInstance() {
        if (instance == null) {
            instance = new RecognizerManager();
        }
        return instance;
    }

    /**
     * Cancels the session that is hearing speech, if any; resume starts the background one again.
     */
    public void pause() {
        IflytekManager manager = IflytekManager.getInstance();
        if (manager.getRecognizer().isListening() || manager.getUnderstander().isUnderstanding()) {
            manager.cancel();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            IflytekManager.getInstance().restartListening();
        }
    }

    /**
     * Cancels the session hearing speech; resume then starts nothing.
     */
    public void stop() {
        paused = false;
        IflytekManager.getInstance().cancel();
    }
}
