// Plain stand-in for the Baidu speech wake-up SDK (com.baidu.speech), a host service that cannot be had here
// (no microphone, no wake-word engine).
package com.baidu.speech.asr;

/**
 * Names of the wake-up engine's commands and events.
 */
public final class SpeechConstant {
    /** Commands sent to the engine. */
    public static final String WAKEUP_START = "wp.start";
    public static final String WAKEUP_STOP = "wp.stop";
    /** Events: ready to listen; a wake word was heard (params {"errorCode":0,"word":"..."}); an error; stopped. */
    public static final String CALLBACK_EVENT_WAKEUP_READY = "wp.ready";
    public static final String CALLBACK_EVENT_WAKEUP_SUCCESS = "wp.data";
    public static final String CALLBACK_EVENT_WAKEUP_ERROR = "wp.error";
    public static final String CALLBACK_EVENT_WAKEUP_STOPED = "wp.exit";

    private SpeechConstant() {
    }
}
