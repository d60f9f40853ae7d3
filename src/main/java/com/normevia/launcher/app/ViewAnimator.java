/*
 * Runs property animations that show and hide views: fades, vertical slides, and height or width
 * changes. One shared instance keeps a busy flag for each slide direction. The flag is set when
 * the animation starts and cleared on end or cancel, so a second slide of the same kind is ignored
 * while one is running, whatever view it targets. Slides move translationY and switch visibility
 * when they finish. The visibility checks at the start of each slide read that state: slideOut and
 * slideUp need a visible view, and slideIn needs one that is not visible.
 */
package com.normevia.launcher.app;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;

public class ViewAnimator {

    /**
     * Busy flags for slideIn, slideOut and slideUp; each one only blocks a new call of its own
     * method.
     */
    private boolean isSlidingIn = false;
    private boolean isSlidingOut = false;
    private boolean isLocked = false;
    private boolean isSlidingUp = false;

    private static ViewAnimator instance;

    /**
     * Created lazily on the first call, and later calls return the same object, so the busy flags
     * are shared by all callers.
     */
    public static ViewAnimator getInstance() {
        if (instance == null) {
            instance = new ViewAnimator();
        }
        return instance;
    }

    /**
     * Fades the view from opaque to transparent and returns the running set so the caller can
     * cancel it. The view's alpha is left at 0 afterwards.
     */
    public AnimatorSet fadeOut(final View view, long startDelay, long duration) {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        AnimatorSet s = new AnimatorSet();
        s.setStartDelay(startDelay);
        s.setDuration(duration);
        s.setInterpolator(new LinearInterpolator());
        s.playTogether(a1);
        s.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible first so that a view that was GONE can be seen fading.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade also hides the view, so it never stays half faded on screen.
                view.setVisibility(View.GONE);
            }
        });
        s.start();
        return s;
    }

    /**
     * Either expands the view from zero to its measured height or collapses it from its current
     * layout height to zero, over duration milliseconds.
     */
    public void toggleHeight(Activity activity, final View contentlayout, final boolean isVisibility, long duration) {

        if (isVisibility) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Measuring with AT_MOST the display size makes the target the content's own height,
            // capped by the screen; for example, 300 px of content on a 1920 px display animates
            // from 0 to 300.
            contentlayout.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.AT_MOST));
            animateHeight(contentlayout, 0, contentlayout.getMeasuredHeight(), isVisibility, duration);
        } else {
            animateHeight(contentlayout, contentlayout.getLayoutParams().height, 0, isVisibility, duration);
        }
    }


    /**
     * Brings a view that is not visible into place by moving translationY from offset to 0 over
     * 500 ms, then runs task. A call on a visible view, or during another slideIn, does nothing.
     */
    public void slideIn(final View contentlayout, float offset, final Task task) {
        if (contentlayout.getVisibility() != View.VISIBLE && !isSlidingIn) {
            AnimatorSet s = new AnimatorSet();
            s.setDuration(500);
            s.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator a1 = null;
            if (contentlayout != null) {
                a1 = ObjectAnimator.ofFloat(contentlayout, "translationY", offset, 0);
            }

            s.playTogether(a1);
            s.addListener(new AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // Blocks further slideIn calls until this one ends or is cancelled.
                    isSlidingIn = true;
                    if (contentlayout != null) {
                        contentlayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The flag is cleared before task runs, so task may itself start another
                    // slideIn.
                    isSlidingIn = false;
                    if (task != null) {
                        task.execute();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isSlidingIn = false;
                }
            });
            s.start();
        }
    }

    /**
     * Hides the view. When isAnimate is false it hides it at once, ignoring the busy flag and the
     * current visibility. Otherwise it moves translationY from 0 to offset over 400 ms and sets
     * GONE at the end.
     */
    public void slideOut(final View contentlayout, float offset, boolean isAnimate) {
        if (!isAnimate) {
            contentlayout.setVisibility(View.GONE);
        } else if (contentlayout.getVisibility() == View.VISIBLE && !isSlidingOut) {
            AnimatorSet s = new AnimatorSet();
            s.setDuration(400);
            s.setInterpolator(new AccelerateInterpolator());

            ObjectAnimator a1 = null;
            ObjectAnimator a2 = null;

            if (contentlayout != null) {
                a1 = ObjectAnimator.ofFloat(contentlayout, "translationY", 0, offset);
            }

            // only animate when there is something to play
            if (a2 != null || a1 != null) {
                if (a2 != null && a1 != null) {
                    s.playTogether(a1, a2);
                } else if (a2 == null && a1 != null) {
                    s.playTogether(a1);
                } else if (a2 != null && a1 == null) {
                    s.playTogether(a2);
                }

                s.addListener(new AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isSlidingOut = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isSlidingOut = false;
                        if (contentlayout != null) {
                            // GONE takes the view out of layout, while translationY stays at
                            // offset, which is where slideIn starts from.
                            contentlayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isSlidingOut = false;
                    }
                });
                s.start();
            }
        }
    }

    /**
     * Animates the layout height from start to end pixels, applying each frame's value to the
     * layout params. The show flag decides whether the view turns visible at the start or GONE at
     * the end.
     */
    public void animateHeight(final View view, int start, int end, final boolean show, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        animator.addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // The same params object is written on every frame, so the height stays at end
                // after the animation, for example 0 after a collapse.
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationStart(animation);
            }
        });

        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Works like animateHeight but on width, and a null view does nothing. If animatorListener is
     * given, it is told of start and end after this method's own visibility changes.
     */
    public void animateWidth(final View view, int start, int end, final boolean show, long duration, AnimatorListener animatorListener) {
        if (view != null) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            animator.addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    // Widths up to 40 dp drop the background, and wider ones restore
                    // bg_round_white if none is set; at density 2 the limit is 80 px.
                    if (value <= DensityUtils.dipToPx(40.0F)) {
                        view.setBackground(null);
                    } else {
                        if (view.getBackground() == null)
                            view.setBackground(ResourceUtils.getInstance().getDrawable(R.drawable.bg_round_white));
                    }
                    layoutParams.width = value;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!show) {
                        view.setVisibility(View.GONE);
                    }

                    if (animatorListener != null)
                        animatorListener.onAnimationEnd(animation);

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (show) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (animatorListener != null)
                        animatorListener.onAnimationStart(animation);

                }

            });

            animator.setDuration(duration);
            animator.start();
        }
    }

    /**
     * Moves a visible view up by offset pixels over 250 ms, then runs task. The view is left
     * INVISIBLE, so it keeps its layout space, and since it ends not visible, slideIn can bring it
     * back.
     */
    public void slideUp(final View contentlayout, float offset, final Task task) {
        if (contentlayout.getVisibility() == View.VISIBLE && !isSlidingUp) {
            AnimatorSet s = new AnimatorSet();
            s.setDuration(250);
            s.setInterpolator(new LinearInterpolator());

            ObjectAnimator a1 = null;
            ObjectAnimator a2 = null;

            if (contentlayout != null) {
                a1 = ObjectAnimator.ofFloat(contentlayout, "translationY", 0, -offset);
            }

            // only animate when there is something to play
            if (a2 != null || a1 != null) {
                if (a2 != null && a1 != null) {
                    s.playTogether(a1, a2);
                } else if (a2 == null && a1 != null) {
                    s.playTogether(a1);
                } else if (a2 != null && a1 == null) {
                    s.playTogether(a2);
                }

                s.addListener(new AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isSlidingUp = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared before the view is hidden and task runs, so task is free to
                        // start a new slide.
                        isSlidingUp = false;

                        if (contentlayout != null) {
                            contentlayout.setVisibility(View.INVISIBLE);
                        }
                        if (task != null) {
                            task.execute();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isSlidingUp = false;
                    }
                });
                s.start();
            }
        }
    }

}
