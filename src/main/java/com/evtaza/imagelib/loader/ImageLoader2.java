/*
 * A contract for an image-loading backend. It covers synchronous and listener-driven loads,
 * showing images in an ImageView by url, resource or cached entry, cancelling, pausing and
 * resuming work, and managing memory and disk cache entries. The two default methods are built
 * only on displayResource and displayImage.
 */
package com.evtaza.imagelib.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader2 {
    public Bitmap loadImageSync(String url);

    public void clearCache();

    public void cancelDisplay(ImageView target);

    void displayResource(ImageView target, Integer id);

    void displayImage(ImageView target, String url);

    void loadImage(String url, DisplayListener displayListener, ProgressListener progressListener);

    File getDiskCacheFile(String url);

    void pause();

    void displayCached(ImageView target, String url);

    void resume();

    void removeFromCache(String url);

    /** Shows the drawable resource resId. */
    default void display(ImageView target, int resId) {
        // The int is boxed to an Integer for displayResource.
        displayResource(target, resId);
    }

    /** Shows the image file at path. */
    default void displayFile(ImageView target, String path) {
        // The path is turned into a file URI string, so displayImage gets a file URI rather than a
        // bare path.
        displayImage(target, Uri.fromFile(new File(path)).toString());
    }
}
