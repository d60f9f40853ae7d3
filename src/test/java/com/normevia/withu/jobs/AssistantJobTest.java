/*
 * Runs the voice assistant end to end under Robolectric, with a HostLoop that records started
 * intents and services and is settled between steps. setUp starts a fresh process and grants
 * permissions. It installs a calculator app and one contact, gives the telephony manager a
 * null-proxy SMS service so that SmsManager reaches its shadow, and adds a camera with a flash.
 * The tests type or speak into the dialog, follow the headset button and the wake word to the chat
 * screen, count step sensor listeners across the dialog's lifecycle and send command broadcasts.
 * Each answer of the understanding service is queued with setNextUnderstanderResult just before
 * the request that should get it.
 */
package com.normevia.withu.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.telephony.ISms;
import com.iflytek.cloud.SpeechUtility;
import com.baidu.speech.EventManagerFactory;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostContacts;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.model.Command;
import com.normevia.withu.receiver.CommandReceiver;
import com.normevia.withu.service.ServiceListen;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.ui.AssistantActivity;
import com.normevia.withu.ui.AssistantBasicActivity;
import com.normevia.withu.ui.AssistantDialogActivity;
import com.normevia.withu.ui.AssistantStartActivity;
import com.normevia.withu.ui.ShortcutActivity;
import com.normevia.withu.understand.UnderstandState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice assistant as its user meets it: typed requests in the assistant dialog, the wake word, and a command
 * broadcast from another app. The understanding service is the host stand-in: it answers "not understood" unless a
 * test hands it the service's answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssistantJobTest {
    private Application app;
    /**
     * One HostLoop per test instance; its started list keeps the order of activity starts, and
     * tests clear it to show that no new start happened.
     */
    private final HostLoop host = new HostLoop();
    /**
     * Kept so that tests can read the torch mode of camera 0 after flashlight commands.
     */
    private CameraManager cameras;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FreshProcess.begin(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECORD_AUDIO);
        HostApps.install("com.example.calculator", "计算器");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        // the host's SMS service (Robolectric has none; its SmsManager shadow records what is sent)
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", true);
        // createNullProxy gives an ISms whose methods return null or zero and do nothing.
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", ReflectionHelpers.createNullProxy(ISms.class));
        HostContacts.install();
        HostContacts.addContact(1, "张三", "13800000001");
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera 0 reports a flash, so the flashlight commands have a camera to switch.
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        // Settling with no activity lets work queued during setUp run before any screen is built.
        host.settle(null);
    }

    /**
     * Five host settles with four one-second looper idles between them, so work that the host
     * posts to the main thread, and the reverse, can run through several rounds.
     */
    private void settle(Activity activity) throws Exception {
        for (int i = 0; i < 4; i++) {
            host.settle(activity);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        host.settle(activity);
    }

    /**
     * With text, clicking ivShortcut sends it; with empty text, the first test shows that the
     * quick panel opens instead.
     */
    private void type(AssistantBasicActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.etChat)).setText(text);
        activity.findViewById(R.id.ivShortcut).performClick();
        settle(activity);
    }

    private static String lastAnswer(AssistantBasicActivity activity) {
        // The newest entry of mDataArrays is the latest answer; this throws if the list is empty.
        UnderstandState last = activity.mDataArrays.get(activity.mDataArrays.size() - 1);
        return last.getSpokenText();
    }

    private static boolean spoken() {
        // True if any log line under tag evtaza reads onSpeakBegin; the caller clears ShadowLog
        // first so earlier speech does not count.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evtaza")) {
            if ("onSpeakBegin".equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    private Intent lastStarted() {
        // Returns null when nothing was started.
        return host.started.isEmpty() ? null : host.started.get(host.started.size() - 1);
    }

    @Test
    public void typedRequestsInTheAssistantDialogGetTheirAnswerOrAction() throws Exception {
        // Two dialogs are built back to back; the second must finish the first and greet with text
        // starting 主人，.
        AssistantDialogActivity first = Robolectric.buildActivity(AssistantDialogActivity.class,
                new Intent(app, AssistantDialogActivity.class)).setup().get();
        AssistantDialogActivity dialog = Robolectric.buildActivity(AssistantDialogActivity.class,
                new Intent(app, AssistantDialogActivity.class)).setup().get();
        settle(dialog);
        // opened again: the new dialog stays open and closes the older one
        assertTrue(first.isFinishing());
        assertFalse(dialog.isFinishing());
        assertTrue(lastAnswer(dialog).startsWith("主人，"));

        // a spoken request is answered on screen and the answer is spoken
        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"datetime\",\"operation\":\"ANSWER\","
                + "\"text\":\"现在几点\",\"answer\":{\"type\":\"T\",\"text\":\"现在是9点15分\"}}");
        ShadowLog.clear();
        View record = dialog.findViewById(R.id.btnRcd);
        // A single ACTION_DOWN on the record button starts listening, and the queued JSON becomes
        // the understood answer, both shown and spoken.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle(dialog);
        assertEquals("现在是9点15分", lastAnswer(dialog));
        assertTrue(spoken());

        // empty text: nothing is sent, the quick panel opens
        type(dialog, "");
        assertEquals(ShortcutActivity.class.getName(), lastStarted().getComponent().getClassName());

        type(dialog, "打开计算器");
        // The typed text is the second-last entry and the answer is the last.
        assertEquals("打开计算器", dialog.mDataArrays.get(dialog.mDataArrays.size() - 2).getSpokenText());
        assertEquals("正在打开计算器", lastAnswer(dialog));
        assertEquals("com.example.calculator", lastStarted().getComponent().getPackageName());

        // The start count taken before the request shows that a name with no installed app starts
        // nothing and gets one of the default answers.
        int before = host.started.size();
        type(dialog, "打开天气预报");
        assertTrue(app.getResources().getStringArray(R.array.default_answer_thesaurus).length > 0);
        assertTrue(java.util.Arrays.asList(app.getResources().getStringArray(R.array.default_answer_thesaurus))
                .contains(lastAnswer(dialog)));
        assertEquals(before, host.started.size());

        type(dialog, "打开手电筒");
        assertEquals("手电筒已打开", lastAnswer(dialog));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        type(dialog, "关闭手电筒");
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        // The queued slot names 张三, whom setUp added with the number 13800000001, so the call must
        // go out as ACTION_CALL to tel:13800000001.
        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"telephone\",\"operation\":\"CALL\","
                + "\"text\":\"给张三打电话\",\"semantic\":{\"slots\":{\"name\":\"张三\"}}}");
        type(dialog, "给张三打电话");
        assertEquals("正在呼叫张三", lastAnswer(dialog));
        assertEquals(Intent.ACTION_CALL, lastStarted().getAction());
        assertEquals("tel:13800000001", lastStarted().getDataString());

        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"message\",\"operation\":\"SEND\","
                + "\"text\":\"给张三发短信晚上见\",\"semantic\":{\"slots\":{\"name\":\"张三\",\"content\":\"晚上见\"}}}");
        type(dialog, "给张三发短信晚上见");
        ListView list = dialog.findViewById(R.id.listview);
        // getView on the last position builds the confirmation card; clicking OK sends through
        // SmsManager, whose shadow records the number and the parts.
        View card = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((Button) card.findViewById(R.id.btnOK)).performClick();
        assertEquals("13800000001", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals("晚上见", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().get(0));

        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"datetime\",\"operation\":\"ANSWER\","
                + "\"text\":\"现在几点\",\"answer\":{\"type\":\"T\",\"text\":\"现在是10点30分\"}}");
        type(dialog, "现在几点");
        assertEquals("现在是10点30分", lastAnswer(dialog));

        // With no result queued, these two requests are still recorded with the services chat and
        // bus.
        type(dialog, "查快递");
        assertEquals("chat", dialog.mDataArrays.get(dialog.mDataArrays.size() - 1).getUnderstandResponse().getService());
        type(dialog, "查询北京123路公交车");
        assertEquals("bus", dialog.mDataArrays.get(dialog.mDataArrays.size() - 1).getUnderstandResponse().getService());

        // A farewell must finish the dialog.
        type(dialog, "再见");
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theDialogsStepSensorsListenOnlyWhileItIsShown() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Both step sensor types are added; only listeners on the counter are counted.
        Sensor steps = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(steps);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
        ActivityController<AssistantDialogActivity> dialog = Robolectric.buildActivity(AssistantDialogActivity.class,
                new Intent(app, AssistantDialogActivity.class)).setup();
        settle(dialog.get());
        // A pause and resume must leave exactly one listener, not a second registration; destroy
        // must leave none.
        dialog.pause().resume();
        assertEquals(1, stepListeners(sensors, steps));

        dialog.pause().stop().destroy();
        assertEquals(0, stepListeners(sensors, steps));
    }

    private static int stepListeners(SensorManager sensors, Sensor steps) {
        int count = 0;
        for (SensorEventListener listener : shadowOf(sensors).getListeners()) {
            if (shadowOf(sensors).hasListener(listener, steps)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theHeadsetOrTheWakeWordOpensTheAssistantThatListensAndAnswers() throws Exception {
        // Headset handling is turned on before the home screen is built.
        AppSettings.getInstance().prefs.setMediaButton(true);
        ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        settle(home.get());
        host.started.clear();
        // the home screen in front listens itself
        pressHeadset();
        assertNull(lastStarted());

        // another app in front, the home screen alive behind it
        home.pause().stop();
        // With the home screen stopped, a press must open AssistantStartActivity.
        pressHeadset();
        assertEquals(AssistantStartActivity.class.getName(), lastStarted().getComponent().getClassName());
        host.started.clear();

        // With offline use allowed, the posted event starts wake-word listening, and fireWakeUp
        // then delivers the wake phrase.
        AppSettings.getInstance().offlineAllowed = true;
        WakeUpHelper.postStartWakeUpEvent();
        settle(null);

        EventManagerFactory.fireWakeUp("你好陪你");
        settle(null);
        Intent start = lastStarted();
        assertEquals(AssistantStartActivity.class.getName(), start.getComponent().getClassName());

        SpeechUtility.setNextUnderstanderResult("{\"rc\":0,\"service\":\"datetime\",\"operation\":\"ANSWER\","
                + "\"text\":\"今天几号\",\"answer\":{\"type\":\"T\",\"text\":\"今天是2024年03月05日 星期二 农历正月廿五\"}}");
        // The recorded intent builds the listening screen, which must hand off to
        // AssistantActivity with the queued answer.
        AssistantStartActivity listening = Robolectric.buildActivity(AssistantStartActivity.class, start).setup().get();
        settle(listening);
        Intent chat = lastStarted();
        assertEquals(AssistantActivity.class.getName(), chat.getComponent().getClassName());

        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class, chat).setup().get();
        settle(assistant);
        assertEquals("今天是2024年03月05日 星期二 农历正月廿五", lastAnswer(assistant));

        // an assistant screen in front: no second listening screen
        host.started.clear();
        pressHeadset();
        assertNull(lastStarted());
    }

    private void pressHeadset() throws Exception {
        // An ACTION_UP of HEADSETHOOK whose down time is 1000 ms before its event time; it is sent
        // as an ordered broadcast, then settled.
        long now = SystemClock.uptimeMillis();
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(now - 1000, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK, 0)), null);
        settle(null);
    }

    @Test
    public void theLaunchersAssistantPageOpensAnAppByName() throws Exception {
        Intent intent = new Intent(app, LauncherFragmentsActivity.class);
        BundleData data = new BundleData("LauncherFragmentsActivity");
        // showType 4 is what makes LauncherFragmentsActivity show the page with the chat field
        // used below.
        data.put("showType", 4);
        IntentUtils.putBundleData(intent, data);
        LauncherFragmentsActivity page = Robolectric.buildActivity(LauncherFragmentsActivity.class, intent).setup().get();
        settle(page);

        ((EditText) page.findViewById(R.id.etChat)).setText("打开计算器");
        page.findViewById(R.id.ivShortcut).performClick();
        settle(page);
        assertEquals("com.example.calculator", lastStarted().getComponent().getPackageName());
    }

    @Test
    public void commandBroadcastsFromAnotherAppRunTheirCommand() throws Exception {
        // The action is WITHU_ACTION_COMMAND plus a dot and the command name; the explicit class
        // name sends it straight to CommandReceiver.
        app.sendBroadcast(new Intent(CommandReceiver.WITHU_ACTION_COMMAND + ".START_FLASHLIGHT")
                .setClassName(app, CommandReceiver.class.getName()).putExtra("from", "another app"));
        settle(null);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        // hands-free listening by the proximity sensor
        app.sendBroadcast(new Intent(CommandReceiver.WITHU_ACTION_COMMAND + ".AWAKE_SERVICE_LISTEN")
                .setClassName(app, CommandReceiver.class.getName()).putExtra("from", "another app"));
        settle(null);
        // A recorded ServiceListen shows that the listening service was started.
        assertNotNull(host.service(ServiceListen.class));
    }
}
