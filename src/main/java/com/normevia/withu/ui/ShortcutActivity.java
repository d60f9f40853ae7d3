/*
 * Shows a panel of quick-action buttons. Two of them toggle the flashlight and angel mode by
 * running command text from string resources through the semantic understander and response
 * dispatcher. Others open the lock screen, assistant, weather and settings screens, or build a
 * QR-code answer. Clicks arrive through the binding class, which calls the annotated methods, and
 * initWidget paints the toggle icons from saved preferences. Each toggle reads its stored switch,
 * runs the opposite command, swaps the icon and saves the flipped state. A launch with the
 * create-shortcut action returns a shortcut result and finishes, and a timer started in onStart
 * and cancelled in onStop posts a handler message after ten seconds.
 */
package com.normevia.withu.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.HandlerUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.exit.ExitApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.command.AnswerBuilder;
import com.normevia.withu.core.common.AlarmScheduler;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.voiceassist.ResponseDispatcher;
import com.normevia.withu.voiceassist.SemanticUnderstander;

import java.util.Timer;
import java.util.TimerTask;

public class ShortcutActivity extends BasicActivity implements View.OnClickListener {

    @BindView(R.id.ibAngleMode)
    ImageButton ibAngleMode;
    @BindView(R.id.ibAPP)
    ImageButton ibAPP;
    @BindView(R.id.ibFlashLight)
    ImageButton ibFlashLight;
    @BindView(R.id.ibLockScreen)
    ImageButton ibLockScreen;
    @BindView(R.id.ibQRCode)
    ImageButton ibQRCode;
    @BindView(R.id.ibWeather)
    ImageButton ibWeather;
    @BindView(R.id.llBG)
    LinearLayout llBG;
    /**
     * The timer and its task for the delayed message are replaced on each start and cancelled
     * together by timerCancel.
     */
    private Timer notifyTimer;
    private TimerTask task;
    /**
     * These are the message codes for mHandler; the handler takes no action on ACTIVITY_OK and
     * sends ACTIVITY_DOUBLE_CLICK_FINISH on to ExitApp.
     */
    private static final int ACTIVITY_OK = 0;
    private static final int ACTIVITY_DOUBLE_CLICK_FINISH = 1;
    /**
     * The handler is built with the no-argument constructor while the activity is created, so it
     * is tied to that thread's looper, and messages posted from the timer thread are processed
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTIVITY_OK:
                    break;
                // Shows the exit tip string through ExitApp and passes this same message code
                // along.
                case ACTIVITY_DOUBLE_CLICK_FINISH:
                    String strExitInfo = getString(ResourceIds.StringIds.tips_exit);
                    ExitApp.exit(ShortcutActivity.this, strExitInfo, ACTIVITY_DOUBLE_CLICK_FINISH, false);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Flips one stored switch. If propertyType is on, the off-command is parsed and closeIcon
     * shown; otherwise the on-command is parsed and openIcon shown. For example, with
     * "isFlashLight" stored false, the start-flashlight command runs, the lit icon appears and
     * true is saved. The parsed response goes to the dispatcher together with the use-voice
     * preference.
     */
    private void changeButton(ImageButton imageButton, String propertyType, int onCommandRes, int offCommandRes, int openIcon, int closeIcon) {
        boolean isEnable = AppSettings.getInstance().prefs.isSwitchOn(propertyType);
        UnderstandResponse understandResponse;
        if (isEnable) {
            String offCommand = ResourceUtils.getInstance().getStringFromArray(offCommandRes);
            understandResponse = SemanticUnderstander.getInstance().understand(offCommand);
            imageButton.setImageResource(closeIcon);
        } else {
            String onCommand = ResourceUtils.getInstance().getStringFromArray(onCommandRes);
            understandResponse = SemanticUnderstander.getInstance().understand(onCommand);
            imageButton.setImageResource(openIcon);
        }
        ResponseDispatcher.getInstance().handleResponse(understandResponse, AppSettings.getInstance().prefs.isUseVoice());
        // The state is saved after dispatch and matches the icon just set, so a second call
        // reverses both.
        AppSettings.getInstance().prefs.saveSwitch(propertyType, !isEnable);
    }

    /**
     * Sets the toggle icons from stored preferences without running any command. The flashlight
     * icon reads the same "isFlashLight" key that clickFlash writes.
     */
    private void loadSPInitWidget() {
        if (AppSettings.getInstance().prefs.isAngelMode()) {
            this.ibAngleMode.setImageResource(ResourceIds.Drawable2.angel64);
        } else {
            this.ibAngleMode.setImageResource(ResourceIds.Drawable2.angel_without_wings64);
        }
        if (AppSettings.getInstance().prefs.isSwitchOn("isFlashLight")) {
            this.ibFlashLight.setImageResource(ResourceIds.Drawable2.ic_flashlight_light);
        } else {
            this.ibFlashLight.setImageResource(ResourceIds.Drawable2.ic_flashlight);
        }
    }

    // Answers a launcher's create-shortcut request with a shortcut to this activity.
    private void onIntent(Intent intent) {
        // The null checks cover launches with no intent or no action; any other action leaves the
        // panel showing normally.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
            Intent shortIntent = new Intent();
            shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtils.getInstance().getText(ResourceIds.StringIds.app_name_shortcut));
            shortIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, ResourceIds.Drawable2.ic_launcher_shortcut));
            Intent i = new Intent();
            i.setClass(ResourceUtils.getInstance().getContext(), ShortcutActivity.class);
            shortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);
            // The result carries the name, the icon and the launch intent, and finishing at once
            // hands it back to the caller.
            setResult(RESULT_OK, shortIntent);
            finish();
        }
    }

    // Posts ACTIVITY_OK to the handler once, ten seconds from now.
    private void startTimerTask() {
        // Any earlier timer is cancelled first, so repeated onStart calls do not stack timers.
        timerCancel();
        task = new TimerTask() {
            @Override
            public void run() {
                HandlerUtils.sendMessage(mHandler, ACTIVITY_OK);
            }
        };
        notifyTimer = new Timer();
        // The task runs on the timer's own thread, so it only sends a message and touches no
        // views.
        notifyTimer.schedule(task, 10000L);
    }

    /**
     * The null checks let this run before any timer exists. A cancelled Timer cannot be scheduled
     * again, which is why startTimerTask creates a new one each time.
     */
    private void timerCancel() {
        if (task != null) {
            task.cancel();
        }
        if (notifyTimer != null) {
            notifyTimer.cancel();
        }
    }

    public void clickFlash() {
        changeButton(this.ibFlashLight, "isFlashLight", ResourceIds.Strings.start_flashlight_command, ResourceIds.Strings.end_flashlight_command, ResourceIds.Drawable2.ic_flashlight_light, ResourceIds.Drawable2.ic_flashlight);
    }

    /**
     * A tap on the background layout closes the panel.
     */
    @OnClick({R.id.llBG})
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.ibFlashLight})
    public void flashlight() {
        // Camera permission is requested first, and the toggle runs only when it is granted. A
        // denial leaves both the icon and the preference unchanged.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            public void accept(Boolean granted) {
                if (granted) {
                    ShortcutActivity.this.clickFlash();
                }
            }
        });
    }

    public int getLayoutId() {
        return ResourceIds.Layout.activity_shortcut;
    }

    /**
     * The toggle icons are set after the base widget setup.
     */
    public void initWidget() {
        super.initWidget();
        loadSPInitWidget();
    }

    public boolean loadData() {
        super.loadData();

        return true;
    }

    @OnClick({R.id.ibLockScreen})
    public void lockScreen() {
        IntentUtils.startActivity(this, LockScreenActivity.class, true);
    }

    /**
     * Only the ibAngleMode id is acted on, and any other id simply returns.
     */
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ibAngleMode:
                changeButton(this.ibAngleMode, "isAngelMode", ResourceIds.Strings.start_angel_mode_command, ResourceIds.Strings.end_angel_mode_commond, ResourceIds.Drawable2.angel64, ResourceIds.Drawable2.angel_without_wings64);
                // The preference is read back after changeButton saved the flip, so the
                // motion-check alarm is scheduled or cancelled to match the new state.
                if (AppSettings.getInstance().prefs.isAngelMode()) {
                    AlarmScheduler.scheduleMotionCheck();
                } else {
                    AlarmScheduler.cancelMotionCheck();
                }
                return;
            default:
                return;
        }
    }

    /**
     * A fresh launch is checked for the create-shortcut action.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onIntent(getIntent());
    }

    /**
     * A relaunch of an existing instance gets the same create-shortcut check.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    protected void onStart() {
        super.onStart();
        startTimerTask();
    }

    /**
     * The timer is stopped before the base onStop, so the pending message is dropped once the
     * activity leaves the screen.
     */
    protected void onStop() {
        timerCancel();
        super.onStop();
    }

    /**
     * Builds the QR-code answer, then closes the panel.
     */
    @OnClick({R.id.ibQRCode})
    public void qrCode() {
        AnswerBuilder.buildQrcodeAnswer();
        finish();
    }

    /**
     * The binding class wires the ibAPP view to this method.
     */
    @OnClick({2131493069})
    public void toAssistant() {
        IntentUtils.startActivity(this, AssistantDialogActivity.class, true);
    }

    /**
     * The binding class wires the ibWeather view to this method.
     */
    @OnClick({2131493097})
    public void toWeather() {
        IntentUtils.startActivity(this, WeatherActivity.class, true);
    }

    /**
     * The binding class wires the ibSettings view to this method; it keeps no field for that view.
     */
    @OnClick({2131493095})
    public void toSettings() {
        IntentUtils.startActivity(this, WithUSettingsActivity.class, true);
    }
}
