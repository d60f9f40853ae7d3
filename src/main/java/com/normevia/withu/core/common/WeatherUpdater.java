/*
 * Turns a list of weather forecasts into three display strings and sends them to the weather
 * notification and, as a WeatherInfoEvent, to EventBus subscribers. sendRepeatingUpdateCommand
 * separately posts a Command on the same bus.
 */
package com.normevia.withu.core.common;

import android.os.Bundle;

import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.event.WeatherInfoEvent;
import com.normevia.withu.model.Command;
import com.normevia.withu.settings.AppSettings;

import java.util.List;

@Deprecated
public class WeatherUpdater {
    /**
     * The notification depends on the weather switch, but the event is posted in both cases.
     */
    private static void dispatchWeather(String textTemperature, String title, String textContent) {
        if (AppSettings.getInstance().prefs.isNotifyWeather()) {
            WeatherNotifier.getInstance().showWeatherNotification(textTemperature, title, textContent);
        }
        WeatherInfoEvent weatherInfoEvent = new WeatherInfoEvent();
        weatherInfoEvent.setWeatherStr(textTemperature);
        weatherInfoEvent.setSswd(title);
        weatherInfoEvent.setOtherContent(textContent);
        EventBusHelper.post(weatherInfoEvent);
    }

    public static void updateWeather(List<WeatherInfo> weatherInfoList) {
        Logger.debug("update weather");
        // A null or empty list changes nothing: no notification and no event.
        if (!CollectionUtils.isEmpty(weatherInfoList)) {
            // The first entry is today. The second entry, when present, is read below as tomorrow.
            WeatherInfo info = weatherInfoList.get(0);
            String pm25 = info.getPm25();
            String airQuality = info.getAirQuality();
            // The air data is added in front of the air quality only when a PM2.5 value is
            // present.
            if (!StringUtils.isEmpty(pm25)) {
                airQuality = info.getAirData() + " " + airQuality;
            }
            String weather = info.getWeather();
            String temp = info.getTemp();
            String tempRange = info.getTempRange();
            String wind = info.getWind();

            String tempStr = temp + "℃";
            // tempRange must be non-null. A range containing "~" wins over wind: weather "Sunny"
            // with range "20~28" gives "Sunny，20~28". With no "~" and an empty wind, "Sunny，"
            // loses its trailing full-width comma below.
            weather = weather + "，" + (tempRange.contains("~") ? tempRange : wind);
            if (weather.endsWith("，")) {
                int lastIndex = weather.lastIndexOf("，");
                weather = weather.substring(0, lastIndex);
            }
            String airQuString = "空气质量:" + airQuality
                    + (weatherInfoList.size() > 1 ? "，明天" + weatherInfoList.get(1).getWeather() : "");

            dispatchWeather(weather, tempStr, airQuString);
        }
    }

    public static void sendRepeatingUpdateCommand(String commandWord) {
        Command command = new Command(true, "SET_REPEATING_UPDATE_WEATHER", "", commandWord, "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("command", command);
        // The Command itself is posted, with commandWord as its fourth constructor argument.
        EventBusHelper.post(command);
    }
}
