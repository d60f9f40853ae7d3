package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.evtaza.utils.DensityUtils;

/**
 * Settings row with a choice: the title, an info button that shows once a listener is set, and the
 * "spinner", a text showing the current choice (setSpinnerHint). A tap on the row opens the
 * adapter's items in a list under the spinner; picking one shows it as the new choice and is
 * passed to the OnItemClickListener. Nothing is reported until the user picks. In layouts,
 * android:title gives the title and android:hint the choice shown.
 */
public class WithSpinnerTextView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.title};

    private TextView tvTitle;
    private TextView spinner;
    private ImageButton ibInfo;
    private ArrayAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ListPopupWindow popup;

    public WithSpinnerTextView(Context context) {
        this(context, null);
    }

    public WithSpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowLayout.setUp(this);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ibInfo = RowLayout.infoButton(context);
        addView(ibInfo);

        spinner = new TextView(context);
        spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        spinner.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        spinner.setTextColor(Color.GRAY);
        addView(spinner);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        spinner.setText(a.getText(0));
        tvTitle.setText(a.getText(1));
        a.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    private void showChoices() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(spinner);
        popup.setAdapter(adapter);
        popup.setWidth(Math.max(spinner.getWidth(), DensityUtils.dipToPx(getContext(), 150)));
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                spinner.setText(item == null ? "" : item.toString());
                popup.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    public TextView getSpinner() {
        return spinner;
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpinnerHint(String hint) {
        spinner.setText(hint);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnIbInfoClickListener(View.OnClickListener listener) {
        ibInfo.setOnClickListener(listener);
        ibInfo.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
