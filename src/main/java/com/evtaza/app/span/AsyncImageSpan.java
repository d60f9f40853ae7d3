package com.evtaza.app.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.evtaza.app.animation.FrameAnimation;

import java.util.List;

public class AsyncImageSpan extends ImageSpan {

    protected AsyncImageSpan() {
        // The cast picks the Bitmap overload; a bare null would be ambiguous between ImageSpan's
        // one-argument constructors.
        super((Bitmap)null);
    }


    public interface ImageSpanCallback{

        void loadImage(Context context, String url, SpannableStringBuilder ssb ,List imgs, int pos, final FrameAnimation.AnimationListener listener, boolean append);

    }

}
