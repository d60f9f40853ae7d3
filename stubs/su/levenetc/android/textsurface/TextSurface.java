// Stand-in for the TextSurface library (su.levenetc.android.textsurface), which no registry serves here.
package su.levenetc.android.textsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import su.levenetc.android.textsurface.animations.AnimationsSet;
import su.levenetc.android.textsurface.animations.ISurfaceAnimation;
import su.levenetc.android.textsurface.contants.TYPE;

/**
 * A view that draws texts and plays slide and camera animations on them. Its centre shows the
 * surface point (cameraX, cameraY).
 */
public class TextSurface extends View {
    private final List<Text> texts = new ArrayList<>();
    private float cameraX;
    private float cameraY;

    public TextSurface(Context context) {
        super(context);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the animations as one set of the given type.
     */
    public void play(TYPE type, ISurfaceAnimation... animations) {
        new AnimationsSet(type, animations).start(this, null);
    }

    /**
     * Lays the text out and keeps it for drawing; called by the animations that use it.
     */
    public void addText(Text text) {
        text.layout(getResources().getDisplayMetrics());
        if (!texts.contains(text)) {
            texts.add(text);
        }
    }

    public float getCameraX() {
        return cameraX;
    }

    public float getCameraY() {
        return cameraY;
    }

    public void setCamera(float x, float y) {
        cameraX = x;
        cameraY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getWidth() / 2f - cameraX, getHeight() / 2f - cameraY);
        for (Text text : texts) {
            text.draw(canvas);
        }
        canvas.restore();
    }
}
