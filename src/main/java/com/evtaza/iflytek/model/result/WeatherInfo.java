package com.evtaza.iflytek.model.result;

/**
 * One day of the understanding service's weather result (an entry of data.result for the "weather"
 * service), e.g. {"city":"北京","date":"2024-03-05","weather":"晴","temp":"8","tempRange":"-1℃~12℃",
 * "wind":"北风3-4级","humidity":"23%","airQuality":"良","airData":"62","pm25":"45",
 * "exp":{"ct":{"prompt":"..."}}}. lastUpdateTime is set by the app when it stores the result.
 */
public class WeatherInfo {

    private String city;

    private String date;

    private String weather;

    private String temp;

    private String tempRange;

    private String wind;

    private String humidity;

    private String airQuality;

    private String airData;

    private String pm25;

    private String lastUpdateTime;

    private Exp exp;

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempRange() {
        return tempRange;
    }

    public String getWind() {
        return wind;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public String getAirData() {
        return airData;
    }

    public String getPm25() {
        return pm25;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Exp getExp() {
        return exp;
    }

    /**
     * The living indexes of the day; ct is the clothing index.
     */
    public static class Exp {

        private Index ct;

        public Index getCt() {
            return ct;
        }
    }

    public static class Index {

        private String prompt;

        public String getPrompt() {
            return prompt;
        }
    }
}
