// Plain stand-in for the Tencent MID SDK (com.tencent.mid), a host service that cannot be had here; it
// lets the SDK's own MidStorageBase in the tree compile, and records nothing.
package com.tencent.mid.api;

import android.content.Context;

/**
 * The MID service: a saved MID is dropped.
 */
public class MidApi {
    private static final MidApi INSTANCE = new MidApi();

    private MidApi() {
    }

    public static MidApi getInstance(Context context) {
        return INSTANCE;
    }

    public void saveMid(String mid) {
    }
}
