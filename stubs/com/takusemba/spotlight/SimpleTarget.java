// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry serves here.
package com.takusemba.spotlight;

import android.app.Activity;

/**
 * One lit circle of a spotlight: its centre and radius in window pixels, a title and a description.
 */
public class SimpleTarget {
    final float x;
    final float y;
    final float radius;
    final CharSequence title;
    final CharSequence description;
    final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.radius = builder.radius;
        this.title = builder.title;
        this.description = builder.description;
        this.listener = builder.listener;
    }

    public static class Builder {
        private final Activity activity;
        private float x;
        private float y;
        private float radius = 100f;
        private CharSequence title;
        private CharSequence description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPoint(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only stores the given values and never uses the activity, whereas Spotlight's builder
         * uses it to inflate the view that shows the title and description.
         */
        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
