package com.normevia.withu.voiceassist;

import com.normevia.withu.core.common.WeatherUpdater;

/**
 * Asks for a weather refresh: the SET_REPEATING_UPDATE_WEATHER command with the scene word (e.g.
 * "weather") goes over the event bus to the command service, which refreshes the weather when the
 * cached one is older than 30 minutes and schedules the next update.
 */
public class WeatherCommands {

    public static void requestUpdate(String commandWord) {
        WeatherUpdater.sendRepeatingUpdateCommand(commandWord);
    }
}
