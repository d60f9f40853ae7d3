// Stand-in for the circular floating action menu shipped obfuscated as package com.b.a.a (no library
// publishes these names): a_2 is the menu; open lays its sub-action views out on an arc around the main
// action view, in the activity's content frame, and close takes them away (both optionally animated).
package com.b.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static final int DURATION = 300;
    private final Activity activity;
    private final int startAngle;
    private final int endAngle;
    private final int radius;
    private final List<View> subActionViews;
    private final View mainActionView;
    private boolean open;

    private a_2(b_2 builder) {
        activity = builder.activity;
        startAngle = builder.startAngle;
        endAngle = builder.endAngle;
        radius = builder.radius;
        subActionViews = new ArrayList<>(builder.subActionViews);
        mainActionView = builder.mainActionView;
    }

    /** Whether the menu is open. */
    public boolean a() {
        return open;
    }

    /** Opens the menu. Angles are degrees clockwise from the right (screen y grows downward). */
    public void a(boolean animated) {
        if (open) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] mainLocation = new int[2];
        int[] contentLocation = new int[2];
        mainActionView.getLocationOnScreen(mainLocation);
        content.getLocationOnScreen(contentLocation);
        float centerX = mainLocation[0] - contentLocation[0] + mainActionView.getWidth() / 2f;
        float centerY = mainLocation[1] - contentLocation[1] + mainActionView.getHeight() / 2f;
        int count = subActionViews.size();
        boolean fullCircle = Math.abs(endAngle - startAngle) >= 360;
        for (int i = 0; i < count; i++) {
            double angle;
            if (count == 1) {
                angle = (startAngle + endAngle) / 2.0;
            } else {
                angle = startAngle + (endAngle - startAngle) * i / (double) (fullCircle ? count : count - 1);
            }
            View view = subActionViews.get(i);
            int[] size = sizeOf(view);
            float x = centerX + (float) (radius * Math.cos(Math.toRadians(angle)));
            float y = centerY + (float) (radius * Math.sin(Math.toRadians(angle)));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
            params.leftMargin = Math.round(x - size[0] / 2f);
            params.topMargin = Math.round(y - size[1] / 2f);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, params);
            view.animate().cancel();
            if (animated) {
                view.setTranslationX(centerX - x);
                view.setTranslationY(centerY - y);
                view.setAlpha(0f);
                view.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(DURATION).start();
            } else {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setAlpha(1f);
            }
        }
        open = true;
    }

    /** Closes the menu. */
    public void b(boolean animated) {
        if (!open) {
            return;
        }
        open = false;
        for (final View view : subActionViews) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent == null) {
                continue;
            }
            view.animate().cancel();
            if (animated) {
                int[] mainLocation = new int[2];
                int[] viewLocation = new int[2];
                mainActionView.getLocationOnScreen(mainLocation);
                view.getLocationOnScreen(viewLocation);
                float dx = mainLocation[0] + mainActionView.getWidth() / 2f - viewLocation[0] - view.getWidth() / 2f;
                float dy = mainLocation[1] + mainActionView.getHeight() / 2f - viewLocation[1] - view.getHeight() / 2f;
                view.animate().translationX(dx).translationY(dy).alpha(0f).setDuration(DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (!open && view.getParent() == parent) {
                                    parent.removeView(view);
                                }
                            }
                        }).start();
            } else {
                parent.removeView(view);
            }
        }
    }

    /** Opens a closed menu, closes an open one. */
    public void c(boolean animated) {
        if (open) {
            b(animated);
        } else {
            a(animated);
        }
    }

    private static int[] sizeOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width > 0 && params.height > 0) {
            return new int[]{params.width, params.height};
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** Builds the menu: angles, radius (px), sub-action views, the main action view. */
    public static class b_2 {
        private final Activity activity;
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private final List<View> subActionViews = new ArrayList<>();
        private View mainActionView;

        public b_2(Activity activity) {
            this.activity = activity;
            radius = Math.round(100 * activity.getResources().getDisplayMetrics().density);
        }

        public b_2 a(int angle) {
            startAngle = angle;
            return this;
        }

        public b_2 b(int angle) {
            endAngle = angle;
            return this;
        }

        public b_2 c(int pixels) {
            radius = pixels;
            return this;
        }

        public b_2 a(View subActionView) {
            subActionViews.add(subActionView);
            return this;
        }

        public b_2 b(View actionView) {
            mainActionView = actionView;
            return this;
        }

        public a_2 a() {
            if (mainActionView == null) {
                throw new IllegalStateException("the menu needs its main action view");
            }
            return new a_2(this);
        }
    }
}
