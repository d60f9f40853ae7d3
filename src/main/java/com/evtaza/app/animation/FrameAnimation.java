package com.evtaza.app.animation;

import android.graphics.drawable.AnimationDrawable;

public class FrameAnimation extends AnimationDrawable {

    /**
     * Declares no methods; it serves only as a type.
     */
    public interface AnimationListener{}
}
