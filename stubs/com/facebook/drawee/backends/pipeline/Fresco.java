// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Holds the pipeline that initialize sets up from its config.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class Fresco {
    private static volatile ImagePipelineFactory imagePipelineFactory;

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        if (imagePipelineConfig == null) {
            imagePipelineConfig = ImagePipelineConfig.newBuilder(context).build();
        }
        imagePipelineFactory = new ImagePipelineFactory(imagePipelineConfig);
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        if (imagePipelineFactory == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return imagePipelineFactory;
    }

    public static ImagePipeline getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder(getImagePipeline());
    }
}
