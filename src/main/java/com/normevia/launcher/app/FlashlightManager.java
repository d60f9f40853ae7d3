/*
 * Keeps one lazily created shared instance that tracks a flashlightOn flag in memory and posts to
 * the event bus. toggleFlashlight flips the flag and posts a Command parsed from one of two fixed
 * strings, picked by the flag's value before the flip. notifySlideUpExpand posts a slide-up expand
 * LauncherEvent that carries the given which value.
 */
package com.normevia.launcher.app;

import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.withu.command.CommandParser;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.model.Command;

public class FlashlightManager {
    private static FlashlightManager instance = null;

    /**
     * Created on first use and reused by every later call.
     */
    public static FlashlightManager getInstance() {
        if (instance == null) {
            instance = new FlashlightManager();
        }

        return instance;
    }

    /**
     * Starts false and changes only in toggleFlashlight, so the first toggle takes the else
     * branch; the flag is never read back from the device.
     */
    private boolean flashlightOn;

    public void toggleFlashlight() {
        Command cmd;

        if (flashlightOn) {
            cmd = CommandParser.parseCommand("\u5173\u95ed\u624b\u7535\u7b52");
            flashlightOn = false;
        } else {
            cmd = CommandParser.parseCommand("\u6253\u5f00\u624b\u7535\u7b52");
            flashlightOn = true;
        }

        EventBusHelper.post(cmd);
    }

    /**
     * 通知展开向上滑出的界面
     */
    public void notifySlideUpExpand(int which) {
        LauncherEventData eventData = new LauncherEventData();
        // The which value travels under the slideUpWhich key for listeners of
        // sync_expand_slide_up.
        eventData.putData("slideUpWhich", which);
        EventBusHelper.post(new LauncherEvent("sync_expand_slide_up", eventData));
    }
}
