// Stand-in for the Spotlight library (com.takusemba.spotlight), which no registry serves here:
// darkens the activity's window, lights one target circle after another with its title and
// description, and moves on to the next target on each tap.
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class Spotlight {
    private final WeakReference<Activity> activityRef;
    private long duration = 1000L;
    private TimeInterpolator animation = new DecelerateInterpolator(2f);
    private SimpleTarget[] targets = new SimpleTarget[0];
    private OnSpotlightStartedListener startedListener;
    private OnSpotlightEndedListener endedListener;
    private SpotlightView view;
    private int current = -1;
    private boolean animating;

    private Spotlight(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setTargets(SimpleTarget... targets) {
        this.targets = targets == null ? new SimpleTarget[0] : targets;
        return this;
    }

    public Spotlight setOnSpotlightStartedListener(OnSpotlightStartedListener listener) {
        this.startedListener = listener;
        return this;
    }

    public Spotlight setOnSpotlightEndedListener(OnSpotlightEndedListener listener) {
        this.endedListener = listener;
        return this;
    }

    /**
     * Puts the overlay over the activity's window and lights the first target.
     */
    public void start() {
        Activity activity = activityRef.get();
        if (activity == null || view != null || targets.length == 0) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new SpotlightView(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTarget();
            }
        });
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (startedListener != null) {
            startedListener.onStarted();
        }
        showTarget(0);
    }

    private void showTarget(int index) {
        current = index;
        final SimpleTarget target = targets[index];
        view.show(target);
        animateRadius(0f, target.radius, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animating = false;
                if (target.listener != null) {
                    target.listener.onStarted(target);
                }
            }
        });
    }

    private void finishTarget() {
        if (animating || current < 0 || view == null) {
            return;
        }
        final SimpleTarget target = targets[current];
        animateRadius(target.radius, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animating = false;
                if (target.listener != null) {
                    target.listener.onEnded(target);
                }
                if (current + 1 < targets.length) {
                    showTarget(current + 1);
                } else {
                    finishSpotlight();
                }
            }
        });
    }

    private void finishSpotlight() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        view = null;
        current = -1;
        if (endedListener != null) {
            endedListener.onEnded();
        }
    }

    private void animateRadius(float from, float to, AnimatorListenerAdapter end) {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(animation);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (view != null) {
                    view.setRadius((Float) a.getAnimatedValue());
                }
            }
        });
        animator.addListener(end);
        animator.start();
    }

    /**
     * The dark layer with a transparent circle, and the target's texts beside the circle.
     */
    private static class SpotlightView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final LinearLayout texts;
        private final TextView titleView;
        private final TextView descriptionView;
        private float cx;
        private float cy;
        private float radius;

        SpotlightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            texts.setPadding(padding, padding, padding, padding);
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(20);
            descriptionView = new TextView(context);
            descriptionView.setTextColor(Color.WHITE);
            descriptionView.setTextSize(14);
            texts.addView(titleView);
            texts.addView(descriptionView);
            addView(texts);
        }

        void show(SimpleTarget target) {
            cx = target.x;
            cy = target.y;
            radius = 0f;
            titleView.setText(target.title);
            descriptionView.setText(target.description);
            int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The texts go below a circle in the upper half and above a circle in the lower half.
            if (cy < height / 2f) {
                params.gravity = Gravity.TOP;
                params.topMargin = (int) (cy + target.radius);
            } else {
                params.gravity = Gravity.BOTTOM;
                params.bottomMargin = (int) Math.max(0, height - (cy - target.radius));
            }
            texts.setLayoutParams(params);
            invalidate();
        }

        void setRadius(float radius) {
            this.radius = radius;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            canvas.drawCircle(cx, cy, radius, clearPaint);
            canvas.restoreToCount(saved);
            super.dispatchDraw(canvas);
        }
    }
}
