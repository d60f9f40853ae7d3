/*
 * Event carrying weather results: one WeatherInfo, a list of them, a weather string, an sswd
 * string and extra content text. Every field is null until set.
 */
package com.normevia.withu.event;

import com.evtaza.iflytek.model.result.WeatherInfo;

import java.util.List;

public class WeatherInfoEvent {

    private String otherContent;

    private WeatherInfo weatherInfo;

    /**
     * The single item and the list are set independently; nothing here ties weatherInfo to an
     * element of the list.
     */
    private List<WeatherInfo> weatherInfoList;

    private String weatherStr;

    private String sswd;

    public String getOtherContent() {
        return otherContent;
    }

    public String getSswd() {
        return sswd;
    }

    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public List<WeatherInfo> getWeatherInfoList() {
        return weatherInfoList;
    }

    public String getWeatherStr() {
        return weatherStr;
    }

    public void setOtherContent(String content) {
        this.otherContent = content;
    }

    public void setSswd(String sswd) {
        this.sswd = sswd;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public void setWeatherInfoList(List<WeatherInfo> weatherInfoList) {
        this.weatherInfoList = weatherInfoList;
    }

    public void setWeatherStr(String weatherStr) {
        this.weatherStr = weatherStr;
    }
}
