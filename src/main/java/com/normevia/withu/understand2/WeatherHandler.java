package com.normevia.withu.understand2;

import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.voiceassist.WeatherUpdater;

/**
 * 天气: a result that carries the weather is shown as it came. A query the service could not
 * answer for want of a place is asked again for the city where the user is: WeatherUpdater
 * locates, queries that city's weather and answers in the chat (scene "weather_assistant").
 */
public class WeatherHandler {

    private static WeatherHandler instance;

    public static WeatherHandler getInstance() {
        if (instance == null) {
            instance = new WeatherHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        if (response == null) {
            return null;
        }
        if (response.getData() == null || response.getData().getResult() == null) {
            WeatherUpdater.getInstance().fetchWeather("weather_assistant");
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                    ResourceUtils.getInstance().getString(ResourceIds.StringIds.locating)));
        }
        return response;
    }
}
