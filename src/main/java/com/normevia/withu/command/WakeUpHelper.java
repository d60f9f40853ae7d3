/*
 * Connects a voice wake-up client to the app's event bus. The static methods post DoWhatEvent
 * commands to start or stop wake-up, gated on the offline-allowed setting, and to summon
 * listening, which is never gated. An instance creates its WakeUpClient lazily in startWakeUp, and
 * each detection it reports becomes that summon event. pauseWakeUp and releaseWakeUp do nothing
 * until startWakeUp has created a client.
 */
package com.normevia.withu.command;

import android.content.Context;

import com.evtaza.extend.baidu.wakeup.WakeUpClient;
import com.normevia.withu.event.DoWhatEvent;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.settings.AppSettings;

public class WakeUpHelper implements WakeUpClient.WakeUpListener {

    private WakeUpClient wakeUpClient;

    private Context context;

    public WakeUpHelper(Context context) {
        this.context = context;
    }

    public static void postStartWakeUpEvent() {
        // When offline use is not allowed, nothing is posted at all.
        if (AppSettings.getInstance().isOfflineAllowed()) {
            EventBusHelper.post(new DoWhatEvent("START_WAKE_UP", "开启语音唤醒"));
        }
    }

    public static void postStopWakeUpEvent() {
        if (AppSettings.getInstance().isOfflineAllowed()) {
            EventBusHelper.post(new DoWhatEvent("STOP_WAKE_UP", "终止语音唤醒"));
        }
    }

    public static void postWakeUpListenEvent() {
        EventBusHelper.post(new DoWhatEvent("WAKE_UP_WITHU_LISTEN_ME", "召唤"));
    }

    public void startWakeUp() {
        // The client is built and bound to this listener only once; later calls only start it
        // again.
        if (null == wakeUpClient) {
            wakeUpClient = new WakeUpClient(context);
            wakeUpClient.setListener(this);
        }
        wakeUpClient.start();
    }

    @Override
    public void onWakeUp(String confidence) {
        // The confidence value is ignored; every detection posts the same summon event.
        postWakeUpListenEvent();
    }

    @Override
    public void onAudio(String cmd, String word, byte[] buffer, int offset, int length) {

    }

    public void pauseWakeUp() {
        if (null != wakeUpClient)
            wakeUpClient.pause();
    }

    @Override
    public void onError(String error) {

    }

    public void releaseWakeUp() {
        if (null != wakeUpClient)
            wakeUpClient.release();
    }
}
