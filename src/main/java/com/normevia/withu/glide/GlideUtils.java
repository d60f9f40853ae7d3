/*
 * Plugs a custom disk cache into Glide through the GlideModule hooks: applyOptions hands the
 * builder a factory, and Glide later calls its build() to get the cache. The directory is the
 * value of AppConfig's getAppId used as a path, or a glide folder under external storage when that
 * value is null or empty. The directory is created if absent and wrapped in an LRU disk cache
 * capped at diskCacheSize. registerComponents adds nothing.
 */
package com.normevia.withu.glide;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.evtaza.config.AppConfig;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;

import java.io.File;

public class GlideUtils implements GlideModule{

private final static String imageDir = Environment.getExternalStorageDirectory()+"/.clipchat/images/";

    /**
     * Cap in bytes: 100 × 1024 × 1024 = 104,857,600.
     */
    private static int diskCacheSize = 100*1024*1024; //缓存大小100M

    /**
     * 设置缓存目录
     * @param context
     * @return
     */
    private DiskCache.Factory createDiskCacheFactory(Context context) {
        return new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                String cachePath = AppConfig.getConfig().getAppId();

                if(cachePath == null || StringUtils.isEmpty(cachePath)){
                    cachePath = imageDir+"glide/";
                    File file = new File(cachePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
                Logger.log("glide dir:"+cachePath);
                File cacheDirectory = new File(cachePath);
                // This also covers the app id path, which the fallback branch above never creates.
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();

                }
                return DiskLruCacheWrapper.get(cacheDirectory, diskCacheSize);
            }
        };
    }
    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(createDiskCacheFactory(context));
    }
}
