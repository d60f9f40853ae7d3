// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface.animations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.levenetc.android.textsurface.TextSurface;
import su.levenetc.android.textsurface.contants.TYPE;

/**
 * Animations run one after another (SEQUENTIAL) or together (PARALLEL); the set ends when its
 * last animation ends. The list is open to changes until the set starts.
 */
public class AnimationsSet implements ISurfaceAnimation {
    private final TYPE type;
    private final List<ISurfaceAnimation> animations;

    public AnimationsSet(TYPE type, ISurfaceAnimation... animations) {
        this.type = type;
        this.animations = new ArrayList<>(Arrays.asList(animations));
    }

    public List<ISurfaceAnimation> getAnimations() {
        return animations;
    }

    @Override
    public void start(final TextSurface surface, final Runnable onEnd) {
        if (animations.isEmpty()) {
            if (onEnd != null) onEnd.run();
            return;
        }
        if (type == TYPE.SEQUENTIAL) {
            startFrom(0, surface, onEnd);
        } else {
            final int[] left = {animations.size()};
            for (ISurfaceAnimation animation : new ArrayList<>(animations)) {
                animation.start(surface, new Runnable() {
                    @Override
                    public void run() {
                        if (--left[0] == 0 && onEnd != null) {
                            onEnd.run();
                        }
                    }
                });
            }
        }
    }

    private void startFrom(final int index, final TextSurface surface, final Runnable onEnd) {
        if (index >= animations.size()) {
            if (onEnd != null) onEnd.run();
            return;
        }
        animations.get(index).start(surface, new Runnable() {
            @Override
            public void run() {
                startFrom(index + 1, surface, onEnd);
            }
        });
    }
}
