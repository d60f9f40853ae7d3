/*
 * Shows and refreshes one ongoing music-control notification under NOTIFICATION_ID, using the
 * weather notifier's notification manager. showMusic and updateMusic store an event and a track
 * index. Each repaint then rebuilds the RemoteViews from those two fields through createViews and
 * buildMusicViews, so they must be set before showPlayIcon or showPauseIcon is called. Each button
 * broadcasts to CommandReceiver with its own action, the full track list and an operation string.
 * Each post replaces the previous notice with the same ID, and cancelNotification removes it.
 */
package com.normevia.withu.voiceassist;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.NotificationUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.WeatherNotifier;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.receiver.CommandReceiver;

import java.util.ArrayList;

public class MusicNotifier {

    /**
     * Offset by one from the weather notice's ID so that both can be shown at the same time
     * through the same manager. Posting under this ID replaces only the music notice.
     */
    public static final int NOTIFICATION_ID = WeatherNotifier.NOTIFICATION_ID + 1;
    /**
     * The event whose track list feeds every rebuild of the views. showMusic and updateMusic set
     * it.
     */
    EventMusic music;
    /**
     * Position of the shown track in the stored list. buildMusicViews reads it with get, so it
     * must lie between 0 and size minus one.
     */
    int index;

    /**
     * Builds and posts the notice only for type TYPE_MUSIC with a non-null event, and returns null
     * otherwise. The layout comes from the stored music field; the eventMusic argument is only
     * checked for null.
     */
    private Notification showNotification(String type, EventMusic eventMusic){
        Notification notification = null;
        if (eventMusic != null) {
            switch (type) {
                case "TYPE_MUSIC":
                    NotificationCompat.Builder musicBuilder = NotificationUtils.createBuilder(ResourceIds.Drawable2.ic_notify_music, "", "");
                    RemoteViews musicViews = createViews(type);
                    musicBuilder.setContent(musicViews);
                    notification = musicBuilder.build();
                    // Plain assignment replaces any flags the builder set and leaves only the
                    // ongoing flag, so the user cannot swipe the notice away.
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                    WeatherNotifier.getInstance().getNotificationManager().notify(NOTIFICATION_ID, notification);
                    break;
                default:
                    break;
            }
        }
        return notification;
    }

    /**
     * Rebuilds the whole layout from the stored track, then swaps one image view's bitmap by
     * having RemoteViews call setImageBitmap on it by name. Any type other than TYPE_MUSIC does
     * nothing.
     */
    private void updateImageView(String type, int viewId, Bitmap bitmap) {
        switch (type) {
            case "TYPE_MUSIC":
                RemoteViews musicViews = createViews(type);
                musicViews.setBitmap(viewId, "setImageBitmap", bitmap);
                NotificationCompat.Builder builder = NotificationUtils.createBuilder(ResourceIds.Drawable2.ic_notify_music, "", "");
                builder.setContent(musicViews);
                Notification notification = builder.build();
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                WeatherNotifier.getInstance().getNotificationManager().notify(NOTIFICATION_ID, notification);
                break;
                default:
                    break;
        }
    }


    /**
     * Returns null for any type other than TYPE_MUSIC. It also returns null when the stored track
     * list is null or empty.
     */
    private RemoteViews createViews(String type) {
        RemoteViews views = null;
        switch (type) {
            case "TYPE_MUSIC":
                views = buildMusicViews();
                break;
            default:
                break;
        }
        return views;
    }

    private static MusicNotifier instance;

    /**
     * Creates the shared instance on the first call and returns the same one on every later call.
     */
    public static MusicNotifier getInstance() {
        if (instance == null) {
            instance = new MusicNotifier();
        }
        return instance;
    }

    /**
     * Returns null when the stored track list is null or empty. Otherwise it makes four broadcast
     * intents that differ only in action and in the operation extra, and each carries the whole
     * list.
     */
    private RemoteViews buildMusicViews() {
        RemoteViews views = null;
        final ArrayList<MusicInfo> musicInfos = music.getMusicInfos();
        String operation = music.getOperation();

        if (!CollectionUtils.isNullOrEmpty(musicInfos)) {
            Context context = AppContextHolder.getInstance().getContext();

            Intent preIntent = new Intent(context, CommandReceiver.class);
            preIntent.setAction("com.normevia.withu.music.control.PRE");
            Bundle preBundle = new Bundle();
            preBundle.putParcelableArrayList("musicInfos", musicInfos);
            preBundle.putString("operation", "PRE");
            preIntent.putExtras(preBundle);
            // All four PendingIntents use request code 0. They stay separate because their actions
            // differ, and FLAG_UPDATE_CURRENT replaces an existing one's extras with the current
            // track list.
            PendingIntent prePi = PendingIntent.getBroadcast(context, 0, preIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent playIntent = new Intent(context, CommandReceiver.class);
            playIntent.setAction("com.normevia.withu.music.control.PLAY");
            Bundle playBundle = new Bundle();
            playBundle.putParcelableArrayList("musicInfos", musicInfos);
            playBundle.putString("operation", "PLAY");
            playIntent.putExtras(playBundle);
            PendingIntent playPi = PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent nextIntent = new Intent(context, CommandReceiver.class);
            nextIntent.setAction("com.normevia.withu.music.control.NEXT");
            Bundle nextBundle = new Bundle();
            nextBundle.putParcelableArrayList("musicInfos", musicInfos);
            nextBundle.putString("operation", "NEXT");
            nextIntent.putExtras(nextBundle);
            PendingIntent nextPi = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent closeIntent = new Intent(context, CommandReceiver.class);
            closeIntent.setAction("com.normevia.withu.music.control.CLOSE");
            Bundle closeBundle = new Bundle();
            closeBundle.putParcelableArrayList("musicInfos", musicInfos);
            closeBundle.putString("operation", "CLOSE");
            closeIntent.putExtras(closeBundle);
            PendingIntent closePi = PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


            // index must lie within the list here. showMusic stores its value without a range
            // check, while updateMusic checks the range before storing.
            MusicInfo info = musicInfos.get(index);
            views = new RemoteViews(context.getPackageName(), ResourceIds.Layout.notification_music);
            views.setTextViewText(ResourceIds.Id.tvTitle, info.getTitle());


            // The artist line is hidden when the artist is empty and shown otherwise. Its text is
            // set in both cases.
            if (StringUtils.isEmpty(info.getArtist())) {
                views.setViewVisibility(ResourceIds.Id.tvContent, View.GONE);
            } else {

                views.setViewVisibility(ResourceIds.Id.tvContent, View.VISIBLE);
            }
            views.setTextViewText(ResourceIds.Id.tvContent, info.getArtist());

            views.setOnClickPendingIntent(ResourceIds.Id.ibPre, prePi);
            views.setOnClickPendingIntent(ResourceIds.Id.ibPlay, playPi);
            views.setOnClickPendingIntent(ResourceIds.Id.ibNext, nextPi);
            views.setOnClickPendingIntent(ResourceIds.Id.ibClose, closePi);
        }
        return views;
    }

    /**
     * Repaints the whole notice with the play bitmap on the ibPlay button.
     */
    public void showPlayIcon(){
        Bitmap playIcon =AppContextHolder.getInstance().getBitmap(ResourceIds.Drawable2.note_btn_play_white);
        MusicNotifier.getInstance().updateImageView("TYPE_MUSIC",ResourceIds.Id.ibPlay,playIcon);
    }

    /**
     * Stores the event and index before posting, because showNotification builds its layout from
     * these fields rather than from its argument.
     */
    public void showMusic(EventMusic music,int index) {
        this.music = music;
        this.index = index;
        showNotification("TYPE_MUSIC",music);
    }

    /**
     * Only TYPE_MUSIC cancels a notice; any other string is ignored.
     */
    public void cancelNotification(String type) {
        switch (type) {
            case "TYPE_MUSIC":
                WeatherNotifier.getInstance().getNotificationManager().cancel(NOTIFICATION_ID);
                break;
            default:
                break;
        }
    }


    /**
     * Does the same rebuild as showPlayIcon, but with the pause bitmap.
     */
    public void showPauseIcon(){
        Bitmap pauseIcon =AppContextHolder.getInstance().getBitmap(ResourceIds.Drawable2.note_btn_pause_white);
        MusicNotifier.getInstance().updateImageView("TYPE_MUSIC",ResourceIds.Id.ibPlay,pauseIcon);
    }

    /**
     * Does nothing for a null event. A null, empty or out-of-range track list leaves the stored
     * event, index and the notice unchanged.
     */
    public void updateMusic(EventMusic event, int index){
        // The range check means a bad position changes nothing. For example, index 3 with a list
        // of 3 tracks fails index < size, so the old event stays stored.
        if (event != null){
            ArrayList<MusicInfo> musicInfos = event.getMusicInfos();
            if (!CollectionUtils.isNullOrEmpty(musicInfos) && index >=0 && index<musicInfos.size()) {
                this.music = event;
                this.index = index;
                MusicInfo info = musicInfos.get(index);
                // createViews sets the raw title and the artist visibility. The lines below then
                // put the pause bitmap on ibPlay and replace the title with the name that
                // FileUtils strips of its extension.
                RemoteViews musicViews = createViews("TYPE_MUSIC");

                Bitmap playIcon = AppContextHolder.getInstance().getBitmap(ResourceIds.Drawable2.note_btn_pause_white);
                musicViews.setBitmap(ResourceIds.Id.ibPlay, "setImageBitmap", playIcon);
                String fileName = FileUtils.getFileNameWithoutExtension(info.getTitle());
                musicViews.setTextViewText(ResourceIds.Id.tvTitle, fileName);
                musicViews.setTextViewText(ResourceIds.Id.tvContent, info.getArtist());

                NotificationCompat.Builder builder = NotificationUtils.createBuilder(ResourceIds.Drawable2.ic_notify_music, "", "");
                builder.setContent(musicViews);
                Notification notify = builder.build();
                notify.flags = Notification.FLAG_ONGOING_EVENT;
                WeatherNotifier.getInstance().getNotificationManager().notify(NOTIFICATION_ID, notify);
            }
        }
    }
}
