// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). The pipeline's settings: bitmap config, downsampling and the two disk caches.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;

public class ImagePipelineConfig {
    private final Context context;
    private final Bitmap.Config bitmapConfig;
    private final boolean downsampleEnabled;
    private final DiskCacheConfig mainDiskCacheConfig;
    private final DiskCacheConfig smallImageDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context.getApplicationContext();
        bitmapConfig = builder.bitmapConfig != null ? builder.bitmapConfig : Bitmap.Config.ARGB_8888;
        downsampleEnabled = builder.downsampleEnabled;
        mainDiskCacheConfig = builder.mainDiskCacheConfig != null
                ? builder.mainDiskCacheConfig : DiskCacheConfig.newBuilder(builder.context).build();
        smallImageDiskCacheConfig = builder.smallImageDiskCacheConfig != null
                ? builder.smallImageDiskCacheConfig : mainDiskCacheConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public boolean isDownsampleEnabled() {
        return downsampleEnabled;
    }

    public DiskCacheConfig getMainDiskCacheConfig() {
        return mainDiskCacheConfig;
    }

    public DiskCacheConfig getSmallImageDiskCacheConfig() {
        return smallImageDiskCacheConfig;
    }

    public static class Builder {
        private final Context context;
        private Bitmap.Config bitmapConfig;
        private boolean downsampleEnabled;
        private DiskCacheConfig mainDiskCacheConfig;
        private DiskCacheConfig smallImageDiskCacheConfig;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setBitmapsConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            this.downsampleEnabled = downsampleEnabled;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
            this.mainDiskCacheConfig = mainDiskCacheConfig;
            return this;
        }

        public Builder setSmallImageDiskCacheConfig(DiskCacheConfig smallImageDiskCacheConfig) {
            this.smallImageDiskCacheConfig = smallImageDiskCacheConfig;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
