// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.TextSurface;

/**
 * An animation played on a TextSurface; onEnd (may be null) runs when it has finished.
 */
public interface ISurfaceAnimation {
    void start(TextSurface surface, Runnable onEnd);
}
