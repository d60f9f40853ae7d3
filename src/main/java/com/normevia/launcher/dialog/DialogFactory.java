/*
 * Builds and shows the launcher's dialogs through one lazily created shared instance. Each show
 * method configures a builder, calls show at once and returns the live dialog so the caller can
 * dismiss or update it. The two request methods read LauncherSettings to decide whether an enabled
 * feature needs a system permission and check whether that permission is granted. If it is
 * missing, they show a confirm/cancel dialog that reports the user's choice to the caller's
 * listener as code 0 or 1. Confirming also opens the matching system settings screen first.
 */
package com.normevia.launcher.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.utils.AccessibilityUtils;
import com.evtaza.utils.NotificationListenerUtils;
import com.evtaza.utils.LogHelper;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.withu.R;
import com.normevia.withu.core.common.DialogListeners;

public class DialogFactory extends DialogListeners {
    public static int STYLE_SINGLE = 0;
    public static int STYLE_DOUBLE = 1;

    private static DialogFactory instance;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }

        return instance;
    }

    /**
     * Title and content are string resource ids, and checkListener is attached only to the confirm
     * button.
     */
    public MaterialDialog showConfirmDialog(Context context, int title, int content, MaterialDialog.SingleButtonCallback checkListener) {
        return new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm)
                .onPositive(checkListener).show();
    }

    /**
     * If building or showing throws, the exception is logged and null is returned, so callers must
     * check for null before using the dialog.
     */
    public MaterialDialog showConfirmCancelDialog(Context context, int title, int content, MaterialDialog.SingleButtonCallback checkListener, MaterialDialog.SingleButtonCallback cancelListener) {
        MaterialDialog dialog = null;
        try {
             dialog = new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm)
                    .negativeText(R.string.cancel).onNegative(cancelListener).onPositive(checkListener).show();

        } catch (Exception e) {
            LogHelper.logException(e);
        }

        return dialog;
    }

    /**
     * Takes literal strings instead of resource ids, and no callback is attached to the cancel
     * button; on an exception it logs and returns null.
     */
    public MaterialDialog showTextConfirmDialog(Context context, String title, String content, MaterialDialog.SingleButtonCallback checkListener) {
        MaterialDialog dialog = null;
        try {
            dialog = new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm).negativeText(R.string.cancel)
                    .onPositive(checkListener).show();

        } catch (Exception e) {
            LogHelper.logException(e);
        }

        return dialog;
    }

    /**
     * The dialog's content comes from the given launchable's info.
     */
    public AppInfoDialog showAppInfoDialog(Context context, LaunchableInfo data) {
        AppInfoDialog dialog;
        dialog = new AppInfoDialog.Builder(context).setAppInfo(data).build();
        dialog.show();
        return dialog;
    }

    public FriendshipIconPackDialog showIconPackDialog(Context context) {
        FriendshipIconPackDialog dialog;
        dialog = new FriendshipIconPackDialog.Builder(context).build();
        dialog.show();
        return dialog;
    }

    public InfoShowDialog showInfoDialog(Context context, String title, String content) {
        InfoShowDialog dialog;
        dialog = new InfoShowDialog.Builder(context)
                .setTitle(title)
                .setRichContent(content)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * The message is used as the title. Because back and outside touches cannot cancel it, the
     * caller must dismiss the returned dialog itself.
     */
    public ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog dialog;
        dialog = new ProgressDialog.Builder(context)
                .setTitle(msg)
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The listener receives the edit outcome through WidgetEditListener.onResult along with a
     * Params bag of values.
     */
    public WidgetEditDialog showWidgetEditDialog(Context context, int titleResId, int contentResId, int width, int height, WidgetEditListener widgetEditListener) {
        WidgetEditDialog dialog;
        dialog = new WidgetEditDialog.Builder(context)
                .setTitle(titleResId)
                .setContent(contentResId)
                .setWidth(width)
                .setHeight(height)
                .setListener(widgetEditListener)
                .build();
        dialog.show();

        return dialog;
    }

    // Asks for notification-listener access when a feature that needs it is enabled and access is missing.
    public void requestNotificationAccess(final Context context, final OnPositiveClickListener listener) {
        // A null context returns without showing anything and without calling the listener.
        if (context == null) {
            return;
        }

        // Any one of the three settings makes access necessary; for example, enabling only edge
        // lighting overlays sets need_set to true.
        boolean need_set = LauncherSettings.getInstance().isShowAppNotify() || LauncherSettings.getInstance().isEnableOverlays4Notification()
                || LauncherSettings.getInstance().isEnableOverlays4EdgeLighting();

        // When access is not needed or is already granted, no dialog appears and the listener is
        // never called.
        if (need_set && !NotificationListenerUtils.getInstance().isNotificationListenerEnabled(context)) {
            showConfirmCancelDialog(context, R.string.to_set, R.string.permission_need_notification_listener, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Settings are opened before the listener hears code 0, which means the user
                    // confirmed.
                    NotificationListenerUtils.getInstance().gotoNotificationListenerSettings(context);
                    if (listener != null) {
                        listener.onPositiveButtonClick(dialog, 0);
                    }
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (listener != null) {
                        // Cancel is reported through the same onPositiveButtonClick method with
                        // code 1.
                        listener.onPositiveButtonClick(dialog, 1);
                    }
                }
            });
        }
    }

    /**
     * Works like showTextConfirmDialog but takes resource ids; cancel has no callback, and an
     * exception yields null.
     */
    public MaterialDialog showCancelableDialog(Context context, int title, int content, MaterialDialog.SingleButtonCallback checkListener) {
        MaterialDialog dialog = null;
        try {
             dialog = new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm)
                    .negativeText(R.string.cancel).onPositive(checkListener).show();

        } catch (Exception e) {
            LogHelper.logException(e);
        }

        return dialog;
    }

    public MaterialDialog showMessageDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm)
                .show();
    }

    // Asks for the launcher's accessibility service when a feature that needs it is enabled and it is off.
    public void requestAccessibilityAccess(final Context context, final OnPositiveClickListener listener) {
        if (context == null) {
            return;
        }

        // Builds the component string in package/class form that is matched against the enabled
        // accessibility services.
        String serviceName = "com.normevia.withu/" + LauncherAccessibilityService.class.getName();
        boolean enabledState = AccessibilityUtils.isAccessibilityServiceEnabled(context, serviceName);
        // An open count of 3 or less forces the prompt during early launches even when keys and
        // ball overlays are off; for example, with a count of 2 and both features disabled,
        // need_set is still true.
        boolean need_set = LauncherSettings.getInstance().isKeyEnabled()
                || LauncherSettings.getInstance().isEnableOverlays4BallView() || LauncherSettings.getInstance().getOpenCount() <= 3;
        boolean has_set = enabledState;
        if (need_set && !has_set) {
            showConfirmCancelDialog(context, R.string.to_set, R.string.permission_need_accessibility, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    // Confirming opens the accessibility settings and then reports code 0.
                    LauncherAccessibilityService.gotoAccessibilityServiceSettings(context);

                    if (listener != null) {
                        listener.onPositiveButtonClick(dialog, 0);
                    }
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (listener != null) {
                        // Cancel reports code 1 through the same listener method.
                        listener.onPositiveButtonClick(dialog, 1);
                    }
                }
            });
        }
    }
}
