/*
 * Shows a dialog where the user enters a width and a height, then reports the result to a
 * WidgetEditListener. Builder's constructor creates the dialog, inflates the layout and makes both
 * buttons just dismiss. setTitle, setContent, setWidth and setHeight prefill views, skipping zero
 * values. setListener replaces both button handlers so close reports STYLE_SINGLE with no params,
 * and confirm reports STYLE_DOUBLE with the parsed numbers. build attaches the view as content.
 */
package com.normevia.launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtaza.utils.InputMethodUtils;
import com.normevia.withu.R;

public class WidgetEditDialog extends Dialog {

    Context context;

    public WidgetEditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupWindow();
    }

    /**
     * Runs from the constructor: zero decor padding, MATCH_PARENT width, wrapped height.
     */
    private void setupWindow() {
        Window win = this.getWindow();
        if (null != win) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
    }

    @Override
    public void show() {
        // Exceptions from showing or resizing are swallowed; the width is reset after
        // super.show(), e.g. (int)(1080 * 0.8) = 864 pixels.
        try {
            super.show();
            if (context instanceof Activity) {
                Window win = this.getWindow();
                if (null != win) {
                    //一定要重新设置, 才能生效
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
                    win.setAttributes(params);
                }
            }
        } catch (Exception e) {
        }
    }

    public static class Builder {
        private Context context;
        private WidgetEditDialog dialog;
        private int layoutId;
        private View view;
        private TextView titleView;
        private TextView contentView;
        private EditText widthEdit;
        private EditText heightEdit;
        private Button closeButton;
        private Button confirmButton;
        private WidgetEditListener listener;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new WidgetEditDialog(context, R.style.Dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = inflater.inflate(R.layout.layout_widget_edit_dialog, null);
            }

            titleView = (TextView) view.findViewById(R.id.tvTitle);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            widthEdit = (EditText) view.findViewById(R.id.etWidth);
            heightEdit = (EditText) view.findViewById(R.id.etHeight);
            closeButton = (Button) view.findViewById(R.id.btn0);
            confirmButton = (Button) view.findViewById(R.id.btn1);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Until setListener runs, both buttons only dismiss and nothing is reported.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

        /**
         * Zero is skipped because Android never assigns 0 as a resource id; the layout's text
         * stays.
         */
        public Builder setTitle(int titleStringId) {
            if (titleStringId != 0) {
                titleView.setText(titleStringId);
            }
            return this;
        }

        public Builder setContent(int contentStringId) {
            if (contentStringId != 0) {
                contentView.setText(contentStringId);
            }
            return this;
        }

        /**
         * Zero leaves the field as inflated; any other value, negatives included, is shown as
         * decimal text, e.g. 4 becomes "4".
         */
        public Builder setWidth(int width) {
            if (width != 0) {
                widthEdit.setText("" + width);
            }
            return this;
        }

        public Builder setHeight(int height) {
            if (height != 0) {
                heightEdit.setText("" + height);
            }
            return this;
        }

        /**
         * Replaces the handlers set in the constructor. The listener field is read at click time,
         * so a later setListener call takes effect for the next click.
         */
        public Builder setListener(WidgetEditListener listener) {
            this.listener = listener;
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The keyboard is hidden via heightEdit after dismissing, in both handlers.
                    InputMethodUtils.hideKeyboardWithContext(context, heightEdit);
                    if (Builder.this.listener != null) {
                        // Close carries no params; a listener must accept null here.
                        Builder.this.listener.onResult(DialogFactory.STYLE_SINGLE, null);
                    }
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    InputMethodUtils.hideKeyboardWithContext(context, heightEdit);
                    WidgetEditListener.Params params = new WidgetEditListener.Params();
                    // Text that Integer.parseInt rejects becomes 0: "" or "12a" give 0, " 3" gives
                    // 0 since spaces aren't trimmed, and "-2" gives -2.
                    String widthString = widthEdit.getText().toString();
                    int width = 0;
                    try {
                        width = Integer.parseInt(widthString);
                    } catch (Exception e) {
                    }
                    params.put("width", width);

                    String heightString = heightEdit.getText().toString();
                    int height = 0;
                    try {
                        height = Integer.parseInt(heightString);
                    } catch (Exception e) {
                    }
                    params.put("height", height);
                    if (Builder.this.listener != null) {
                        // Both keys are always present in params, even when parsing failed.
                        Builder.this.listener.onResult(DialogFactory.STYLE_DOUBLE, params);
                    }
                }
            });
            return this;
        }

        /**
         * Returns the same dialog each call; the caller still shows it.
         */
        public WidgetEditDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

    }

}
