/*
 * A callback that reports load progress for an id and view as progress out of max.
 */
package com.evtaza.imagelib.loader;

import android.view.View;

public interface ProgressListener {
    void onProgressUpdate(String id, View view, int progress, int max);
}
