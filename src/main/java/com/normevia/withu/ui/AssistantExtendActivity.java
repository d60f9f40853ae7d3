/*
 * Shows activity_weibo_at in a window sized to the display minus the status bar, with no dimming;
 * tapping either button or either of the two layouts closes it. It also carries a self-closing
 * path. startTimerTask arms a 30-second Timer, which rearms while the speech synthesizer is
 * speaking and otherwise sends ACTIVITY_FINISH to mHandler. The handler then shows a tip, speaks
 * it when voice is on, and finishes the activity. getExtra keeps the value under the "command" key
 * in doWhat.
 */
package com.normevia.withu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.HandlerUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.widget.exit.ExitApp;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.voiceassist.SpeechSynthesizer;

import java.util.Timer;
import java.util.TimerTask;

public class AssistantExtendActivity extends BasicActivity implements View.OnClickListener {
    private String doWhat;

    private ImageView ibCancelxWeiboAt;
    private ImageView ibOKvWeiboAt;
    private LinearLayout llWeiboAtTop;
    private LinearLayout llWeiboAtCenter;

    public int cursor = 0;

    private static final int ACTIVITY_FINISH = 0;
    private static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * even when the message is sent from the Timer's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTIVITY_FINISH:
                    String tips = getString(ResourceIds.StringIds.app_go_away);
                    ToastUtils.show(tips);

                    // Speaking depends on the voice preference, while the toast shows either way;
                    // finish follows straight after the speak call.
                    if (AppSettings.getInstance().prefs.isUseVoice()) {
                        SpeechSynthesizer.getInstance().speak(AssistantExtendActivity.this, tips, null);
                    }
                    finish();
                    break;
                case ACTIVITY_DOUBLE_CLICK_FINISH:
                    // tips is declared in the first case and reassigned here, since all cases of a
                    // switch share one scope.
                    tips = getString(ResourceIds.StringIds.tips_exit);
                    ExitApp.exit(AssistantExtendActivity.this, tips, 1, false);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Timer notifyTimer;
    private TimerTask task;
    private void startTimerTask() {
        // Cancelling first keeps at most one pending task. A new Timer is made on each call
        // because a cancelled java.util.Timer cannot schedule again.
        timerCancel();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread. While speech is playing the 30 s
                // countdown starts over, so the finish message goes out only when a check finds no
                // speech. Calling startTimerTask here cancels the very Timer running this task,
                // which java.util.Timer permits as that Timer's last execution.
                if (IflytekManager.getInstance().getSpeechSynthesizer().isSpeaking()) {
                    startTimerTask();
                } else {
                    HandlerUtils.sendMessage(mHandler, ACTIVITY_FINISH);
                }
            }
        };
        notifyTimer = new Timer();

        // The delay is in milliseconds: 30 * 1000 = 30,000 ms, for a single run rather than a
        // repeating schedule.
        int NOTIFY_INTERVAL = 30 * 1000;
        notifyTimer.schedule(task, NOTIFY_INTERVAL);
    }
    private void timerCancel() {
        // The null checks cover the first call, before any task or Timer exists.
        if (task != null) task.cancel();
        if (notifyTimer != null) notifyTimer.cancel();
    }
    @Override
    public boolean getExtra() {
        BundleData bundleData = IntentUtils.getBundleDataByKey("command");
        // A value under "command" that is not a String makes this cast throw ClassCastException.
        doWhat= (String) bundleData.getObject("command");
        return super.getExtra();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The content view is set here, after super.initWidget. The lookups below depend on it and
        // would return null if they ran before it.
        setContentView(ResourceIds.Layout.activity_weibo_at);
        ibCancelxWeiboAt = (ImageView) findViewById(ResourceIds.Id.ibCancelxWeiboAt);
        ibOKvWeiboAt = (ImageView) findViewById(ResourceIds.Id.ibOKvWeiboAt);
        llWeiboAtTop = (LinearLayout) findViewById(ResourceIds.Id.llWeiboAtTop);
        llWeiboAtCenter = (LinearLayout) findViewById(ResourceIds.Id.llWeiboAtCenter);

        setListener();
    }

    @Override
    public void initWidgetWithExtra() {

    }

    @Override
    public boolean loadData() {
        super.loadData();
        return true;
    }

    @Override
    public void onClick(View v) {
        // All four ids close the activity the same way; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ibCancelxWeiboAt:
            case R.id.ibOKvWeiboAt:
            case R.id.llWeiboAtTop:
            case R.id.llWeiboAtCenter:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        LogHelper.log("statusBarHeight:" + statusBarHeight);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Height is the full display height minus the status bar, and width is the full display
        // width. For example, a 1080×1920 display with a 63 px status bar gives 1080×1857.
        // Multiplying by 1.0 and casting back leaves each value unchanged.
        layoutParams.height = (int) (display.getHeight() * 1.0) - statusBarHeight; // 获取屏幕高度，减去状态栏高度

        layoutParams.width = (int) (display.getWidth() * 1.0); // 获取屏幕宽度

        layoutParams.alpha = 1.0f;      // 设置本身透明度
        layoutParams.dimAmount = 0.0f;  // 设置黑暗度

        // The edited attributes take effect only once they are passed back through setAttributes.
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);   // 设置居中
    }

    public void setListener() {
        ibCancelxWeiboAt.setOnClickListener(this);
        ibOKvWeiboAt.setOnClickListener(this);
        llWeiboAtTop.setOnClickListener(this);
        llWeiboAtCenter.setOnClickListener(this);
    }
}
