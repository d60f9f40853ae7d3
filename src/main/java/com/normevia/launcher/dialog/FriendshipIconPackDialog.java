/*
 * Shows a dialog offering icon packs: one entry opens a store page for a fixed package, the other
 * runs a store search for a fixed term, and if either call throws, an R.string.error_no_market
 * toast appears instead. Builder's constructor creates the dialog, inflates the layout and wires
 * both entries and both buttons; build attaches the view as content. The window is full width when
 * created and 80% of the display width when shown from an Activity.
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

import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.withu.R;

public class FriendshipIconPackDialog extends Dialog {

    Context context;

    public FriendshipIconPackDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupWindow();
    }

    /**
     * Runs from the constructor: zero decor padding, MATCH_PARENT width, WRAP_CONTENT height.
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
        // Exceptions from showing or resizing are swallowed; resizing after super.show() applies
        // to the visible window.
        try {
            super.show();
            if (context instanceof Activity) {
                Window win = this.getWindow();
                if (null != win) {
                    //一定要重新设置, 才能生效
                    WindowManager.LayoutParams params = win.getAttributes();
                    // Example: a 720-pixel display width gives (int)(720 * 0.8) = 576 pixels.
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
        private FriendshipIconPackDialog dialog;
        private View view;
        private TextView titleView;
        private TextView contentView;
        private Button closeButton;
        private Button confirmButton;
        private View iconPack0View;
        private View iconPack1View;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new FriendshipIconPackDialog(this.context, R.style.Dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = inflater.inflate(R.layout.layout_friendship_icon_pack, null);
            }

            titleView = (TextView) view.findViewById(R.id.tvTitle);
            contentView = (TextView) view.findViewById(R.id.tvContent);
            closeButton = (Button) view.findViewById(R.id.btn0);
            confirmButton = (Button) view.findViewById(R.id.btn1);

            // Close and confirm both only dismiss; neither acts on the icon packs.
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

            iconPack0View = view.findViewById(R.id.friendshipIconPack0);
            // clickListener is a field initializer, and those run before the constructor body, so
            // it is already non-null here.
            iconPack0View.setOnClickListener(clickListener);

            iconPack1View = view.findViewById(R.id.friendshipIconPack1);
            iconPack1View.setOnClickListener(clickListener);

        }

        /**
         * One listener serves both entries and tells them apart by view id; any other id falls
         * through the switch and does nothing. The store calls use the Context given to the
         * constructor.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.friendshipIconPack0:
                        // Any exception from the store call becomes a toast, and the dialog stays
                        // open either way since this listener never dismisses it.
                        try {
                            PackageUtils.openMarketDetail(context, "com.scrymile.iconpack.yulan");
                        } catch (Exception e) {
                            ToastUtils.show(R.string.error_no_market);
                        }
                        break;

                    case R.id.friendshipIconPack1:
                        try {
                            PackageUtils.searchMarket(context, "图标包");
                        } catch (Exception e) {
                            ToastUtils.show(R.string.error_no_market);
                        }
                        break;
                }
            }
        };

        /**
         * Returns the same dialog each call; the caller still shows it.
         */
        public FriendshipIconPackDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

    }

}
