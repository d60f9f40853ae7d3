/*
 * A callback for a single image load, told when loading a url into a view starts, completes with a
 * bitmap, fails with a message, or is cancelled.
 */
package com.evtaza.imagelib.loader;

import android.graphics.Bitmap;
import android.view.View;

public interface DisplayListener {
    void onLoadingStarted(String url, View view);

    void onLoadingComplete(String url, View view, Bitmap bitmap);
    void onLoadingFailed(String url, View view, String msg);
    void onLoadingCancelled(String url, View view);
}
