// Plain stand-in for the Tencent MID SDK (com.tencent.mid), a host service that cannot be had here; it
// lets the SDK's own MidStorageBase in the tree compile, and records nothing.
package com.tencent.mid.api;

/**
 * A MID as stored: toString() gives the stored text, parse(String) reads it back.
 */
public class MidEntity {
    private String mid;

    public String getMid() {
        return mid;
    }

    public static MidEntity parse(String text) {
        if (text == null) {
            return null;
        }
        MidEntity entity = new MidEntity();
        entity.mid = text;
        return entity;
    }

    @Override
    public String toString() {
        return mid == null ? "" : mid;
    }
}
