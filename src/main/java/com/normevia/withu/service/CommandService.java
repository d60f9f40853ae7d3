/*
 * Long-running command hub driven by event-bus events rather than by binding. Call-state events
 * pause or restore speech, Command objects go to CommandDispatcher, DoWhat strings control
 * wake-word detection or bring the assistant screen forward, and a music INIT request starts
 * MusicService when it is not already running. onCreate registers three receivers that onDestroy
 * unregisters, and onDestroy also clears the shared disposables and releases wake-up detection if
 * it was started.
 */
package com.normevia.withu.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evtaza.app.AppManager;
import com.evtaza.service.ServiceHelper;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.event.DoWhatEvent;
import com.normevia.withu.event.EventCall;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.model.Command;
import com.normevia.withu.receiver.CallReceiver;
import com.normevia.withu.receiver.MediaControlReceiver;
import com.normevia.withu.receiver.WithUNetworkChangedReceiver;
import com.normevia.withu.ui.AssistantBaseActivity;
import com.normevia.withu.ui.AssistantStartActivity;
import com.normevia.withu.voiceassist.CommandDispatcher;
import com.normevia.withu.voiceassist.SpeechModeController;
import com.normevia.withu.voiceassist.SpeechSynthesizer;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommandService extends BaseService implements CompositeDisposableService {

    Timer notifyTimer;
    TimerTask task;
    WakeUpHelper wakeUpHelper;

    @Override
    public void destroyCompositeDisposable() {
        // disposables is the static container shared by every implementer of the interface, so
        // clearing it here also drops subscriptions that other services added.
        if (disposables != null) disposables.clear();
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Context context;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCall(EventCall eventCall) {
        Logger.debug("CommandService onDoWhat");
        String state = eventCall.getState();
        if (!StringUtils.isEmpty(state)) {
            switch (state) {
                case "ON_RINGING":
                case "ON_OFFHOOK":
                    SpeechSynthesizer.getInstance().onSpeechFinished(this);
                    SpeechModeController.getInstance().stopMode();
                    break;
                case "ON_IDLE":
                    SpeechModeController.getInstance().updateSpeechMode();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommand(Command command) {
        Logger.debug("CommandService onCommond");
        // The shared dispatcher gets this service as its context again before each command is
        // dispatched.
        CommandDispatcher.getInstance().setContext(this).dispatch(command);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("CommandService onCreate");
        // Kept so that onDoWhat can start activities from the service.
        context = this;
        MediaControlReceiver.getInstance().register(this);
        WithUNetworkChangedReceiver.getInstance().register(this);
        // Each registration here has a matching unregister in onDestroy; adding a receiver means
        // adding both.
        CallReceiver.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyCompositeDisposable();
        MediaControlReceiver.getInstance().unregister(this);
        WithUNetworkChangedReceiver.getInstance().unregister(this);
        CallReceiver.getInstance().unregister(this);
        if (wakeUpHelper != null) {
            wakeUpHelper.releaseWakeUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoWhat(DoWhatEvent eventDoWhat) {
        String doWhat = eventDoWhat.getDoWhat();
        if (!StringUtils.isEmpty(doWhat)) {
            Logger.debug("CommandService onDoWhat: " + doWhat);
            switch (doWhat) {
                case "START_WAKE_UP":
                    if (wakeUpHelper == null) wakeUpHelper = new WakeUpHelper(this);
                    wakeUpHelper.startWakeUp();
                    break;
                case "WAKE_UP_WITHU_LISTEN_ME":
                    // The assistant start screen is launched only when the top activity is not
                    // already an assistant screen, so no duplicate is stacked.
                    if (!(AppManager.getInstance().getTopActivity() instanceof AssistantBaseActivity)) {
                        IntentUtils.startActivity(context, AssistantStartActivity.class); //回到助手页面
                    }
                    break;
                case "STOP_WAKE_UP":
                    if (wakeUpHelper != null) wakeUpHelper.pauseWakeUp();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusic(EventMusic eventMusic) {
        Logger.debug("CommandService onMusic");
        String operation = eventMusic.getOperation();
        // Only INIT is handled, and only while MusicService is down; once it is running, it
        // receives the same EventMusic through its own subscription.
        if ("INIT".equals(operation) && !ServiceHelper.isServiceRunning(this, MusicService.class.getName())) {
            ServiceControler.startMusicService(this, eventMusic);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The "command" extra is only detected and logged, not dispatched; the restart behaviour
        // comes from BaseService.
        if (intent != null) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("command")) {
                    Logger.debug("onStartCommand command get!!!");
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
