/*
 * Builds the RemoteViews shared by the weather notification and widget. It picks a layout by type
 * and wires two tap targets that broadcast to CommandReceiver, each carrying a serialized Command.
 * It fills only the text views whose values are non-empty, so null input keeps the layout's
 * defaults.
 */
package com.normevia.withu.core.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.R;
import com.normevia.withu.model.Command;
import com.normevia.withu.receiver.CommandReceiver;

public class WeatherWidgetViews {

    public static RemoteViews buildWeatherViews(String textLayoutType, String title, String textTemperature, String textContent) {
        RemoteViews views;
        Context context = ResourceUtils.getInstance().getContext();
        int pressedId = R.drawable.bg_circle_black_trans;
        int drawableMicrophone_id = R.drawable.microphone;
        // Only "TYPE_WEATHER_WIDGET" selects the widget layout; every other value,
        // "TYPE_WEATHER_NORMAL" included, gets the notification layout. A null type throws
        // NullPointerException in the switch.
        switch (textLayoutType) {
            case "TYPE_WEATHER_NORMAL":
                views = new RemoteViews(context.getPackageName(), R.layout.notification_chat);
                break;
            case "TYPE_WEATHER_WIDGET":
                views = new RemoteViews(context.getPackageName(), R.layout.weather_widget);
                break;
            default:
                views = new RemoteViews(context.getPackageName(), R.layout.notification_chat);
                break;
        }

        Intent clickIntent1 = new Intent(context, CommandReceiver.class);
        clickIntent1.setAction("com.normevia.withu.command.WITHU_COMMAND.START_ACTIVITY_WEATHER");
        Command clickCommand1 = new Command(true, "START_ACTIVITY_WEATHER", "", "", "");
        Bundle bundleClick1 = new Bundle();
        bundleClick1.putSerializable("command", clickCommand1);
        clickIntent1.putExtras(bundleClick1);
        // Both PendingIntents use request code 0 but have different actions, so Android keeps them
        // separate. This one has no FLAG_UPDATE_CURRENT, so an existing match keeps its earlier
        // extras; its command never changes between calls anyway.
        PendingIntent clickPendingIntent1 = PendingIntent.getBroadcast(context, 0,
                clickIntent1, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.llIcon, clickPendingIntent1);

        Intent clickIntent = new Intent(context, CommandReceiver.class);
        clickIntent.setAction("com.normevia.withu.command.WITHU_COMMAND.SET_REPEATING_UPDATE_WEATHER");
        Command clickCommand = new Command(true, "SET_REPEATING_UPDATE_WEATHER", "", "weather", "");
        Bundle bundleClick = new Bundle();
        bundleClick.putSerializable("command", clickCommand);
        clickIntent.putExtras(bundleClick);
        // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent that is already
        // registered with the command built here.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.llNotice, clickPendingIntent);

        // An empty temperature hides the whole icon block, and with it the tap target that opens
        // the weather activity. Otherwise the left icon is hidden and the temperature text is
        // shown.
        if (StringUtils.isEmpty(textTemperature)) {
            views.setViewVisibility(R.id.llIcon, View.GONE);
        } else {
            views.setViewVisibility(R.id.llIcon, View.VISIBLE);
            views.setViewVisibility(R.id.ivLeftIcon, View.GONE);
            views.setTextViewText(R.id.tvTemperature, textTemperature);
        }
        if (!StringUtils.isEmpty(title))
            views.setTextViewText(R.id.tvTitle, title);
        if (!StringUtils.isEmpty(textContent))
            views.setTextViewText(R.id.tvContent, textContent);
        views.setTextViewText(R.id.tvSpeechText, "");

        return views;
    }
}
