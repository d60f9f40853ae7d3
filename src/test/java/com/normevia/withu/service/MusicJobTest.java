/*
 * Drives the music service in two ways. The first test posts an INIT event with a three-song queue
 * while a CommandService exists, takes the MusicService start intent that follows, builds the
 * service from that intent, and then presses the buttons of its notification. The other tests call
 * dispatch on a bare MusicService and check which song index it settles on. Every song path is
 * first registered with ShadowMediaPlayer so Robolectric's player can prepare it, and the main
 * looper is idled so that queued preparation and click handling run before anything is asserted.
 */
package com.normevia.withu.service;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.WeatherNotifier;
import com.normevia.withu.event.EventMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: music control. The music handler posts the songs found (EventMusic INIT); the command hub starts the music
 * service, which plays and shows the notification whose buttons broadcast to the command receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

    @Test
    public void aLocalFilePlaysAndTheNotificationButtonsPauseSkipAndClose() {
        Application app = RuntimeEnvironment.getApplication();
        // The hub is created before the post so that it is already there to react to INIT.
        ServiceController<CommandService> hub = Robolectric.buildService(CommandService.class).create();
        EventMusic init = new EventMusic();
        init.setOperation("INIT");
        init.setPosition(0);
        init.setMusicInfos(songs(3));
        EventBusHelper.post(init);

        // Other services may be started as well, so start intents are skipped until the one naming
        // MusicService.
        Intent start = shadowOf(app).getNextStartedService();
        while (!MusicService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        // startCommand passes flags 0 and start id 1, delivering the captured intent as if the
        // system had started the service.
        MusicService service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());

        // ibPlay toggles play, so one press on a playing song pauses it.
        click(R.id.ibPlay);
        assertFalse(service.isPlaying());
        // ibNext moves from song 0 to song 1 and starts playing it.
        click(R.id.ibNext);
        assertEquals(1, service.musicInfoOperating);
        assertTrue(service.isPlaying());
        // ibClose stops play, removes notification 9992 and stops the service, which the
        // stopped-service intent confirms.
        click(R.id.ibClose);
        assertFalse(service.isPlaying());
        assertNull(notifications().getNotification(9992));
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        hub.destroy();
    }

    @Test
    public void nextAndPreviousWrapAroundTheQueue() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ArrayList<MusicInfo> queue = songs(3);

        // The queue starts at index 2 of 3. NEXT wraps 2 to 0, PRE wraps 0 back to 2, and a second
        // PRE gives 1. The 0 passed with NEXT and PRE does not set the result, which follows from
        // the current song.
        service.dispatch(music("INIT", 2, queue));
        service.dispatch(music("NEXT", 0, queue));
        assertEquals(0, service.musicInfoOperating);
        service.dispatch(music("PRE", 0, queue));
        assertEquals(2, service.musicInfoOperating);
        service.dispatch(music("PRE", 0, queue));
        assertEquals(1, service.musicInfoOperating);
        // INIT clamps a position past the end to the last song.
        service.dispatch(music("INIT", 7, queue));
        assertEquals(2, service.musicInfoOperating);
    }

    @Test
    public void aCommandWithoutSongsWhileASongLoadsKeepsTheNotificationsSong() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // PLAY arrives with an empty list before the looper has run, so song 1 is still loading.
        // The empty list does not replace the queue.
        service.dispatch(music("INIT", 1, songs(3)));
        service.dispatch(music("PLAY", 0, new ArrayList<MusicInfo>()));
        ShadowLooper.idleMainLooper();

        assertTrue(service.isPlaying());
        // The RemoteViews are applied under a FrameLayout parent, which gives real views whose
        // title text can be read.
        View views = notifications().getNotification(9992).contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("song1.mp3", ((TextView) views.findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * Each path is registered with a duration of 180000 ms and a preparation delay of 0. Names run
     * song0.mp3, song1.mp3 and so on, matching the indices used above.
     */
    private static ArrayList<MusicInfo> songs(int count) {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String path = "/sdcard/Music/song" + i + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
            MusicInfo song = new MusicInfo();
            song.setName("song" + i + ".mp3");
            song.setArtist("歌手" + i);
            song.setPath(path);
            songs.add(song);
        }
        return songs;
    }

    private static EventMusic music(String operation, int position, ArrayList<MusicInfo> queue) {
        EventMusic music = new EventMusic();
        music.setOperation(operation);
        music.setPosition(position);
        music.setMusicInfos(queue);
        return music;
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        // The app posts through the notifier's manager.
        return shadowOf(WeatherNotifier.getInstance().getNotificationManager());
    }

    /**
     * The views are applied from the notification as it was last posted, so each click presses the
     * current buttons. Idling afterwards lets the click's broadcast and its handling finish.
     */
    private static void click(int button) {
        Application app = RuntimeEnvironment.getApplication();
        View views = notifications().getNotification(9992).contentView.apply(app, new FrameLayout(app));
        views.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
