// Plain stand-in for the Baidu speech wake-up SDK (com.baidu.speech), a host service that cannot be had here
// (no microphone, no wake-word engine).
package com.baidu.speech;

/**
 * Gets the engine's events (names in SpeechConstant); params is a JSON text.
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
