/*
 * Builds notifications on the single channel CHANNEL_ID and shows them with custom views.
 * createBuilder takes its context from ResourceUtils, so ResourceUtils.init must run first. On
 * Android 8 and later it creates the channel at low importance, named after the app's label, when
 * the channel is missing. createNotification is createBuilder followed by build, and
 * showNotification fills the legacy Notification fields before posting.
 */
package com.evtaza.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Builds and shows the app's notifications, on one channel (created on first use, Android 8+).
 */
public class NotificationUtils {

    public static final String CHANNEL_ID = "withu";

    public static NotificationCompat.Builder createBuilder(int icon, String title, String text) {
        Context context = ResourceUtils.getInstance().getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Since creation is skipped once the channel exists, a later change of name or
            // importance here would not reach devices that already have it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        // Before Android 8, NotificationCompat ignores the channel id.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text);
    }

    public static Notification createNotification(int icon, String title, String text) {
        return createBuilder(icon, title, text).build();
    }

    /**
     * Shows the notification under id with the icon, the custom views, the intent run on a tap
     * and the ticker text.
     */
    public static void showNotification(NotificationManager manager, Notification notification, int id, int icon,
                                        PendingIntent contentIntent, RemoteViews views, String ticker) {
        // These public fields overwrite what the builder set; contentView replaces the standard
        // layout with the given RemoteViews.
        notification.icon = icon;
        notification.contentIntent = contentIntent;
        notification.contentView = views;
        notification.tickerText = ticker;
        // Posting again with the same id updates the shown notification instead of adding a second
        // one.
        manager.notify(id, notification);
    }
}
