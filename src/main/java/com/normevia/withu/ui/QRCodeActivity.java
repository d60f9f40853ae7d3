/*
 * Extends QRActivity. After the base initWidget runs, it subscribes to the Boolean stream returned
 * by RxPermissions.b for CAMERA and closes when the value is false. initTheme applies a themed
 * title, pause and resume are reported to StatService, and where2go opens QRCodeResultWebActivity
 * with the scan data using a slide-up transition.
 */
package com.normevia.withu.ui;

import io.reactivex.functions.Consumer;

import com.evtaza.qrcode.ui.QRActivity;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.stat.StatService;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AppSetup;

public class QRCodeActivity extends QRActivity {

    @Override
    public void initWidget() {

        super.initWidget();

        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .b(new String[]{"android.permission.CAMERA"})
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) {
                        // A false value finishes the activity; true leaves the scanner as
                        // super.initWidget() set it up.
                        if (!granted) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initTheme() {
        AppSetup.applyTheme(this, null, ResourceIds.StringIds.qr_code, false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void where2go(BundleData data) {
        IntentUtils.launchActivity(this,
                QRCodeResultWebActivity.class,
                data,
                true);

        // overridePendingTransition applies to the launch just made, so it must follow
        // launchActivity: the new screen slides in from the bottom while the old one uses
        // anim_none.
        overridePendingTransition(ResourceIds.Animation.slide_bottom_in,
                ResourceIds.Animation.anim_none);
    }
}
