/*
 * A process-wide bitmap cache that decodes local image files off the calling thread and keeps them
 * in a memory LRU sized in kilobytes. loadBitmap returns a cached bitmap at once, or on a miss
 * returns null and queues a decode on one worker thread. That worker downsamples with a two-pass
 * BitmapFactory decode, posts the result back through a Handler to the LoadCallback, and then
 * stores it in the cache.
 */
package com.evtaza.imagelib.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片缓存池
 *
 */
public class BitmapCache {
    /**
     * The instance is created eagerly when the class loads, so the cache size is fixed from the
     * heap limit at that moment.
     */
    private static BitmapCache instance = new BitmapCache();
    private LruCache<String, Bitmap> memoryCache;
    /**
     * With a single thread, decodes run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);


    private BitmapCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // This uses one eighth of the heap limit in KB. For example, a 256 MB heap gives 262144
        // KB, and so a 32768 KB cache.
        int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return calculateSize(key, bitmap);
            }

            protected int calculateSize(String key, Bitmap bitmap) {
                // The cost is in KB, matching the budget. A 4000-byte row times 1000 rows gives
                // 4000000 / 1024 = 3906, and because of integer division, bitmaps under 1 KB count
                // as 0.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * The sample size is the smaller rounded ratio of actual to requested size. For a 4000x3000
     * image with 1000x1000 requested, that is min(4, 3) = 3. It stays 1 when either requested side
     * is 0 or the image already fits.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth != 0 && reqHeight != 0) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            if (width > reqWidth || height > reqHeight) {
                final int halfWidth = Math.round((float) width / (float) reqWidth);
                final int halfHeight = Math.round((float) height / (float) reqHeight);
                inSampleSize = halfWidth < halfHeight ? halfWidth : halfHeight;
            }
        }
        return inSampleSize;
    }

    private Bitmap getFromCache(String url) {
        return memoryCache.get(url);
    }

    private Bitmap decodeSampledBitmap(String url, int reqWidth, int reqHeight) {
        System.out.println(url + "-" + reqWidth + "-" + reqHeight);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into outWidth and outHeight, which
        // calculateInSampleSize needs before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(url, options);
        } catch (Exception e) {
            Log.e("APP", e.getMessage());
        }
        return bitmap;
    }

    public static BitmapCache getInstance() {
        return instance;
    }


    private void putToCache(String url, Bitmap bitmap) {
        // The first bitmap stored for a url wins, and later decodes of the same url are not cached
        // over it.
        if (getFromCache(url) == null && bitmap != null) {
            memoryCache.put(url, bitmap);
        }
    }

    public Bitmap loadBitmap(final String url, final Point point, final LoadCallback callback) {
        Bitmap result = getFromCache(url);
        // A Handler with no looper argument binds to the calling thread's Looper, so the callback
        // runs on the thread that called loadBitmap, which must have a Looper.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onBitmapLoaded((Bitmap) msg.obj, url);
            }
        };
        // The callback fires only on a miss. A cache hit is delivered solely through the return
        // value.
        if (result == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A null point means 0x0 is requested, which keeps the sample size at 1 and
                    // decodes at full size.
                    Bitmap bitmap = decodeSampledBitmap(url, point == null ? 0 : point.x, point == null ? 0 : point.y);
                    Message message = handler.obtainMessage();
                    message.obj = bitmap;
                    // The message is sent before the cache put, and a failed decode delivers a
                    // null bitmap to the callback.
                    handler.sendMessage(message);
                    putToCache(url, bitmap);
                }
            });
        }
        return result;
    }

    public interface LoadCallback {
        void onBitmapLoaded(Bitmap bitmap, String url);
    }
}
