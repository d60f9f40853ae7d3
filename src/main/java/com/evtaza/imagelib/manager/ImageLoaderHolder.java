/*
 * A static slot that holds the app-wide ImageLoader2. setImageLoader has to run first, or else
 * getImageLoader logs a warning and returns null.
 */
package com.evtaza.imagelib.manager;

import com.evtaza.imagelib.loader.ImageLoader2;
import com.evtaza.utils.LogHelper;

/**
 * imageloader任务统一管理
 *
 */
public class ImageLoaderHolder {  // 图片加载类
    private static ImageLoader2 imageLoader;

    public static ImageLoader2 getImageLoader() {
        if (imageLoader == null) {
            LogHelper.log("You must called setImageLoader(IImageLoader iImageLoader) before.");
        }
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader2 loader) {
        imageLoader = loader;
    }
}
