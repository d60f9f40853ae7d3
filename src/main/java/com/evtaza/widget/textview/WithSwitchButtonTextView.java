package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;


/**
 * Settings row with a switch: title, content below it, an info button that shows once a listener
 * is set, and the switch at the end. In layouts, android:title gives the title and
 * android:summary the content.
 */
public class WithSwitchButtonTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.summary};

    private TextView tvTitle;
    private TextView tvContent;
    private ImageButton ibInfo;
    private Switch switchButton;

    public WithSwitchButtonTextView(Context context) {
        this(context, null);
    }

    public WithSwitchButtonTextView(Context context, AttributeSet attrs) {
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

        switchButton = new Switch(context);
        addView(switchButton);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvTitle.setText(a.getText(0));
        tvContent.setText(a.getText(1));
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    public CompoundButton getSwitchButton() {
        return switchButton;
    }

    public void setOnIbInfoClickListener(View.OnClickListener listener) {
        ibInfo.setOnClickListener(listener);
        ibInfo.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
