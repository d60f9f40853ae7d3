/*
 * Keeps the last date and weather understand responses both in memory and as JSON in the
 * "data_cache" shared preferences, so a getter can fall back to the persisted copy when the
 * in-memory field is null. getInstance creates the singleton and initialises storage on first use.
 * Each save writes both copies, and each getter decodes from preferences only while its field is
 * still null.
 */
package com.normevia.withu.data;

import android.app.Application;
import android.content.Context;

import com.evtaza.preferences.SharedPreferencesUtils;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.WithU;

public class UnderstandCache {
    private static UnderstandCache instance;

    public static UnderstandCache getInstance() {
        if (instance == null) {
            instance = new UnderstandCache();
        }
        // Storage is initialised whenever it is missing, using the application instance; if that
        // is null, init falls back to the ResourceUtils context.
        if (instance.dataCache == null) {
            instance.init(WithU.getInstance());
        }
        return instance;
    }

    SharedPreferencesUtils dataCache;

    UnderstandResponse dateResponse;
    UnderstandResponse weatherResponse;

    public void init(Application application) {
        Context context = application == null ? ResourceUtils.getInstance().getContext() : application;

        dataCache = new SharedPreferencesUtils(context, "data_cache");
    }

    public void saveDateResponse(UnderstandResponse response) {
        dateResponse = response;
        dataCache.putString("dateUnderstandResponse", JsonUtils.toJson(dateResponse));
    }

    public void saveWeatherResponse(UnderstandResponse response) {
        weatherResponse = response;

        dataCache.putString("weatherUnderstandResponse", JsonUtils.toJson(response));
    }

    public UnderstandResponse getDateResponse() {
        if (dateResponse == null) {
            String json = dataCache.getString("dateUnderstandResponse", "");
            // If decoding throws, the exception is swallowed and the getter returns null, so
            // callers must handle null. A successful decode is kept in the field, so later calls
            // skip preferences.
            try {
                dateResponse = JsonUtils.fromJson(json, UnderstandResponse.class);
            } catch (Exception ignored) {
            }
        }
        return dateResponse;
    }

    public UnderstandResponse getWeatherResponse() {
        if (weatherResponse == null) {
            String json = dataCache.getString("weatherUnderstandResponse", "");
            try {
                weatherResponse = JsonUtils.fromJson(json, UnderstandResponse.class);
            } catch (Exception ignored) {
            }
        }
        return weatherResponse;
    }
}
