// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). A cache key made of a string; the pipeline keys a download by its URI string.
package com.facebook.cache.common;

public class SimpleCacheKey {
    private final String key;

    public SimpleCacheKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
