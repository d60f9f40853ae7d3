/*
 * Static helpers that start and stop the app's services through ServiceHelper. Music requests go
 * over the event bus when MusicService is already running; otherwise they are packed into start
 * extras under the keys MusicService.onStartCommand reads. A public flag records whether these
 * helpers last started or stopped the listening service.
 */
package com.normevia.withu.service;

import android.content.Context;
import android.os.Bundle;

import com.evtaza.service.ServiceHelper;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;

import java.util.ArrayList;

public class ServiceControler {

    /**
     * Only startServiceListen and stopServiceListen write this, so it tracks ServiceListen and not
     * MusicService.
     */
    public static boolean isMusicServiceRunning = false;

    /**
     * 重启CommandService
     */
    public static void restartCommandService() {
        // The stop request goes out first and the start follows straight away, with no wait for
        // the old instance to finish.
        stopCommandService();
        startCommandService();
    }

    public static void startCommandService() {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.startService(CommandService.class);
    }

    /**
     * 开启MusicService
     * 如果服务已经开始，则通过EventBus发送事件
     * 否则通过startService(intent)
     */
    public static void startMusicService(Context context, EventMusic eventMusic) {
        if (ServiceHelper.isServiceRunning(context, MusicService.class.getName())) {
            EventBusHelper.post(eventMusic);
        } else {
            ArrayList<MusicInfo> musicInfos = eventMusic.getMusicInfos();
            String operation = eventMusic.getOperation();
            int position = eventMusic.getPosition();
            ServiceHelper serviceHelper = new ServiceHelper();
            Bundle bundle = new Bundle();
            // The keys musicInfos, operation and position must match the ones
            // MusicService.onStartCommand reads.
            bundle.putParcelableArrayList("musicInfos", musicInfos);
            bundle.putString("operation", operation);
            bundle.putInt("position", position);
            serviceHelper.startService(MusicService.class, bundle);
        }
    }

    public static void startServiceDreamAlarm(Context context) {
        // The context is not used; this starts ServiceMusic, which plays the alarm sound.
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.startService(ServiceMusic.class);
    }

    public static void startServiceListen() {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.startService(ServiceListen.class);
        isMusicServiceRunning = true;
    }

    public static void stopCommandService() {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.stopService(CommandService.class);
    }

    public static void stopMusicService() {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.stopService(MusicService.class);
    }

    public static void stopServiceDreamAlarm(Context context) {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.stopService(ServiceMusic.class);
    }

    public static void stopServiceListen() {
        ServiceHelper serviceHelper = new ServiceHelper();
        serviceHelper.stopService(ServiceListen.class);
        isMusicServiceRunning = false;
    }
}
