/*
 * Manages the app's weather notification through a lazily created singleton that caches the
 * NotificationManager and one base Notification. Both posting methods build RemoteViews through
 * WeatherWidgetViews, attach a tap intent that opens WeatherActivity, and post under the shared
 * NOTIFICATION_ID. scheduleUpdate shows the empty default at once and asks WeatherCommands for
 * fresh data three seconds later. showWeatherNotification is the path that carries real text, as
 * WeatherUpdater uses it. ResourceUtils must already hold a context.
 */
package com.normevia.withu.core.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evtaza.app.callback.Task;
import com.evtaza.utils.NotificationUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;
import com.normevia.withu.settings.AppSettings;
import com.normevia.withu.ui.WeatherActivity;
import com.normevia.withu.voiceassist.WeatherCommands;

public class WeatherNotifier {
    private static WeatherNotifier instance;
    public static int NOTIFICATION_ID = 9991;
    private NotificationManager notificationManager;
    private Notification notification;

    public static WeatherNotifier getInstance() {
        if (instance == null) {
            instance = new WeatherNotifier();
        }
        return instance;
    }

    public void showWeatherNotification(String title, String textTemperature, String textContent) {
        RemoteViews views = WeatherWidgetViews.buildWeatherViews("TYPE_WEATHER_NORMAL",
                title,
                textTemperature,
                textContent);
        Context context = ResourceUtils.getInstance().getContext();

        Intent mIntent = new Intent(context, WeatherActivity.class);
        // Request code 0 with FLAG_IMMUTABLE is enough here, since this intent carries no extras
        // that would need updating.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0,
                mIntent, PendingIntent.FLAG_IMMUTABLE);

        // Nothing is posted while the weather switch is off, although the views and intent above
        // are still built.
        if (AppSettings.getInstance().prefs.isNotifyWeather()) {
            NotificationUtils.showNotification(WeatherNotifier.getInstance().getNotificationManager(),
                    WeatherNotifier.getInstance().getNotification(),
                    NOTIFICATION_ID,
                    R.drawable.icn_bow_tie,
                    mPendingIntent,
                    views, "");
        }
    }

    /**
     * Does nothing when the weather switch is off. Otherwise the default card appears immediately,
     * and after a 3000 ms delay the "weather" update request is issued.
     */
    public void scheduleUpdate() {
        if (AppSettings.getInstance().prefs.isNotifyWeather()) {
            WeatherNotifier.getInstance().showDefaultNotification();
            PackageUtils.runDelayed(3000L, new Task() {
                @Override
                public void execute(Object... params) {
                    WeatherCommands.requestUpdate("weather");
                }
            });
        }
    }

    /**
     * Unlike showWeatherNotification, this posts regardless of the weather switch. The null texts
     * hide the temperature block and leave the layout's own title and content in place.
     */
    public void showDefaultNotification() {
        Context context = ResourceUtils.getInstance().getContext();
        RemoteViews views = WeatherWidgetViews.buildWeatherViews("TYPE_WEATHER_NORMAL",
                null,
                null,
                null);

        Intent mIntent = new Intent(context, WeatherActivity.class);
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0,
                mIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationUtils.showNotification(WeatherNotifier.getInstance().getNotificationManager(),
                WeatherNotifier.getInstance().getNotification(),
                NOTIFICATION_ID,
                R.drawable.icn_bow_tie,
                mPendingIntent,
                views, "");
    }

    /**
     * Creates the base notification once, with an empty title and text, and reuses it for every
     * later post.
     */
    public Notification getNotification() {
        if (notification == null) {
            notification = NotificationUtils.createNotification(R.drawable.icn_bow_tie,
                    "", "");
            WeatherNotifier.getInstance().notification = notification;
        }
        return notification;
    }

    /**
     * Looks up the system service through the application context only once, but the context is
     * still fetched on every call.
     */
    public NotificationManager getNotificationManager() {
        Context context = ResourceUtils.getInstance().getContext();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            WeatherNotifier.getInstance().notificationManager = notificationManager;
        }
        return notificationManager;
    }
}
