// Stand-in for the RecyclerView divider decoration shipped obfuscated as package com.c.a (no library
// publishes these names): a line of the given colour and height under every item but the last, inset by
// the given left and right margins.
package com.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private b_2(a_2 builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || parent.getAdapter() == null
                || position >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class a_2 {
        private final Context context;
        private int color = Color.LTGRAY;
        private int size;
        private int marginLeft;
        private int marginRight;

        public a_2(Context context) {
            this.context = context;
            size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public a_2 a(int dividerColor) {
            color = dividerColor;
            return this;
        }

        /** The line's height, a dimension resource. */
        public a_2 c(int sizeRes) {
            size = context.getResources().getDimensionPixelSize(sizeRes);
            return this;
        }

        /** The left and right margins, dimension resources. */
        public a_2 b(int leftMarginRes, int rightMarginRes) {
            marginLeft = context.getResources().getDimensionPixelSize(leftMarginRes);
            marginRight = context.getResources().getDimensionPixelSize(rightMarginRes);
            return this;
        }

        public b_2 b() {
            return new b_2(this);
        }
    }
}
