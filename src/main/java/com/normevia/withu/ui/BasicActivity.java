/*
 * Base activity that, in initWidget, sets the layout from getLayoutId and then binds ButterKnife
 * views. It registers with the event bus for its lifetime when isEventBusEnable allows it, reports
 * pause and resume to StatService, and clears its shared disposables on destroy.
 */
package com.normevia.withu.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import com.evtaza.ui.BaseActivity;
import com.tencent.stat.StatService;
import com.normevia.withu.core.common.EventBusHelper;

public class BasicActivity extends BaseActivity {

    /**
     * Subclasses add RxJava subscriptions here; clear() in onDestroy disposes them all while
     * leaving the container usable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public int getLayoutId() {
        // Subclasses must override this with a real layout id, because initWidget passes the value
        // straight to setContentView.
        return -1;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setContentView(getLayoutId());

        // Binding has to follow setContentView so that the annotated views exist when they are
        // looked up.
        ButterKnife.bind(this);
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time or
     * registration and unregistration fall out of step.
     */
    public boolean isEventBusEnable(){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnable()) {
            EventBusHelper.registerSubscriber(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();

        if (isEventBusEnable()) {
            EventBusHelper.unregisterSubscriber(this);
        }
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
