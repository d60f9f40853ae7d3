// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Makes the pipeline and the disk caches from a config.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;

public class ImagePipelineFactory {
    private final ImagePipelineConfig config;
    private final FileCache mainFileCache;
    private final FileCache smallImageFileCache;
    private ImagePipeline imagePipeline;

    public ImagePipelineFactory(ImagePipelineConfig config) {
        this.config = config;
        mainFileCache = new FileCache(config.getMainDiskCacheConfig());
        smallImageFileCache = config.getSmallImageDiskCacheConfig() == config.getMainDiskCacheConfig()
                ? mainFileCache : new FileCache(config.getSmallImageDiskCacheConfig());
    }

    public synchronized ImagePipeline getImagePipeline() {
        if (imagePipeline == null) {
            imagePipeline = new ImagePipeline(config, mainFileCache, smallImageFileCache);
        }
        return imagePipeline;
    }

    public FileCache getMainFileCache() {
        return mainFileCache;
    }
}
