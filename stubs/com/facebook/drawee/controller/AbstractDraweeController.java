// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Loads one request through the ImagePipeline into the hierarchy of the view it is set on and tells the
// listener; a failed load may be retried by a tap (at most 4 times) when tap-to-retry is on.
package com.facebook.drawee.controller;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractDraweeController {
    private static final int MAX_TAP_TO_RETRY_ATTEMPTS = 4;
    private static final AtomicInteger ids = new AtomicInteger();

    private final String id = String.valueOf(ids.getAndIncrement());
    private final ImagePipeline pipeline;
    private final ImageRequest request;
    private final ControllerListener<? super ImageInfo> listener;
    private final boolean tapToRetryEnabled;
    private GenericDraweeHierarchy hierarchy;
    private Bitmap image;
    private boolean failed;
    private int retries;
    /** Counts submissions and detaches; a result is shown only while its submission is still the last. */
    private int generation;

    protected AbstractDraweeController(ImagePipeline pipeline, ImageRequest request,
                                       ControllerListener<? super ImageInfo> listener, boolean tapToRetryEnabled) {
        this.pipeline = pipeline;
        this.request = request;
        this.listener = listener;
        this.tapToRetryEnabled = tapToRetryEnabled;
    }

    /** Called by SimpleDraweeView: the hierarchy this controller's image goes to. */
    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (hierarchy != null && image != null) {
            hierarchy.setImage(image, true);
        }
    }

    /** Called by SimpleDraweeView when the controller is set: loads the image unless it is already loaded. */
    public void onAttach() {
        if (image != null) {
            if (hierarchy != null) {
                hierarchy.setImage(image, true);
            }
            return;
        }
        submit();
    }

    /** Called by SimpleDraweeView when another controller takes its place: a pending result is dropped. */
    public void onDetach() {
        generation++;
        image = null;
    }

    /** Called by SimpleDraweeView.onTouchEvent; true when the touch was taken for a retry. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!tapToRetryEnabled || !failed || retries >= MAX_TAP_TO_RETRY_ATTEMPTS) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            retries++;
            submit();
        }
        return true;
    }

    private void submit() {
        final int submission = ++generation;
        failed = false;
        if (hierarchy != null) {
            hierarchy.reset();
        }
        if (request == null) {
            onFailure(submission, new NullPointerException("No image request was specified!"));
            return;
        }
        pipeline.fetchDecodedImage(request, new ImagePipeline.Callback() {
            @Override
            public void onResult(Bitmap bitmap, boolean immediate) {
                onNewResult(submission, bitmap, immediate);
            }

            @Override
            public void onFailure(Throwable throwable) {
                AbstractDraweeController.this.onFailure(submission, throwable);
            }
        });
    }

    private void onNewResult(int submission, final Bitmap bitmap, boolean immediate) {
        if (submission != generation) {
            return;
        }
        image = bitmap;
        if (hierarchy != null) {
            hierarchy.setImage(bitmap, immediate);
        }
        if (listener != null) {
            listener.onFinalImageSet(id, new ImageInfo() {
                @Override
                public int getWidth() {
                    return bitmap.getWidth();
                }

                @Override
                public int getHeight() {
                    return bitmap.getHeight();
                }
            }, null);
        }
    }

    private void onFailure(int submission, Throwable throwable) {
        if (submission != generation) {
            return;
        }
        failed = true;
        if (listener != null) {
            listener.onFailure(id, throwable);
        }
    }
}
