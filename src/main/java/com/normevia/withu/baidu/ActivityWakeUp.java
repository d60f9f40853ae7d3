/*
 * Activity that shows wake-word prompts and drives a WakeUpHelper. onCreate builds the view and
 * hides two controls that this screen does not use. onResume shows a setup hint in the log view,
 * lazily creates the helper and starts wake-up listening, and onPause pauses it, so listening is
 * tied to the foreground lifecycle.
 */
package com.normevia.withu.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normevia.withu.ResourceIds;
import com.normevia.withu.command.WakeUpHelper;

public class ActivityWakeUp extends Activity{
    private final String hintText = "唤醒已经启动(首次使用需要联网授权)\n如果无法正常使用请检查:\n"
            + " 1. 是否在AndroidManifest.xml配置了APP_ID\n"
            + " 2. 是否在开放平台对应应用绑定了包名\n\n";

    private TextView resultView;
    private TextView logView;

    private WakeUpHelper presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.sdk2_api);

        resultView = (TextView) findViewById(ResourceIds.Id.txtResult);
        logView = (TextView) findViewById(ResourceIds.Id.txtLog);

        findViewById(ResourceIds.Id.btn).setVisibility(View.GONE);
        findViewById(ResourceIds.Id.setting).setVisibility(View.GONE);

        resultView.setText("请说唤醒词:  小度你好 或 百度一下");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseWakeUp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logView.setText(hintText);
        // The helper is created once per activity instance and reused on every later resume.
        // onPause checks it for null before pausing.
        if (presenter == null) {
            presenter = new WakeUpHelper(this);
        }
        presenter.startWakeUp();
    }
}
