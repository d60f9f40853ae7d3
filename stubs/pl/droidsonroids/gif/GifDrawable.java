/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable of android-gif-drawable. The real library is served,
 * but it decodes through its own native code, which Robolectric cannot load, and its relinker
 * dependency is not served. This keeps only what ThemeManager calls: open a GIF from a file
 * descriptor, give a frame, here the first one, decoded with the platform's BitmapFactory, and
 * recycle.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;
import java.io.IOException;

public class GifDrawable {
    private final Bitmap frame;

    public GifDrawable(FileDescriptor fd) throws IOException {
        frame = BitmapFactory.decodeFileDescriptor(fd);
        if (frame == null) {
            throw new IOException("not a decodable GIF");
        }
    }

    public Bitmap getCurrentFrame() {
        return frame;
    }

    /**
     * The real one frees the native decoder; the frame it hands out is a copy and stays usable,
     * so here there is nothing to free.
     */
    public void recycle() {
    }
}
