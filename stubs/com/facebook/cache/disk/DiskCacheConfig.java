// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Where a disk cache lives (base path / name) and how large it may grow.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    private final File baseDirectoryPath;
    private final String baseDirectoryName;
    private final long defaultSizeLimit;
    private final long lowDiskSpaceSizeLimit;

    private DiskCacheConfig(Builder builder) {
        // Fresco's builder checks at build time that a context or a base path was given and throws
        // IllegalStateException otherwise; this stub makes no such check before reading the
        // context.
        baseDirectoryPath = builder.baseDirectoryPath != null
                ? builder.baseDirectoryPath : builder.context.getApplicationContext().getCacheDir();
        baseDirectoryName = builder.baseDirectoryName;
        defaultSizeLimit = builder.maxCacheSize;
        lowDiskSpaceSizeLimit = builder.maxCacheSizeOnLowDiskSpace;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public File getBaseDirectoryPath() {
        return baseDirectoryPath;
    }

    public String getBaseDirectoryName() {
        return baseDirectoryName;
    }

    public long getDefaultSizeLimit() {
        return defaultSizeLimit;
    }

    public long getLowDiskSpaceSizeLimit() {
        return lowDiskSpaceSizeLimit;
    }

    public static class Builder {
        private final Context context;
        private File baseDirectoryPath;
        private String baseDirectoryName = "image_cache";
        private long maxCacheSize = 40 * 1024 * 1024;
        private long maxCacheSizeOnLowDiskSpace = 10 * 1024 * 1024;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setBaseDirectoryName(String baseDirectoryName) {
            this.baseDirectoryName = baseDirectoryName;
            return this;
        }

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            this.baseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long maxCacheSizeOnLowDiskSpace) {
            this.maxCacheSizeOnLowDiskSpace = maxCacheSizeOnLowDiskSpace;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
