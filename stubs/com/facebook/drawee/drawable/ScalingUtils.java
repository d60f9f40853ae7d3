// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). The scale types the callers use, shown through ImageView's own scale types.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

        public final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }
    }
}
