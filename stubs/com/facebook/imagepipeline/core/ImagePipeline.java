// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Loads a request on a background thread: file://, res:///id (res://package/id), asset:///path,
// content:// and android.resource:// through Android, http(s) downloaded into the main disk cache first; decodes
// it with BitmapFactory in the configured bitmap config, down to the resize options (by a power-of-two sample
// size when downsampling is on, else scaled after decoding), then runs the postprocessor. Decoded images without a
// postprocessor stay in a memory cache keyed by URI (and resize), which a hit serves at once. While paused, new
// loads wait until resume (memory hits are still served).
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImagePipeline {

    /** Where fetchDecodedImage delivers, on the main thread (or at once, on the caller's, for a memory hit). */
    public interface Callback {
        void onResult(Bitmap bitmap, boolean immediate);

        void onFailure(Throwable throwable);
    }

    private final ImagePipelineConfig config;
    private final FileCache mainFileCache;
    /**
     * In Fresco, images from requests that choose the small-image cache are written here; in this
     * stub every download goes to the main cache, so this one is only ever removed from or
     * cleared.
     */
    private final FileCache smallImageFileCache;
    private final PlatformBitmapFactory bitmapFactory = new PlatformBitmapFactory();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImagePipeline");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<Runnable> pausedLoads = new ArrayList<>();
    private boolean paused;

    ImagePipeline(ImagePipelineConfig config, FileCache mainFileCache, FileCache smallImageFileCache) {
        this.config = config;
        this.mainFileCache = mainFileCache;
        this.smallImageFileCache = smallImageFileCache;
    }

    public void fetchDecodedImage(final ImageRequest request, final Callback callback) {
        final String key = memoryCacheKey(request);
        Bitmap cached = key == null ? null : memoryCache.get(key);
        if (cached != null) {
            callback.onResult(cached, true);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = load(request);
                    if (key != null) {
                        memoryCache.put(key, bitmap);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(bitmap, false);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(t);
                        }
                    });
                }
            }
        };
        synchronized (pausedLoads) {
            if (paused) {
                pausedLoads.add(task);
                return;
            }
        }
        executor.execute(task);
    }

    public void pause() {
        synchronized (pausedLoads) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (pausedLoads) {
            paused = false;
            for (Runnable task : pausedLoads) {
                executor.execute(task);
            }
            pausedLoads.clear();
        }
    }

    public void evictFromMemoryCache(Uri uri) {
        String prefix = uri.toString();
        for (String key : memoryCache.snapshot().keySet()) {
            if (key.equals(prefix) || key.startsWith(prefix + "#")) {
                memoryCache.remove(key);
            }
        }
    }

    public void evictFromCache(Uri uri) {
        evictFromMemoryCache(uri);
        SimpleCacheKey key = new SimpleCacheKey(uri.toString());
        mainFileCache.remove(key);
        smallImageFileCache.remove(key);
    }

    public void clearMemoryCaches() {
        memoryCache.evictAll();
    }

    public void clearDiskCaches() {
        mainFileCache.clearAll();
        smallImageFileCache.clearAll();
    }

    public void clearCaches() {
        clearMemoryCaches();
        clearDiskCaches();
    }

    private static String memoryCacheKey(ImageRequest request) {
        if (request.getPostprocessor() != null) {
            return null;
        }
        ResizeOptions resize = request.getResizeOptions();
        String uri = request.getSourceUri().toString();
        return resize == null ? uri : uri + "#" + resize.width + "x" + resize.height;
    }

    private Bitmap load(ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        ResizeOptions resize = request.getResizeOptions();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config.getBitmapConfig();
        if (resize != null && config.isDownsampleEnabled()) {
            options.inJustDecodeBounds = true;
            decode(uri, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= resize.width
                    && options.outHeight / (sampleSize * 2) >= resize.height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
        }
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode the image at " + uri);
        }
        if (resize != null && !config.isDownsampleEnabled()) {
            float scale = Math.max((float) resize.width / bitmap.getWidth(), (float) resize.height / bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        }
        BasePostprocessor postprocessor = request.getPostprocessor();
        if (postprocessor == null) {
            return bitmap;
        }
        CloseableReference<Bitmap> result = postprocessor.process(bitmap, bitmapFactory);
        if (result == null) {
            throw new IOException("Postprocessor " + postprocessor.getName() + " returned no image for " + uri);
        }
        try {
            return result.get();
        } finally {
            CloseableReference.closeSafely(result);
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = open(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        Context context = config.getContext();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String path = uri.getPath();
        switch (scheme) {
            case "http":
            case "https":
                return new FileInputStream(download(uri));
            case "file":
                return new FileInputStream(path);
            case "res":
                return context.getResources().openRawResource(Integer.parseInt(path.substring(1)));
            case "asset":
                return context.getAssets().open(path.substring(1));
            case "content":
            case "android.resource":
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("No content at " + uri);
                }
                return in;
            default:
                throw new IOException("Unsupported uri scheme! Uri is: " + uri);
        }
    }

    private File download(Uri uri) throws IOException {
        SimpleCacheKey key = new SimpleCacheKey(uri.toString());
        com.facebook.binaryresource.FileBinaryResource cached = mainFileCache.getResource(key);
        if (cached != null) {
            return cached.getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Image URL " + uri + " returned HTTP code " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                return mainFileCache.insert(key, in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
