/*
 * Implements the app's ImageLoader2 interface as a singleton over two image libraries: Fresco,
 * through FrescoImageLoader, draws images into views, while Universal Image Loader serves
 * synchronous and listener-based bitmap loads, disk cache lookups and task cancellation. init must
 * run first; it sets up both libraries and registers the instance with ImageLoaderHolder, after
 * which getInstance returns it. Pause, resume and cache clearing act on both libraries together.
 * loadIcon adds a path that draws a top icon over a drop shadow once, saves the result beside the
 * original and reuses that saved file on later calls.
 */
package com.normevia.withu.core.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.config.AppConfig;
import com.evtaza.app.AppManager;
import com.evtaza.imagelib.loader.DisplayListener;
import com.evtaza.imagelib.loader.ImageLoader2;
import com.evtaza.imagelib.loader.ProgressListener;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.imagelib.util.ImageTypes;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.NumberUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.image.ImageUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.image.FrescoImageLoader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

public class ImageLoaderHelper implements ImageLoader2 {

    /**
     * Set only by init; getInstance before init logs an exception and returns null.
     */
    private static ImageLoaderHelper instance;
    /**
     * Shadow blur radius and downward offset in pixels, 4 dp converted for the screen density;
     * loadIcon also uses it to shrink the icon and to shift it right.
     */
    int shadowRadius = DensityUtils.dipToPx(4.0F);
    int shadowColor = 0x30000000;
    Bitmap cachedBitmap = null;

    /**
     * Calling init again keeps the existing instance but runs the Fresco setup and the holder
     * registration again.
     */
    public static ImageLoaderHelper init(Application application, AppConfig.IAppConfig config) {
        if (null == instance) {
            instance = new ImageLoaderHelper();
        }
        FrescoImageLoader.getInstance().init(application, config);
        buildImageLoader();
        ImageLoaderHolder.setImageLoader(instance);
        return instance;
    }

    public static ImageLoaderHelper getInstance() {
        if (null == instance) {
            Logger.log(new Exception("ImgLoader has not been initialized"));
        }
        return instance;
    }

    public static ImageLoader buildImageLoader() {
        // The app id string is used directly as the disk cache directory path.
        String cachePath = AppConfig.getConfig().getAppId();
        Logger.log(cachePath);
        File cacheDir = new File(cachePath);
        // Defaults: memory and disk caching on, a 100 ms delay before loading, inSampleSize
        // downscaling and RGB_565 bitmaps at 2 bytes per pixel instead of 4 for ARGB_8888. new
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(100)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Ten loader threads below normal priority take tasks first in, first out; each image is
        // kept at one size in a 3 * 1024 * 1024 = 3,145,728 byte frequency-limited memory cache,
        // and disk cache file names are hash codes of the URLs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ResourceUtils.getInstance()
                .getContext()).threadPoolSize(10)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(3 * 1024 * 1024))
                .discCache(new UnlimitedDiskCache(cacheDir))// 自定义缓冲路径
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(
                        new BaseImageDownloader(ResourceUtils.getInstance()
                                .getContext()))
                .defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Universal Image Loader accepts only one configuration, so later calls return the loader
        // set up by the first.
        if (!imageLoader.isInited()) {
            imageLoader.init(config);
        }
        return imageLoader;
    }

    @Override
    public Bitmap loadImageSync(String url) {
        // Blocks the calling thread until the bitmap is loaded and decoded, or loading fails.
        return ImageLoader.getInstance().loadImageSync(url);
    }

    @Override
    public void clearCache() {
        // Fresco's caches and both Universal Image Loader caches are cleared, so neither library
        // keeps old copies.
        FrescoImageLoader.getInstance().clearAllCaches();
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void cancelDisplay(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    @Override
    public void displayResource(ImageView imageView, Integer resId) {
        // The current activity is preferred and the application context is the fallback; only its
        // package name is used to address the resource.
        Context context = ResourceUtils.getInstance().getActivity();
        if (null == context) {
            context = AppManager.getInstance().getContext();
        }
        FrescoImageLoader.getInstance().displayResource(context.getPackageName(), resId, imageView, 800, null);
    }

    @Override
    public void displayImage(ImageView imageView, String imageUrl) {
        // A null or empty URL leaves the view untouched.
        if (!StringUtils.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            // GIFs go through plain display; every other image gets the fading variant.
            if (ImageTypes.isGif(imageUrl)) {
                FrescoImageLoader.getInstance().display(uri, imageView);
            } else {
                FrescoImageLoader.getInstance().displayWithFade(uri, imageView, 800, null);
            }
        }
    }

    public void displayScaled(ImageView iv, String url, int reqW, ImageView.ScaleType scaleType) {
        // The path is handed to Fresco with the requested width and scale type; no height is
        // passed.
        FrescoImageLoader.getInstance().displayFileScaled(url, iv, scaleType, reqW, null);
    }

    /**
     * Chooses one of three paths: an empty icon shows the default app icon; a top icon that is not
     * a GIF is shadow-processed, or shown from its processed file when one exists; anything else
     * is shown from its own file. Example: "/data/icons/a.png" with isTop true maps to
     * "/data/processed_icons/a.png".
     */
    public void loadIcon(final SimpleDraweeView iv, int reqW, int reqH, final String icon, final boolean isTop) {
        if (StringUtils.isEmpty(icon)) {
            displayResource(iv, com.normevia.withu.R.drawable.ic_def_app_icon);
        } else {
            final String ext = FileUtils.getFileExtension(icon);
            // The extension check ignores case, so "GIF" and "gif" both skip processing.
            if (isTop && !"gif".equalsIgnoreCase(ext)) {
                // When the path has no "/icons/" segment, processedPath equals icon, so an
                // existing icon file is shown as it is.
                final String processedPath = icon.replace("/icons/", "/processed_icons/");
                // The shadow is rendered only when no processed file exists yet; later calls take
                // the else branch and reuse the saved file.
                if (StringUtils.isEmpty(processedPath) || !FileUtils.exists(processedPath)) {
                    // The source is read as a local file URI built from the raw path.
                    Uri uri = new Uri.Builder()
                            .scheme("file")
                            .path(icon)
                            .build();

                    // Draws the icon over its own drop shadow and saves the result to processedPath
                    com.facebook.imagepipeline.request.BasePostprocessor postprocessor = new com.facebook.imagepipeline.request.BasePostprocessor() {
                        @Override
                        public com.facebook.common.references.CloseableReference<Bitmap> process(Bitmap sourceBitmap, com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory bitmapFactory) {
                            com.facebook.common.references.CloseableReference<Bitmap> bitmapRef = null;
                            int height = sourceBitmap.getHeight();
                            int width = sourceBitmap.getWidth();

                            Bitmap trimmedBitmap = null;
                            // Both sides are scaled by the ratio of (height - 2 * shadowRadius) to
                            // height; with a 100 px icon and a 10 px radius that is 80 / 100 =
                            // 0.8, so a 100x100 icon becomes 80x80.
                            double ratio = NumberUtils.ratio((height - shadowRadius * 2), height);
                            trimmedBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                                    (int) (width * ratio), (int) (height * ratio), true);

                            try {
                                // The target keeps the full source size, so the shrunken icon
                                // leaves room around it for the shadow; if allocation throws,
                                // bitmapRef stays null and the else branch below returns null.
                                bitmapRef = bitmapFactory.createBitmap(width, height);
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                            try {
                                if (!(null == bitmapRef)) {
                                    Bitmap targetBitmap = bitmapRef.get();
                                    Canvas canvas = new Canvas(targetBitmap);
                                    Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                                    pt.setAntiAlias(true);
                                    final Paint bgPt = new Paint();
                                    bgPt.setAntiAlias(true);

                                    // extractAlpha yields a mask of the icon's opaque pixels;
                                    // drawn with the shadow paint it casts a blurred shadow moved
                                    // down by shadowRadius.
                                    Bitmap shadowBitmap = trimmedBitmap.extractAlpha();

                                    pt.setShadowLayer(shadowRadius, 0, shadowRadius, shadowColor);
                                    if (null != shadowBitmap && !trimmedBitmap.isRecycled()) {
                                        // Both layers are drawn at x = shadowRadius, y = 0; for
                                        // the 100x100 example the 80x80 icon spans x 10 to 90 and
                                        // y 0 to 80, leaving the bottom 20 px for the shadow.
                                        canvas.drawBitmap(shadowBitmap, shadowRadius, 0, pt);
                                        canvas.drawBitmap(trimmedBitmap, shadowRadius, 0, bgPt);
                                    }else {
                                        Logger.warn("sourceBitmap is recycled");
                                    }
                                    // The composed bitmap is written to processedPath so the
                                    // exists check above finds it on later calls.
                                    ImageUtils.saveBitmapAndScan(targetBitmap, new File(processedPath), false);
                                    ImageUtils.saveBitmapAndScan(targetBitmap, new File(processedPath), false);
                                    // cloneOrNull hands Fresco its own reference; the finally
                                    // block then closes the local one, so the bitmap lives on only
                                    // through the returned clone.
                                    return com.facebook.common.references.CloseableReference.cloneOrNull(bitmapRef);
                                } else {
                                    Logger.warn("bitmapRef is null");
                                    return null;
                                }
                            } finally {
                                com.facebook.common.references.CloseableReference.closeSafely(bitmapRef);
                                if (!trimmedBitmap.isRecycled()) {
                                    trimmedBitmap.recycle();
                                }
                            }

                        }

                        @Override
                        public String getName() {
                            return "app_shadow_postprocessor";
                        }
                    };
                    // ResizeOptions asks for decoding near reqW x reqH before the postprocessor
                    // runs, and progressive rendering is on.
                    final com.facebook.imagepipeline.request.ImageRequest imageRequest
                            = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).
                            setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(reqW, reqH)).
                                    setProgressiveRenderingEnabled(true).
                            setPostprocessor(postprocessor).
                            build();
                    BaseControllerListener listener =
                            new BaseControllerListener() {
                                public void onIntermediateInfo(final String id, final com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                                }

                                public void onFinalInfo(final String id, final com.facebook.imagepipeline.image.ImageInfo imageInfo, final Animatable anim) {
                                }

                                @Override
                                public void onFailure(final String id, final Throwable throwable) {
                                    // Failures are only logged; with setRetainImageOnFailure the
                                    // view keeps the image it last showed.
                                    Logger.warn("图片加载失败:" + throwable.toString());
                                }

                                @Override
                                public void onFinalImageSet(
                                        final String id, final Object imageInfo, final Animatable anim) {
                                    // The Object-typed callbacks cast and forward to the
                                    // ImageInfo-typed methods above, which do nothing.
                                    onFinalInfo(id, (com.facebook.imagepipeline.image.ImageInfo) imageInfo, anim);
                                }

                                @Override
                                public void onIntermediateImageSet(final String id, final Object imageInfo) {
                                    onIntermediateInfo(id, (com.facebook.imagepipeline.image.ImageInfo) imageInfo);
                                }
                            };
                    // No fade, the trans_1px placeholder, and FIT_XY for both placeholder and
                    // result, so the shadowed bitmap is stretched to fill the view.
                    final GenericDraweeHierarchy hierarchy =
                            new GenericDraweeHierarchyBuilder(ResourceUtils.getInstance().getResources())
                                    .setFadeDuration(0)
                                    .setPlaceholderImage(com.normevia.withu.R.drawable.trans_1px)
                                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                                    .build();

                    // Passing the view's old controller lets Fresco reuse it; animations do not
                    // autoplay and tapping does not retry.
                    final AbstractDraweeController controller =
                            Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(imageRequest)
                                    .setRetainImageOnFailure(true)
                                    .setAutoPlayAnimations(false)
                                    .setTapToRetryEnabled(false)
                                    .setOldController(iv.getController())
                                    .setControllerListener(listener)
                                    .build();

                    // Each call sets a new hierarchy, replacing whatever the view had before.
                    iv.setHierarchy(hierarchy);
                    iv.setController(controller);
                } else {
                    displayCached(iv, processedPath);
                    // The tag records the processed file shown; only this path sets it.
                    iv.setTag(processedPath);
                }
            } else {
                // Non-top icons and GIFs are shown straight from the original file.
                displayCached(iv, icon);
            }
        }
    }

    public void loadImage2(SimpleDraweeView iv, String icon) {
        // A null or empty path leaves the view as it is; otherwise the image is shown at width 600
        // with centre crop.
        if (!StringUtils.isEmpty(icon))
            displayScaled(iv, icon, 600, ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void loadImage(String imageUrl, final DisplayListener listener, final ProgressListener progressListener) {
        // The two null arguments give no target size and no per-call options, so the defaults
        // built in buildImageLoader apply.
        ImageLoader.getInstance().loadImage(imageUrl, null, null, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Every event is forwarded only when a listener was given; a null listener simply
                // loads without reporting.
                if (null != listener) listener.onLoadingCancelled(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (null != listener) listener.onLoadingComplete(imageUri, view, bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (null != listener)
                    listener.onLoadingFailed(imageUri, view, failReason.toString());
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (null != listener) listener.onLoadingStarted(imageUri, view);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                if (null != progressListener)
                    progressListener.onProgressUpdate(imageUri, view, current, total);

            }
        });
    }

    @Override
    public File getDiskCacheFile(String uri) {
        // Looks only in the Universal Image Loader disk cache, not in Fresco's.
        return ImageLoader.getInstance().getDiskCache().get(uri);
    }

    @Override
    public void resume() {
        // Fresco and Universal Image Loader are resumed and paused together, so neither keeps
        // loading while the other is paused.
        FrescoImageLoader.getInstance().resume();
        ImageLoader.getInstance().resume();
    }

    @Override
    public void displayCached(ImageView iv, String filePath) {
        FrescoImageLoader.getInstance().displayFile(filePath, iv, 800, null);
    }

    @Override
    public void pause() {
        FrescoImageLoader.getInstance().pause();
        ImageLoader.getInstance().pause();
    }

    @Override
    public void removeFromCache(String icon) {
        // Only Fresco's cache entry for the file is evicted; a null or empty path does nothing.
        if (!StringUtils.isEmpty(icon))
            FrescoImageLoader.getInstance().evictFileFromCache(icon);
    }
}
