package com.evtaza.widget.edittext;

import com.evtaza.widget.textview.RowLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.utils.DensityUtils;

/**
 * Settings row with a text field: the title, the field, and an info button that shows once a
 * listener is set. In layouts, android:title gives the title, android:text and android:hint the
 * field's text and hint.
 */
public class WithTitleEditText extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.title};

    private TextView tvTitle;
    private EditText editText;
    private ImageButton ibInfo;
    private TextWatcher textWatcher;

    public WithTitleEditText(Context context) {
        this(context, null);
    }

    public WithTitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowLayout.setUp(this);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ibInfo = RowLayout.infoButton(context);
        addView(ibInfo);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.END);
        editText.setMinWidth(DensityUtils.dipToPx(context, 80));
        addView(editText);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setText(a.getText(0));
        editText.setHint(a.getText(1));
        tvTitle.setText(a.getText(2));
        a.recycle();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    /** Replaces the field's watcher with this one. */
    public void setTextWatcher(TextWatcher watcher) {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public void setOnIbInfoClickListener(View.OnClickListener listener) {
        ibInfo.setOnClickListener(listener);
        ibInfo.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
