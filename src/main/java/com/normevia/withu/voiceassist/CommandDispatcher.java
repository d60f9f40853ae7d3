/*
 * Routes a Command to an app action chosen by its doWhat string. Actions include closing or
 * opening assistant screens, refreshing weather and scheduling its alarm, starting the listening
 * service, and toggling the flashlight. Others open the goggles-settings or QR screens, or build
 * answers for angel mode and voicer changes. The context stored by setContext is the one used to
 * start activities and bind PowerStateManager, so it should be set before dispatching. A null
 * command, unknown strings and the two listed no-op names all reach the default and do nothing.
 */
package com.normevia.withu.voiceassist;

import android.content.Context;

import com.evtaza.app.AppManager;
import com.evtaza.utils.b.power.PowerStateManager;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.command.AnswerBuilder;
import com.normevia.withu.core.common.ActivityLauncher;
import com.normevia.withu.core.common.AlarmScheduler;
import com.normevia.withu.model.Command;
import com.normevia.withu.service.ServiceControler;
import com.normevia.withu.ui.AssistantBaseActivity;
import com.normevia.withu.ui.AssistantDialogActivity;
import com.normevia.withu.ui.AssistantFullActivity;

/**
 * The command dispatcher
 *
 */
public class CommandDispatcher {
    private Context context;
    private static CommandDispatcher instance;

    public static CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    public CommandDispatcher setContext(Context context) {
        this.context = context;
        return instance;
    }

    public void dispatch(Command command) {
        // A null command maps to the empty string because a switch on a null String throws
        // NullPointerException; the empty string falls through to default instead.
        String doWhat = command != null ? command.doWhat : "";

        Logger.debug("CommandHelper onReceive!!! doWhat:" + doWhat + " context:" + context);

        switch (doWhat) {
            case "FINISH_WITHU":// TO finish withu
                // Only an assistant screen on top is finished; if there is no top activity, or it
                // is of another type, nothing closes.
                if (AppManager.getInstance().currentActivity() == null || !(AppManager.getInstance().currentActivity() instanceof AssistantBaseActivity)) {
                    break;
                }
                AppManager.getInstance().currentActivity().finish();
                break;
            case "WAKE_UP_WITHU_LISTEN_ME":
                // The dialog is started only when it is not already the top activity, so repeated
                // wake commands do not stack dialogs.
                if (!(AppManager.getInstance().currentActivity() instanceof AssistantDialogActivity)) {
                    IntentUtils.startActivity(context, AssistantDialogActivity.class);
                }
                break;
            case "SET_REPEATING_UPDATE_WEATHER":// TO set alarm for weather update
                // Weather is refreshed immediately using command.what, then the repeating update
                // alarm is scheduled.
                WeatherUpdater.getInstance().refreshWeather(command.what);
                AlarmScheduler.scheduleWeatherUpdate();
                break;
            case "AWAKE_ACTIVITY_MAIN":// TO start the main activity (AssistantFullActivity)
                IntentUtils.startActivity(context, AssistantFullActivity.class);
                break;
            case "AWAKE_SERVICE_LISTEN":// TO wake up the service to listen
                ServiceControler.startServiceListen();
                break;
            case "START_FLASHLIGHT":
                // Both flashlight cases bind PowerStateManager to the stored context before
                // enabling or disabling.
                PowerStateManager.getInstance().withContext(context).enable();
                break;
            case "END_FLASHLIGHT":
                PowerStateManager.getInstance().withContext(context).disable();
                break;
            case "LAUNCH_SHADY":
                ActivityLauncher.openGogglesSetting(context);
                break;
            case "LAUNCH_QRCODE":
                ActivityLauncher.openQrCode(context);
                break;
            case "SET_REPEATING_MOTION_CHECKER":
                AnswerBuilder.buildAngelModeStartAnswer(null, command);
                break;
            case "UNSET_REPEATING_MOTION_CHECKER":
                AnswerBuilder.buildAngelModeEndAnswer(null, command);
                break;
            case "WRITE_WECHAT":
                // WRITE_WECHAT and WRITE_WEIBO behave the same way: the whole command is packed
                // under the key "command" in a bundle named "command", and AssistantFullActivity
                // is started with it.
                BundleData data3 = new BundleData("command");
                data3.put("command", command);
                IntentUtils.startActivityWithData(context, AssistantFullActivity.class, data3, true);
                break;
            case "WRITE_WEIBO":
                BundleData data2 = new BundleData("command");
                data2.put("command", command);
                IntentUtils.startActivityWithData(context, AssistantFullActivity.class, data2, true);
                break;
            case "CHANGE_VOICER":
                AnswerBuilder.buildChangeVoicerAnswer(null, command);
                break;
            case "REPEATING_MOTION_CHECKER":
            case "ZERO_OUT_PEDOMETER":
            default:

                break;


        }

    }
}
