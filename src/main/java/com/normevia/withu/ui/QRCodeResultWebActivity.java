/*
 * Shows a scanned QR result in the web screen. It puts the scanned text into the inherited content
 * after the base class has read its own extras.
 */
package com.normevia.withu.ui;

import android.text.TextUtils;

import com.evtaza.extend.ui.web.WebActivity;
import com.evtaza.qrcode.ui.QRActivity;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AppSetup;

/**
 * Shows what QRCodeActivity read: a web address opens as the page, any other text is shown as it is.
 */
public class QRCodeResultWebActivity extends WebActivity {

    @Override
    public boolean getExtra() {
        super.getExtra();
        BundleData data = IntentUtils.getBundleData(getIntent());
        Object result = data == null ? null : data.get(QRActivity.KEY_RESULT);
        if (result != null) {
            String text = result.toString();
            // If the text starts with http or https in any case, it is kept as a page address.
            // Anything else is HTML-escaped, so tags in it show as characters.
            content = text.matches("(?i)^https?://.*") ? text : TextUtils.htmlEncode(text);
        }
        return true;
    }

    @Override
    public void initTheme() {
        AppSetup.applyTheme(this, null, ResourceIds.StringIds.qr_code, false, false);
    }
}
