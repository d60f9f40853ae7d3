// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). What a SimpleDraweeView shows: the placeholder with its scale type until the image is set, then the
// image with its own scale type, faded in when it did not come from the memory cache.
package com.facebook.drawee.generic;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final Resources resources;
    private final int fadeDuration;
    private final Drawable placeholderImage;
    private final ScalingUtils.ScaleType placeholderImageScaleType;
    private final ScalingUtils.ScaleType actualImageScaleType;
    private ImageView view;
    private Bitmap image;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        resources = builder.resources;
        fadeDuration = builder.fadeDuration;
        placeholderImage = builder.placeholderImage;
        placeholderImageScaleType = builder.placeholderImageScaleType;
        actualImageScaleType = builder.actualImageScaleType;
    }

    /** Called by SimpleDraweeView.setHierarchy: the view shows this hierarchy from now on. */
    public void attach(ImageView view) {
        this.view = view;
        show(false);
    }

    /** Shows the image; immediate (a memory cache hit) skips the fade. */
    public void setImage(Bitmap image, boolean immediate) {
        this.image = image;
        show(!immediate);
    }

    /** Back to the placeholder. */
    public void reset() {
        image = null;
        show(false);
    }

    private void show(boolean fade) {
        if (view == null) {
            return;
        }
        if (image == null) {
            view.setScaleType(placeholderImageScaleType.imageViewScaleType);
            view.setImageDrawable(placeholderImage);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(resources, image);
        view.setScaleType(actualImageScaleType.imageViewScaleType);
        view.setImageDrawable(drawable);
        if (fade && fadeDuration > 0) {
            ObjectAnimator.ofInt(drawable, "alpha", 0, 255).setDuration(fadeDuration).start();
        }
    }
}
