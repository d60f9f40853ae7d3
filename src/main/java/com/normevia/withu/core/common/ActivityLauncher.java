/*
 * Opens two screens from any context: the goggles settings screen by starting an action intent
 * through IntentUtils, and the QR code activity with a slide-from-bottom transition. Exceptions
 * are caught and logged in both methods, so neither throws to the caller.
 */
package com.normevia.withu.core.common;

import android.app.Activity;
import android.content.Context;

import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.ui.QRCodeActivity;

public class ActivityLauncher {
    public static void openGogglesSetting(Context context) {
        try {
            AppSetup.buildSchemeUrl("goggles", "");
            // The screen is found by its action string rather than by class, with null extras.
            IntentUtils.startAction(context, "com.normevia.withu.action.goggles.SETTING", null, null, false);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public static void openQrCode(Context context){
        try {
            IntentUtils.startActivity(context,QRCodeActivity.class);
            // The command services pass themselves here; only an activity has a transition to set.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(ResourceIds.Animation.slide_bottom_in, ResourceIds.Animation.slide_bottom_out);
            }
        } catch (Exception e) {
            Logger.log(e);
            // If the normal start or the transition throws, the activity is started once more
            // through the fallback path.
            IntentUtils.startActivityFallback(context, QRCodeActivity.class);
        }
    }
}
