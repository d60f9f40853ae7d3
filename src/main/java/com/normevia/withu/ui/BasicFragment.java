/*
 * Fragment counterpart of BasicActivity. It registers with the event bus between onCreate and
 * onDestroy when isEventBusEnable returns true, and reports onPause and onResume to StatService
 * using getContext().
 */
package com.normevia.withu.ui;

import android.os.Bundle;

import com.evtaza.ui.BaseV4Fragment;
import com.tencent.stat.StatService;
import com.normevia.withu.core.common.EventBusHelper;

public class BasicFragment extends BaseV4Fragment {

    /**
     * Consulted in both onCreate and onDestroy; an override must return a constant so that each
     * register has a matching unregister.
     */
    public boolean isEventBusEnable(){
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnable()) {
            EventBusHelper.registerSubscriber(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isEventBusEnable()) {
            EventBusHelper.unregisterSubscriber(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getContext());
    }
}
