// Plain stand-in for the Tencent MID SDK (com.tencent.mid), a host service that cannot be had here; it
// lets the SDK's own MidStorageBase in the tree compile, and records nothing.
package com.tencent.mid.util;

/**
 * Helpers of the storage: values are stored as they are (no encoding).
 */
public class Util {
    private static final Logger LOGGER = new Logger();

    private Util() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static String encode(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
