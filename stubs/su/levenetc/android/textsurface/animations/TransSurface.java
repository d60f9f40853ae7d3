// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.TextSurface;

/**
 * Pans the surface so that a point of a text ends in the view's centre. Pivot bits: 1 left,
 * 2 right, 4 top, 8 bottom; an axis with no bit (e.g. 32) uses the text's middle.
 */
public class TransSurface implements ISurfaceAnimation {
    private final int duration;
    private final Text text;
    private final int pivot;

    public TransSurface(int duration, Text text, int pivot) {
        this.duration = duration;
        this.text = text;
        this.pivot = pivot;
    }

    @Override
    public void start(final TextSurface surface, final Runnable onEnd) {
        surface.addText(text);
        final float fromX = surface.getCameraX();
        final float fromY = surface.getCameraY();
        final float toX = text.pivotX(pivot);
        final float toY = text.pivotY(pivot);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (Float) a.getAnimatedValue();
                surface.setCamera(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f);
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
