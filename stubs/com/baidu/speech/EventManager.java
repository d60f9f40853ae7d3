// Plain stand-in for the Baidu speech wake-up SDK (com.baidu.speech), a host service that cannot be had here
// (no microphone, no wake-word engine).
package com.baidu.speech;

/**
 * An engine driven by named commands, answering through its listeners.
 */
public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
