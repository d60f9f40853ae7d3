// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves here.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A round image button with its text below the circle.
 */
public class TextOutsideCircleButton extends BoomButton {
    private final ImageView imageView;

    TextOutsideCircleButton(Context context, Builder builder, Drawable circle, int size) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        imageView.setBackground(circle);
        if (builder.imagePadding != null) {
            Rect p = builder.imagePadding;
            imageView.setPadding(p.left, p.top, p.right, p.bottom);
        }
        if (builder.normalImageRes != 0) {
            imageView.setImageResource(builder.normalImageRes);
        }
        addView(imageView, new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(builder.normalText);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static class Builder {
        Rect imagePadding;
        int normalImageRes;
        String normalText;

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public TextOutsideCircleButton build(Context context, Drawable circle, int size) {
            return new TextOutsideCircleButton(context, this, circle, size);
        }
    }
}
