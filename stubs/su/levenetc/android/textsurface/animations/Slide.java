// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

/**
 * Reveals a text from a side, or hides it towards that side. Side bits: 1 left, 2 right, 4 top,
 * 8 bottom; with none of them (e.g. 16) the text opens from, or closes to, its middle.
 */
public class Slide implements ISurfaceAnimation {
    private final int side;
    private final Text text;
    private final int duration;
    private final boolean show;

    private Slide(int side, Text text, int duration, boolean show) {
        this.side = side;
        this.text = text;
        this.duration = duration;
        this.show = show;
    }

    public static Slide showFrom(int side, Text text, int duration) {
        return new Slide(side, text, duration, true);
    }

    public static Slide hideFrom(int side, Text text, int duration) {
        return new Slide(side, text, duration, false);
    }

    @Override
    public void start(final TextSurface surface, final Runnable onEnd) {
        surface.addText(text);
        ValueAnimator animator = show ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                text.setReveal((Float) a.getAnimatedValue(), side);
                surface.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (onEnd != null) onEnd.run();
            }
        });
        animator.start();
    }
}
