/*
 * Shows a dialog with a title and a progress bar that touching outside it won't close. Builder's
 * constructor creates the dialog, inflates the layout, finds its views and turns off outside-touch
 * cancelling; setTitle fills the title and build attaches the view as content. The window is full
 * width when created and 80% of the display width when shown from an Activity.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.normevia.withu.R;

public class ProgressDialog extends Dialog {

    Context context;

    public ProgressDialog(Context context, int theme) {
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
        // Exceptions from showing or resizing are swallowed; the width is set after super.show(),
        // e.g. 720 * 0.8 gives 576 pixels.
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
        private ProgressDialog dialog;
        private View view;
        private SimpleDraweeView iconView;
        private TextView titleView;
        private ProgressBar progressBar;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ProgressDialog(context, R.style.Dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = inflater.inflate(R.layout.layout_progress_dialog, null);
            }

            iconView = (SimpleDraweeView) view.findViewById(R.id.ivContent);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            // Only outside touches are blocked; the dialog's cancelable setting is left as is, so
            // it still governs the back key.
            dialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Unlike other builders here, a null title is passed straight to setText, which clears the
         * text.
         */
        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public ProgressDialog build() {
            dialog.setContentView(view);
            return dialog;
        }
    }

}
