package com.normevia.launcher.commons;

import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.fantasyslide.Transformer;

/**
 * Moves the items of a side bar while its drawer opens: they fade in and bow out sideways, the
 * middle item by the full maxTranslation (pixels; negative for the right bar), the top and bottom
 * ones not at all.
 */
public abstract class SlideTransformer implements Transformer {

    private final int maxTranslation;

    public SlideTransformer(int maxTranslation) {
        this.maxTranslation = maxTranslation;
    }

    @Override
    public void apply(ViewGroup container, View view, float position, float positionOffset, boolean leftPage) {
        float bow = (float) Math.sin(Math.PI * Math.max(0f, Math.min(1f, position)));
        view.setTranslationX(maxTranslation * positionOffset * bow);
        view.setAlpha(positionOffset);
    }
}
