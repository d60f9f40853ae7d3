/*
 * Shows one launchable app's details in a dialog: its name, package name, launch class and icon,
 * with buttons to close it or to open the app's details. Builder's constructor creates the dialog,
 * inflates the layout, finds the views and wires every listener. setAppInfo then fills those views
 * and stores the item the launch button uses, and build attaches the inflated view as the dialog's
 * content. The dialog itself only sizes its window: full width when created, then 80% of the
 * display width once shown from an Activity.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.withu.R;

import java.io.File;

public class AppInfoDialog extends Dialog {

    Context context;

    public AppInfoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setupWindow();
    }

    /**
     * Called from the constructor, so each instance starts with no decor padding, MATCH_PARENT
     * width and wrapped height; only show() narrows the width later.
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
        // Any exception from showing or resizing is caught and dropped, so callers get no error
        // back; the resize runs after super.show() so it applies to the window as shown.
        try {
            super.show();
            if (context instanceof Activity) {
                Window win = this.getWindow();
                if (null != win) {
                    //一定要重新设置, 才能生效
                    WindowManager.LayoutParams params = win.getAttributes();
                    // Width becomes 80% of the display width, truncated: a 1080-pixel display
                    // gives (int)(1080 * 0.8) = 864 pixels. Non-Activity contexts keep
                    // MATCH_PARENT.
                    params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
                    win.setAttributes(params);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Setters write straight into views inflated by the constructor, so they work whether called
     * before or after build().
     */
    public static class Builder {
        private LaunchableInfo appInfo;
        private Context context;
        private int layoutId;
        private AppInfoDialog dialog;
        private View view;
        private SimpleDraweeView iconView;
        private TextView titleView;
        private TextView packageNameView;
        private TextView classNameView;
        private Button closeButton;
        private Button launchButton;

        public Builder(Context context) {
            this.context = context;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new AppInfoDialog(context, R.style.Dialog);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            if (layoutId != 0) {
                view = inflater.inflate(layoutId, null);
            } else {
                view = inflater.inflate(R.layout.layout_appinfo_dialog, null);
            }

            iconView = (SimpleDraweeView) view.findViewById(R.id.ivContent);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            packageNameView = (TextView) view.findViewById(R.id.tvPackageName);
            classNameView = (TextView) view.findViewById(R.id.tvClassName);
            closeButton = (Button) view.findViewById(R.id.btn0);
            launchButton = (Button) view.findViewById(R.id.btn1);

            // Returning false leaves the long press unconsumed, so other long-press handling can
            // still run; the copied text is whatever the view shows at that moment.
            packageNameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardUtils.copyToClipboard(packageNameView.getText().toString());
                    ToastUtils.show(R.string.msg_packagename_copied);
                    return false;
                }
            });

            classNameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardUtils.copyToClipboard(classNameView.getText().toString());
                    ToastUtils.show(R.string.msg_classname_copied);
                    return false;
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then hands openAppDetails the item last passed to
                    // setAppInfo, which is null if setAppInfo was never called.
                    dialog.dismiss();
                    if (Builder.this.context != null) {
                        AppLaunchHelper.getInstance().openAppDetails(Builder.this.context, Builder.this.appInfo);
                    }
                }
            });
        }

        /**
         * Returns the same dialog each call; the caller still has to show it.
         */
        public AppInfoDialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * A null item is stored but leaves every view as inflated.
         */
        public Builder setAppInfo(LaunchableInfo appInfo) {
            this.appInfo = appInfo;

            if (this.appInfo != null) {
                titleView.setText(this.appInfo.getName());
                packageNameView.setText(this.appInfo.getPackageName());
                // A null or empty launch class name shows the R.string.none text instead.
                classNameView.setText(StringUtils.isEmpty(this.appInfo.getLaunchClassName()) ? ResourceUtils.getInstance().getString(R.string.none) : this.appInfo.getLaunchClassName());

                // The replacement icon is used only when its path is non-empty and a file exists
                // there; a set path whose file is gone falls back to getIconPath().
                if (!StringUtils.isEmpty(this.appInfo.getReplaceIconFilePath()) && new File(this.appInfo.getReplaceIconFilePath()).exists()) {
                    ImageLoaderHolder.getImageLoader().displayCached(iconView, this.appInfo.getReplaceIconFilePath());
                } else {
                    ImageLoaderHolder.getImageLoader().displayCached(iconView, this.appInfo.getIconPath());
                }
            }

            return this;
        }
    }

}
