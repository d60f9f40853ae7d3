// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). What to load: the source URI, the size to decode it to and a postprocessor.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;
    private final BasePostprocessor postprocessor;

    ImageRequest(ImageRequestBuilder builder) {
        sourceUri = builder.sourceUri;
        resizeOptions = builder.resizeOptions;
        postprocessor = builder.postprocessor;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
