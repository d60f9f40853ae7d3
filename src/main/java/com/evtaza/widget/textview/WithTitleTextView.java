package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Settings row: a title with its content below it, and an info button that shows once a listener
 * is set. In layouts, android:title gives the title and android:summary the content.
 */
public class WithTitleTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.summary};

    private TextView tvTitle;
    private TextView tvContent;
    private ImageButton ibInfo;

    public WithTitleTextView(Context context) {
        this(context, null);
    }

    public WithTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowLayout.setUp(this);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvContent.setTextColor(Color.GRAY);
        texts.addView(tvTitle);
        texts.addView(tvContent);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ibInfo = RowLayout.infoButton(context);
        addView(ibInfo);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvTitle.setText(a.getText(0));
        tvContent.setText(a.getText(1));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setContent(int resId) {
        tvContent.setText(resId);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public CharSequence getContent() {
        return tvContent.getText();
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public void setOnIbInfoClickListener(View.OnClickListener listener) {
        ibInfo.setOnClickListener(listener);
        ibInfo.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
