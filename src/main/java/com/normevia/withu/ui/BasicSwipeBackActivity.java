/*
 * Swipe-back action-bar base activity that sets the layout and binds ButterKnife views in
 * initWidget and reports pause and resume to StatService, as BasicActivity does. It has no
 * event-bus registration and no disposables.
 */
package com.normevia.withu.ui;

import android.Manifest;

import butterknife.ButterKnife;

import com.evtaza.ui.BaseSwipeBackActionBarActivity;
import com.tencent.stat.StatService;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventPermission;

public class BasicSwipeBackActivity extends BaseSwipeBackActionBarActivity {

    /**
     * Must be overridden with a real layout id, since initWidget hands the value to
     * setContentView.
     */
    protected int getLayoutId() {
        return -1;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setContentView(getLayoutId());

        ButterKnife.bind(this);
    }

    public void locationPermission() {
        // Only posts an EventPermission for the LOCATION permission group; whatever subscribes on
        // the bus handles the request.
        EventBusHelper.post(new EventPermission(Manifest.permission_group.LOCATION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
