/*
 * Alarm alert screen: it inflates activity_alarm_alert through the base activity's layout hook
 * and, on creation, asks ServiceControler to start the service that plays the alarm sound.
 */
package com.normevia.withu.schedule.ui;

import android.os.Bundle;

import com.normevia.withu.R;
import com.normevia.withu.service.ServiceControler;
import com.normevia.withu.ui.BasicActivity;

public class AlarmAlertActivity extends BasicActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_alert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceControler.startServiceDreamAlarm(this);
    }
}
