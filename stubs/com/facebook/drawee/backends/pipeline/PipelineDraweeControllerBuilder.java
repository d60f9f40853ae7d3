// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Builds a controller for a URI or an ImageRequest with a listener and tap-to-retry.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private final ImagePipeline pipeline;
    private ImageRequest imageRequest;
    private ControllerListener<? super ImageInfo> controllerListener;
    private boolean tapToRetryEnabled;

    PipelineDraweeControllerBuilder(ImagePipeline pipeline) {
        this.pipeline = pipeline;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        return setImageRequest(ImageRequest.fromUri(uri));
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean tapToRetryEnabled) {
        this.tapToRetryEnabled = tapToRetryEnabled;
        return this;
    }

    /** Without effect here: no intermediate image is ever shown, so a failure has none to keep. */
    public PipelineDraweeControllerBuilder setRetainImageOnFailure(boolean retainImageOnFailure) {
        return this;
    }

    /** Without effect here: animated images are decoded as their first frame, so nothing plays. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    /** Without effect here: a new controller is built each time, and the view drops the old one's result. */
    public PipelineDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(pipeline, imageRequest, controllerListener, tapToRetryEnabled) {
        };
    }
}
