package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Row that leads to another screen: the title, its content at the end and a "›" mark. A click on
 * the row is the row's own OnClickListener. In layouts, android:title gives the title and
 * android:summary the content.
 */
public class GoBackTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.summary};

    private TextView tvTitle;
    private TextView tvContent;

    public GoBackTextView(Context context) {
        this(context, null);
    }

    public GoBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowLayout.setUp(this);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvContent.setTextColor(Color.GRAY);
        addView(tvContent);
        TextView arrow = new TextView(context);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTextColor(Color.GRAY);
        arrow.setText(" \u203A");
        addView(arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvTitle.setText(a.getText(0));
        tvContent.setText(a.getText(1));
        a.recycle();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
