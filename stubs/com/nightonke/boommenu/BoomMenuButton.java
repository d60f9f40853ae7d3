// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
// A round button showing one dot per piece; a tap opens ("booms") its buttons over a dimmed
// window, a tap on a button or the background closes them again ("reboom").
package com.nightonke.boommenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {
    private static final long DURATION = 300L;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private int normalColor = 0xFF2196F3;
    private int highlightedColor = 0xFF1976D2;
    private ButtonEnum buttonEnum = ButtonEnum.TextOutsideCircle;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_2_1;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.SC_2_1;
    private float buttonInclinedMargin;
    private boolean autoHide = true;
    private OnBoomListener onBoomListener;

    private FrameLayout background;
    private boolean animating;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dotPaint.setColor(Color.WHITE);
        updateBackground();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public boolean isBoomed() {
        return background != null;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        updateBackground();
    }

    public void setHighlightedColor(int highlightedColor) {
        this.highlightedColor = highlightedColor;
        updateBackground();
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setButtonInclinedMargin(float buttonInclinedMargin) {
        this.buttonInclinedMargin = buttonInclinedMargin;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    private Drawable circle() {
        StateListDrawable states = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.OVAL);
        pressed.setColor(highlightedColor);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(normalColor);
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        return states;
    }

    private void updateBackground() {
        setBackground(circle());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = piecePlaceEnum.pieceNumber();
        float r = Math.min(getWidth(), getHeight()) / 16f;
        float gap = r * 3;
        float start = getWidth() / 2f - gap * (n - 1) / 2f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(start + gap * i, getHeight() / 2f, r, dotPaint);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Opens the buttons, one per piece that has a builder, in a row across the window's centre.
     */
    public void boom() {
        Activity activity = activity();
        if (activity == null || isBoomed() || animating) {
            return;
        }
        if (onBoomListener != null) onBoomListener.onBoomWillShow();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        background = new FrameLayout(activity);
        background.setBackgroundColor(0x88000000);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoomListener != null) onBoomListener.onBackgroundClick();
                reboom();
            }
        });
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        int count = Math.min(builders.size(), piecePlaceEnum.pieceNumber());
        for (int i = 0; i < count; i++) {
            final int index = i;
            final TextOutsideCircleButton button = builders.get(i).build(activity, circle(), size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) params.leftMargin = (int) buttonInclinedMargin;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (animating) return;
                    if (onBoomListener != null) onBoomListener.onClicked(index, button);
                    if (autoHide) reboom();
                }
            });
            row.addView(button, params);
        }
        background.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        decor.addView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        animating = true;
        background.setAlpha(0f);
        row.setScaleX(0f);
        row.setScaleY(0f);
        row.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        background.animate().alpha(1f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (onBoomListener != null) onBoomListener.onBoomDidShow();
            }
        }).start();
    }

    /**
     * Closes the opened buttons.
     */
    public void reboom() {
        if (!isBoomed() || animating) {
            return;
        }
        if (onBoomListener != null) onBoomListener.onBoomWillHide();
        final FrameLayout closing = background;
        animating = true;
        closing.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) closing.getParent();
                if (parent != null) parent.removeView(closing);
                background = null;
                animating = false;
                if (onBoomListener != null) onBoomListener.onBoomDidHide();
            }
        }).start();
    }
}
