/*
 * Home-screen weather widget that also listens on the event bus. WeatherEvent results are
 * converted to WeatherInfo lists and handed to WeatherUpdater. WeatherInfoEvent text is rendered
 * into RemoteViews and pushed to every widget of this provider. The last built views are kept in
 * rv and reapplied on every broadcast, with a default layout used when nothing has been built yet.
 */
package com.normevia.withu.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.reflect.TypeToken;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.result.WeatherInfo;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.WeatherWidgetViews;
import com.normevia.withu.event.WeatherEvent;
import com.normevia.withu.event.WeatherInfoEvent;
import com.normevia.withu.voiceassist.WeatherCommands;
import com.normevia.withu.core.common.WeatherUpdater;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherWidgetProvider extends AppWidgetProvider {

	/**
	 * Most recently built views, shared by the update paths and reapplied by onReceive.
	 */
	RemoteViews rv;

	/**
	 * Tracks the one instance registered on the event bus. Android may create a new provider
	 * object for each broadcast, so each constructor unregisters the previous one and only the
	 * newest receives events.
	 */
	private static WeatherWidgetProvider sSubscriber;

	public WeatherWidgetProvider() {
		super();
		if (null != sSubscriber) {
			EventBusHelper.unregisterSubscriber(sSubscriber);
		}
		sSubscriber = this;
		EventBusHelper.registerSubscriber(this);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		update(context, appWidgetManager, appWidgetIds);
	}

	/**
	 * 更新widget
	 *
	 * @param context         context
	 * @param appWidgetManager appWidgetManager
	 * @param appWidgetIds     appWidgetIds
	 */
	private void update(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Logger.debug("WeatherWidgetProvider onUpdate");
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	/**
	 * 更新天气部件
	 *
	 * @param context          context
	 * @param appWidgetManager appWidgetManager
	 * @param appWidgetId      appWidgetId
	 */
	private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		// Null weather, temperature and content build the default layout, and this replaces any
		// weather text previously held in rv.
		rv = WeatherWidgetViews.buildWeatherViews("TYPE_WEATHER_WIDGET", null, null, null);
		appWidgetManager.updateAppWidget(appWidgetId, rv);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		EventBusHelper.unregisterSubscriber(this);
		if (sSubscriber == this) {
			sSubscriber = null;
		}
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// Requests a weather update when the first widget instance is added.
		WeatherCommands.requestUpdate("weather");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWeather(WeatherEvent event) {
		Logger.debug("CommandService onWeather");
		if (null != event && "default".equals(event.getType())) {
			UnderstandResponse understandResponse = event.getUnderstandResponse();
			if (null != understandResponse.getData() && null != understandResponse.getData().getResult()) {
				// The result is round-tripped through JSON to turn a generic object into typed
				// WeatherInfo entries; on a parse failure the list stays null, and that null is
				// still passed on.
				String resultJson = JsonUtils.toJson(understandResponse.getData().getResult());
				ArrayList<WeatherInfo> weatherInfos = null;
				try {
					weatherInfos = JsonUtils.jsonToListWithType(resultJson, new TypeToken<ArrayList<WeatherInfo>>() {
					}.getType());
				} catch (Exception e) {
				}
				WeatherUpdater.updateWeather(weatherInfos);
			}
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWeatherInfoEvent(WeatherInfoEvent event) {
		// Blank weather text is ignored, so the widget keeps its current content.
		if (null != event && !StringUtils.isBlank(event.getWeatherStr())) {
			updateWidget(event.getWeatherStr(), event.getSswd(), event.getOtherContent());
		}
	}

	/**
	 * 更新widget
	 *
	 * @param weatherStr   天气
	 * @param temperature  温度
	 * @param otherContent 其他内容
	 */
	public void updateWidget(String weatherStr, String temperature, String otherContent) {
		if (StringUtils.isEmpty(weatherStr)) return;

		// Uses the context held by ResourceUtils, because event-bus callbacks don't receive one.
		Context context = ResourceUtils.getInstance().getContext();

		rv = WeatherWidgetViews.buildWeatherViews("TYPE_WEATHER_WIDGET", weatherStr, temperature, otherContent);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, WeatherWidgetProvider.class);
		// Updating by ComponentName applies the views to every instance of this widget at once.
		manager.updateAppWidget(cn, rv);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive first dispatches to onUpdate, onEnabled and the other callbacks; the
		// stored views are then pushed to all widget ids, so any broadcast refreshes the widget.
		super.onReceive(context, intent);
		Logger.debug("WeatherWidgetProvider onReceive");
		if (null == rv) {
			rv = WeatherWidgetViews.buildWeatherViews("TYPE_WEATHER_WIDGET", null, null, null);
		}
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class));
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
}
