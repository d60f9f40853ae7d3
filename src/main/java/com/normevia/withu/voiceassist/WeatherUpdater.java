/*
 * Fetches, caches and shows the current weather. fetchWeather checks the fine location permission
 * and asks a LocationFetcher for a fix. onLocationChanged then sends a city weather query to the
 * text understander, stamps the first result with the current time, caches it in UnderstandCache,
 * dispatches it and posts a WeatherEvent. refreshWeather fetches only when isUpdateDue finds the
 * cached stamp at least 30 minutes old. getWeatherInfo reads the first cached entry, or starts a
 * fetch when there is none.
 */
package com.normevia.withu.voiceassist;

import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.iflytek.UnderstandResultParser;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.utils.ArrayUtils;
import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.data.UnderstandCache;
import com.normevia.withu.core.common.BaseHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventPermission;
import com.normevia.withu.event.WeatherEvent;
import com.normevia.withu.understand2.AnswerHelper;
import com.normevia.withu.location.callback.LocationCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WeatherUpdater extends BaseHelper implements LocationCallback {

    private static WeatherUpdater instance;

    /**
     * Creates the shared instance on the first call, or again after release has cleared it.
     */
    public static WeatherUpdater getInstance() {
        if (instance == null) {
            instance = new WeatherUpdater();
        }
        return instance;
    }

    /**
     * Keeps the text before the first '转', so a compound condition is matched by its first part.
     * It then checks that text against the string arrays in order: the first array that contains
     * it picks the icon, and no match gives ic_weather_na.
     */
    public void setWeatherIcon(WeatherInfo bean, ImageView iv) {

        String weatherCondition = bean.getWeather();
        if (weatherCondition.contains("转")) {
            weatherCondition = weatherCondition.split("转")[0];
        }
        if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_qing)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_qing);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_duoyun)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_duoyun);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_yin)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_yin);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_xiaoyu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_xiaoyu);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_dayu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_dayu);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_leizhenyu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_leizhenyu);


        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_leizhenyu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_leizhenyu);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_zhenyu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_zhenyu);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_wu)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_wu);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_bingbao)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_bingbao);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_yujiaxue)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_yujiaxue);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_xiaoxue)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_xiaoxue);
        } else if (ArrayUtils.toArrayList(AppContextHolder.getInstance().getStringArray(ResourceIds.Strings.weather_daxue)).contains(weatherCondition)) {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_daxue);
        } else {

            iv.setImageResource(ResourceIds.Drawable2.ic_weather_na);
        }
    }

    /**
     * Fetches with the caller's scene only when isUpdateDue allows it. isUpdateDue may first post
     * the cached weather, and with an empty cache getWeatherInfo has already started a fetch under
     * its own scene.
     */
    public void refreshWeather(String scene) {
        if (isUpdateDue()) {
            Logger.print("天气更新请求发生");

            fetchWeather(scene);
        }
    }

    @Override
    public void onLocationChanged(final String intentAction, BDLocation location) {
        // Only the weather_assistant and weather actions start a query; any other action is
        // ignored.
        switch (intentAction) {
            case "weather_assistant":
            case "weather":
                // Without a location or a city name, the user gets a chat answer with the
                // locate_fail text instead of a query.
                if (location != null && !StringUtils.isEmpty(location.getCity())) {
                    String format = String.format(AppContextHolder.getInstance().getString(ResourceIds.StringIds.query_city_weather), location.getCity());
                    // The city fills the query_city_weather format string, and that sentence is
                    // sent as plain text to the understander.
                    SemanticUnderstander.getInstance().startUnderstanding(format, new TextUnderstanderListener() {
                        @Override
                        public void onResult(UnderstanderResult result) {
                            try {
                                UnderstandResponse rsp = UnderstandResultParser.parse(result);

                                if (rsp != null && rsp.getData() != null && rsp.getData().getResult() != null) {
                                    // Round-trips the untyped result through JSON to turn it into
                                    // a typed WeatherInfo list.
                                    Type listType = new TypeToken<ArrayList<WeatherInfo>>() {
                                    }.getType();
                                    String json = JsonUtils.toJson(rsp.getData().getResult());

                                    ArrayList<WeatherInfo> infos = JsonUtils.jsonToListWithType(json, listType);
                                    if (!CollectionUtils.isNullOrEmpty(infos)) {
                                        if (infos.get(0) != null) {
                                            // Only the first entry is stamped, using
                                            // dateTimeFormat. isUpdateDue parses the stamp back
                                            // with the same format, so both must keep using it.
                                            infos.get(0).setLastUpdateTime(DateUtils.formatNow(DateUtils.dateTimeFormat));
                                        }
                                    }
                                    // The typed, stamped list replaces the raw result before
                                    // caching, so later cache reads see the update time.
                                    rsp.getData().setResult(infos);
                                    UnderstandCache.getInstance().saveWeatherResponse(rsp);
                                    // Responses for the weather action get rc 99 before dispatch;
                                    // weather_assistant keeps the rc from the parser.
                                    if ("weather".equals(intentAction)) {

                                        rsp.setRc("99");
                                    }
                                    ResponseDispatcher.getInstance().handleResponse(rsp, null);

                                    WeatherEvent weatherEvent = new WeatherEvent();
                                    weatherEvent.setUnderstandResponse(rsp);
                                    // Subscribers receive the same response object that was cached
                                    // and dispatched.
                                    EventBusHelper.post(weatherEvent);

                                } else {
                                    Logger.print("understander result:null");
                                    ToastUtils.show("识别结果不正确。", 1500);
                                }
                            } catch (Exception e) {
                                // Any exception from parsing, caching or dispatch is only logged,
                                // so the cache may be left at its previous value.
                                Logger.print(e);
                            }

                        }

                        @Override
                        public void onError(SpeechError speechError) {

                        }
                    });
                } else {
                    // Builds a chat ANSWER response by hand so that the location failure reaches
                    // the user through the normal dispatcher.
                    UnderstandResponse rsp = new UnderstandResponse();
                    rsp.setService("chat");
                    rsp.setOperation("ANSWER");
                    String answerText = AppContextHolder.getInstance().getString(ResourceIds.StringIds.locate_fail);
                    rsp.setAnswer(AnswerHelper.getInstance().createTextAnswer(answerText));
                    ResponseDispatcher.getInstance().handleResponse(rsp, null);
                }
                break;


            default:
                break;
        }

    }


    /**
     * Returns the cached list only if it converts back to WeatherInfo and has a non-null first
     * entry. A conversion error, a missing cache or an empty list gives null.
     */
    public ArrayList<WeatherInfo> getCachedWeather() {
        ArrayList<WeatherInfo> infos = null;
        UnderstandResponse rsp = UnderstandCache.getInstance().getWeatherResponse();
        if (rsp != null && rsp.getData() != null && rsp.getData().getResult() != null) {
            Type listType = new TypeToken<ArrayList<WeatherInfo>>() {
            }.getType();
            String json = JsonUtils.toJson(rsp.getData().getResult());
            try {
                infos = JsonUtils.jsonToListWithType(json, listType);
            } catch (Exception e) {

            }

            if (!CollectionUtils.isNullOrEmpty(infos)) {
                if (infos.get(0) != null) {
                    return infos;
                }
            }

        }
        return null;
    }

    /**
     * Does nothing for a null scene. Without the fine location permission, it posts a request for
     * the location permission group instead. A fix is requested only when the permission is held,
     * each time through a new LocationFetcher with this object as the callback.
     */
    public void fetchWeather(String scene) {
        if (scene != null) {
            if (!PackageUtils.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                EventBusHelper.post(new EventPermission("android.permission-group.LOCATION"));
            } else {
                LocationFetcher fetcher = new LocationFetcher();
                fetcher.requestLocation(scene, this);
            }

        }
    }


    /**
     * Returns the first cached entry, or null. In the null case it also starts a fetch with scene
     * SET_REPEATING_UPDATE_WEATHER, so the caller gets nothing from this call.
     */
    public WeatherInfo getWeatherInfo() {
        WeatherInfo info = null;
        ArrayList<WeatherInfo> infos = getCachedWeather();
        if (!CollectionUtils.isNullOrEmpty(infos) && infos.get(0) != null) {
            info = infos.get(0);
        } else {
            fetchWeather("SET_REPEATING_UPDATE_WEATHER");
        }

        return info;
    }

    /**
     * With no cached entry, lastUpdateTime stays 0, so the elapsed time exceeds 30 minutes and an
     * update is due. With a cached entry, the cached response is first posted as a WeatherEvent.
     * Then, for example, a stamp of 10:00 with a current time of 10:20 gives 20 minutes, which is
     * under the limit, so the result is false; at 10:30 it is true.
     */
    public boolean isUpdateDue() {
        boolean isDue = true;
        long lastUpdateTime = 0;
        WeatherInfo weatherInfo = getWeatherInfo();
        if (weatherInfo != null) {
            WeatherEvent weatherEvent = new WeatherEvent();
            weatherEvent.setUnderstandResponse(UnderstandCache.getInstance().getWeatherResponse());
            EventBusHelper.post(weatherEvent);
            lastUpdateTime = DateUtils.parseToMillis(weatherInfo.getLastUpdateTime(), DateUtils.dateTimeFormat);
        }
        long now = DateUtils.getCurrentTimeMillis();
        // 30 minutes
        long minutes = 1800000L;
        // The limit is 30 × 60 × 1000 ms. A difference below it, including a stamp in the future,
        // counts as fresh.
        if ((now - lastUpdateTime) < minutes) {
            Logger.print("时间未超30分钟，天气不更新");
            isDue = false;
        }

        return isDue;
    }

    /**
     * Unregisters the shared instance from the event bus and clears it, so the next getInstance
     * call creates a new one.
     */
    public void release() {

        EventBusHelper.unregisterSubscriber(instance);
        instance = null;
    }


}
