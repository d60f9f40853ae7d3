/*
 * Shows a dialog with a title and rich-text content, closed by either of its two buttons.
 * Builder's constructor creates the dialog, inflates the layout and makes both buttons dismiss;
 * setTitle and setRichContent fill the views, and build attaches the view as content. The window
 * is full width when created and 80% of the display width when shown from an Activity.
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
import android.widget.TextView;

import com.normevia.withu.R;
import com.zzhoujay.richtext.RichText;

public class InfoShowDialog extends Dialog {

    Context context;

    public InfoShowDialog(Context context, int theme) {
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
        // super.show(), e.g. a 1080-pixel display gives (int)(1080 * 0.8) = 864.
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
        private int layoutId;
        private InfoShowDialog dialog;
        private View view;
        private TextView titleView;
        private TextView contentView;
        private Button closeButton;
        private Button confirmButton;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new InfoShowDialog(this.context, R.style.Dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = inflater.inflate(R.layout.layout_info_show_dialog, null);
            }

            titleView = (TextView) view.findViewById(R.id.tvTitle);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            closeButton = (Button) view.findViewById(R.id.btn0);
            confirmButton = (Button) view.findViewById(R.id.btn1);

            // Close and confirm both only dismiss, so the dialog reports no result to its caller.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * A null title keeps whatever text the layout defines.
         */
        public Builder setTitle(String title) {
            if (title != null) {
                titleView.setText(title);
            }
            return this;
        }

        /**
         * A null richContent leaves contentView as inflated; otherwise the string and contentView
         * go through the RichText calls.
         */
        public Builder setRichContent(String richContent) {
            if (richContent != null) {
                RichText.a(richContent).a(contentView);
            }
            return this;
        }

        /**
         * Setters touch the same views, so they still take effect if called after build().
         */
        public InfoShowDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

    }

}
