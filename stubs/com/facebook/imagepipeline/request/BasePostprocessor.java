// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Turns the decoded image into the one shown; the pipeline calls process on its own decode of the
// source and shows the returned bitmap (a null result fails the load). Postprocessed images are not kept in
// the memory cache.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

public abstract class BasePostprocessor {

    public abstract CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory);

    public String getName() {
        return getClass().getName();
    }
}
