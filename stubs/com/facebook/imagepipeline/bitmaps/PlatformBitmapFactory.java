// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Makes the bitmaps a postprocessor draws into.
package com.facebook.imagepipeline.bitmaps;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

public class PlatformBitmapFactory {

    public CloseableReference<Bitmap> createBitmap(int width, int height) {
        return CloseableReference.of(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }
}
