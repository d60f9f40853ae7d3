/*
 * Wraps Fresco behind a lazily created singleton. init configures the pipeline once and must run
 * before any other method here uses Fresco. The display methods all lead into displayScaled or
 * displayScaledWithFade, which act only on SimpleDraweeView instances and turn an ImageView scale
 * type into a matching drawee hierarchy. The file and resource helpers first build a file or res
 * URI, and the remaining methods pass straight through to the pipeline's cache and pause controls.
 */
package com.normevia.withu.image;

import android.app.Application;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.evtaza.config.AppConfig;
import com.normevia.withu.R;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import java.io.File;

public class FrescoImageLoader {
    private static FrescoImageLoader instance;
    private final String cacheName = "fresco_cache";
    private final String smallCacheName = "fresco_small_cache";
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, the small cache limit under both normal and low-disk
     * conditions.
     */
    private final int smallCacheSizeBytes = 30 * 1024 * 1024;
    private final int cacheSizeBytes = 100 * 1024 * 1024;
    /**
     * Because it is static, the static block below sets it to a circle when the class loads.
     */
    private static RoundingParams circleParams = new RoundingParams();

    static {
        circleParams.setRoundAsCircle(true);
    }

    private FrescoImageLoader() {
    }

    public static FrescoImageLoader getInstance() {
        if (instance == null) {
            instance = new FrescoImageLoader();
        }
        return instance;
    }

    /**
     * Drops decoded images from memory only; the disk caches stay.
     */
    public void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Reads two config sources: the appConfig argument gives the app id used as the cache base
     * path, and the static AppConfig.getConfig() gives the bitmap format. The main cache sets no
     * size, so Fresco's default limit applies.
     */
    public void init(Application application, AppConfig.IAppConfig appConfig) {
        Logger.debug("AppConfig.getAppConfig().getPicLevel():" + AppConfig.getConfig().getBitmapConfig());

        // new File(appId) is a relative path made from the id alone; both caches share it and
        // differ only in directory name.
        DiskCacheConfig imageCache = DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryName(cacheName)
                .setBaseDirectoryPath(new File(appConfig.getAppId()))
                .build();

        DiskCacheConfig smallImageCache = DiskCacheConfig.newBuilder(application)
                .setBaseDirectoryPath(new File(appConfig.getAppId()))
                .setBaseDirectoryName(smallCacheName)
                .setMaxCacheSize(smallCacheSizeBytes)
                .setMaxCacheSizeOnLowDiskSpace(smallCacheSizeBytes)
                .build();

        // With downsampling on, the pipeline decodes large images at a reduced size.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(application)
                .setBitmapsConfig(AppConfig.getConfig().getBitmapConfig())
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(imageCache)
                .setSmallImageDiskCacheConfig(smallImageCache)
                .build();

        Fresco.initialize(application, imagePipelineConfig);
    }

    /**
     * Removes the URI's decoded image from the memory cache only, leaving disk entries; null or
     * empty URIs are ignored.
     */
    public void prefetch(Uri uri) {
        if (uri != null && !StringUtils.isEmpty(uri.toString()))
            Fresco.getImagePipeline().evictFromMemoryCache(uri);
    }

    public void display(Uri uri, ImageView imageView) {
        displayScaled(uri, imageView, ImageView.ScaleType.FIT_CENTER);
    }

    public void displayWithFade(Uri uri, ImageView imageView, int fadeDuration, ControllerListener controllerListener) {
        displayScaledWithFade(uri, imageView, ImageView.ScaleType.FIT_CENTER, fadeDuration, controllerListener);
    }

    /**
     * Views that are not SimpleDraweeView are ignored without notice. The image fades in over a
     * fixed 300 ms on a transparent 1px placeholder. FIT_CENTER, CENTER_CROP and FIT_XY map to the
     * same-named Fresco types, and any other type, such as CENTER or MATRIX, falls back to
     * CENTER_INSIDE.
     */
    public void displayScaled(Uri uri, ImageView imageView, ImageView.ScaleType scaleType) {
        SimpleDraweeView draweeView = imageView instanceof SimpleDraweeView ? (SimpleDraweeView) imageView : null;
        if (draweeView != null) {
            GenericDraweeHierarchy hierarchy;
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(ResourceUtils.getInstance().getResources())
                            .setFadeDuration(300)
                            .setPlaceholderImage(R.drawable.trans_1px);
            if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                hierarchy = builder
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .build();
            } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                hierarchy = builder
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .build();
            } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                hierarchy = builder
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .build();
            } else {
                hierarchy = builder
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                        .build();
            }
            // The URI reaches the builder unchecked, and after a failed load the previous image
            // stays on screen.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setRetainImageOnFailure(true)
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setHierarchy(hierarchy);
            draweeView.setController(controller);
        }
    }

    /**
     * Uses the same scale mapping as displayScaled, but does nothing for a null or empty URI and
     * uses the caller's fade duration. It adds the listener only when it is non-null and offers
     * tap-to-retry instead of keeping the image on failure.
     */
    public void displayScaledWithFade(Uri uri, ImageView imageView, ImageView.ScaleType scaleType, int fadeDuration, ControllerListener controllerListener) {
        if (uri != null && !StringUtils.isEmpty(uri.toString())) {
            SimpleDraweeView draweeView = imageView instanceof SimpleDraweeView ? (SimpleDraweeView) imageView : null;
            if (draweeView != null) {
                GenericDraweeHierarchy hierarchy;
                GenericDraweeHierarchyBuilder builder =
                        new GenericDraweeHierarchyBuilder(ResourceUtils.getInstance().getResources())
                                .setFadeDuration(fadeDuration)
                                .setPlaceholderImage(R.drawable.trans_1px);
                if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                    hierarchy = builder
                            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                            .build();
                } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    hierarchy = builder
                            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .build();
                } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                    hierarchy = builder
                            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                            .build();
                } else {
                    hierarchy = builder
                            .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                            .build();
                }
                draweeView.setHierarchy(hierarchy);
                PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setUri(uri);
                if (controllerListener != null)
                    pipelineDraweeControllerBuilder.setControllerListener(controllerListener);
                // Passing the view's current controller lets Fresco reuse it rather than build a
                // new one.
                AbstractDraweeController controller = pipelineDraweeControllerBuilder
                        .setTapToRetryEnabled(true)
                        .setAutoPlayAnimations(true)
                        .setOldController(draweeView.getController())
                        .build();
                draweeView.setController(controller);
            }
        }
    }

    /**
     * Builds a URI with scheme "file" and the given path, then evicts it from memory as prefetch
     * does; empty paths are skipped.
     */
    public void prefetchFile(String filePath) {
        if (!StringUtils.isEmpty(filePath))
            prefetch(new Uri.Builder().scheme("file").path(filePath).build());
    }

    public void displayResource(String packageName, int resId, ImageView imageView, int fadeDuration, ControllerListener controllerListener) {
        Uri uri = Uri.parse("res://" + packageName + "/" + resId);
        displayWithFade(uri, imageView, fadeDuration, controllerListener);
    }

    public void displayFile(String filePath, ImageView imageView, int fadeDuration, ControllerListener controllerListener) {
        displayFileScaled(filePath, imageView, ImageView.ScaleType.FIT_CENTER, fadeDuration, controllerListener);
    }

    /**
     * The path is not checked here; displayScaledWithFade rejects the URI only when it is null or
     * its string form is empty.
     */
    public void displayFileScaled(String filePath, ImageView imageView, ImageView.ScaleType scaleType, int fadeDuration, ControllerListener controllerListener) {
        Uri uri = new Uri.Builder().scheme("file").path(filePath).build();
        displayScaledWithFade(uri, imageView, scaleType, fadeDuration, controllerListener);
    }

    /**
     * Clears the memory and disk caches together, where clearMemoryCache and clearDiskCache each
     * clear only one.
     */
    public void clearAllCaches() {
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * Removes the URI from both the memory and disk caches; null or empty URIs are ignored.
     */
    public void evictFromCache(Uri uri) {
        if (uri != null && !StringUtils.isEmpty(uri.toString()))
            Fresco.getImagePipeline().evictFromCache(uri);
    }

    public void evictFileFromCache(String filePath) {
        if (!StringUtils.isEmpty(filePath))
            evictFromCache(new Uri.Builder().scheme("file").path(filePath).build());
    }

    public void clearDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * Pauses pipeline work until resume is called, so each pause call should be paired with
     * resume.
     */
    public void pause() {
        Fresco.getImagePipeline().pause();
    }

    public void resume() {
        Fresco.getImagePipeline().resume();
    }
}
