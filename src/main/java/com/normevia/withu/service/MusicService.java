/*
 * Plays a playlist of MusicInfo file paths on one MediaPlayer, driven by EventMusic operations
 * that arrive either as start-command extras or as bus events. Both routes go through dispatch,
 * which moves the playlist index and then calls play, start, pause or stop. play resets the player
 * and prepares the track asynchronously, and onPrepared starts it and refreshes the notification.
 * Completion posts an ON_COMPLETION event for the finished track, while errors and destroy release
 * the player, which is rebuilt the next time play or start runs. A local binder hands the instance
 * to same-process clients.
 */
package com.normevia.withu.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.MediaController;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.receiver.CallReceiver;
import com.normevia.withu.voiceassist.MusicNotifier;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends BaseService implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaController.MediaPlayerControl {

    public class ServiceBinder extends Binder {
        /**
         * Package-private, so only classes in this package can get the service from the binder.
         */
        MusicService getService() {
            return MusicService.this;
        }
    }

    private final IBinder mBinder = new ServiceBinder();

    /**
     * position is the playlist index that the operations move; mBuffer holds the last buffering
     * percentage the player reported.
     */
    private int position = 0, mBuffer = 0;
    /**
     * Index of the track being played, copied from position after clamping; onCompletion and the
     * notifier read it.
     */
    int musicInfoOperating;
    MediaPlayer mPlayer; // 使用MediaPlayer播放指定的媒体资源
    EventMusic eventMusic;
    String operation;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // This accessor, like getCurrentPosition, getDuration and seekTo, dereferences mPlayer
        // directly and so needs a live player, which stop, onError and onDestroy discard.
        return mPlayer.getAudioSessionId();
    }

    public void dispatch(EventMusic eventMusic) {
        // The event becomes the current playlist even when its operation is then ignored.
        this.eventMusic = eventMusic;
        if (eventMusic != null) {
            ArrayList<MusicInfo> musicInfoTs = eventMusic.getMusicInfos();
            operation = eventMusic.getOperation();
            // Only INIT takes its position from the event; the other operations move the stored
            // index.
            if ("INIT".equals(operation)) position = eventMusic.getPosition();
            // Unless the operation is CLOSE, an empty or null list skips the switch, so play, next
            // and previous need a playlist.
            if (operation != null && ("CLOSE".equalsIgnoreCase(operation) || !CollectionUtils.isEmpty(musicInfoTs))) { //或者空列表有关闭播放功能，负责则不处理
                switch (operation) {
                    case "INIT":
                        // With 3 tracks, a requested position of 5 becomes 2 and -1 becomes 0.
                        if (position >= musicInfoTs.size()) {
                            position = musicInfoTs.size() - 1;
                        } else if (position < 0) {
                            position = 0;
                        }
                        musicInfoOperating = position;
                        MusicNotifier.getInstance().showMusic(eventMusic, musicInfoOperating);
                        play();
                        break;
                    case "NEXT":
                        position++;
                        // Wraps forward: at index 2 of 3 the index becomes 3, which resets to 0.
                        if (position >= musicInfoTs.size()) {
                            position = 0;
                        }
                        musicInfoOperating = position;
                        play();
                        break;
                    case "PLAY":
                        if (position >= musicInfoTs.size()) {
                            position = musicInfoTs.size() - 1;
                        } else if (position < 0) {
                            position = 0;
                        }
                        musicInfoOperating = position;
                        // PLAY toggles the current player without loading a new track; with no
                        // player, start rebuilds it and reloads the track.
                        if (isPlaying()) {
                            pause();
                        } else {
                            start();
                        }
                        break;
                    case "CLOSE":
                        stop();
                        break;
                    case "PRE":
                        position--;
                        // Wraps backward: at index 0 of 3 the index becomes -1, which resets to 2.
                        if (position < 0) {
                            position = musicInfoTs.size() - 1;
                        }
                        musicInfoOperating = position;
                        play();
                        break;
                }
            }
        }
    }

    @Override
    public int getBufferPercentage() {
        return mBuffer;
    }


    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Reports false rather than failing when the player has been released.
        return (mPlayer == null) ? false : mPlayer.isPlaying();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.mBuffer = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The posted event carries only the finished track (an empty list if the index is out of
        // range) plus its index; this service's own onMusic ignores it because no case matches
        // ON_COMPLETION.
        MusicNotifier.getInstance().showPlayIcon();

        if (eventMusic != null) {
            ArrayList<MusicInfo> musicInfos = eventMusic.getMusicInfos();
            ArrayList<MusicInfo> _musicInfoTsSend = new ArrayList<>();
            if (musicInfos != null && musicInfoOperating >= 0 && musicInfoOperating < musicInfos.size()) {
                _musicInfoTsSend.add(musicInfos.get(musicInfoOperating));
            }
            EventMusic eventMusicSend = new EventMusic();
            eventMusicSend.setMusicInfos(_musicInfoTsSend);
            eventMusicSend.setOperation("ON_COMPLETION");
            eventMusicSend.setPosition(musicInfoOperating);
            EventBusHelper.post(eventMusicSend);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is created up front, so the first play only has to reset it.
        CallReceiver.getInstance().register(this);
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallReceiver.getInstance().unregister(this);
        if (mPlayer != null) {
            // The finally clears mPlayer even if stop throws in an unexpected player state.
            try {
                mPlayer.stop();
                mPlayer.release();
            } finally {
                mPlayer = null;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        Logger.error("ERROR!!! " + arg1 + " " + arg2);
        if (mPlayer != null) {
            try {
                mPlayer.stop();
                mPlayer.release();
            } finally {
                mPlayer = null;
            }
        }
        // Returning false makes MediaPlayer call onCompletion next, so an error also posts
        // ON_COMPLETION.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusic(EventMusic eventMusic) {
        Logger.debug("MusicService onMusic");
        dispatch(eventMusic);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts only here, after prepareAsync finishes.
        start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart and is ignored; START_STICKY asks the system
        // to recreate the service after it is killed.
        if (intent == null) {
            return START_STICKY;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        ArrayList<MusicInfo> musicInfoTs = null;

        // Any key left out keeps the value from an earlier start, but a missing list leaves
        // musicInfos null, and then only CLOSE has any effect.
        if (bundle.containsKey("musicInfos")) {
            musicInfoTs = bundle.getParcelableArrayList("musicInfos");
        }

        if (bundle.containsKey("operation")) {
            operation = bundle.getString("operation");
        }

        if (bundle.containsKey("position")) {
            position = bundle.getInt("position");
        }

        EventMusic eventMusic = new EventMusic();
        eventMusic.setMusicInfos(musicInfoTs);
        eventMusic.setOperation(operation);
        eventMusic.setPosition(position);

        Logger.error("operation:" + operation + " position:" + position);

        dispatch(eventMusic);

        return START_STICKY;
    }

    @Override
    public void pause() {
        // Pausing when nothing plays is a no-op, so the icon is switched only on a real pause.
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
            MusicNotifier.getInstance().showPlayIcon();
        }
    }

    public void play() {
        // Reuses the player through reset so its listeners stay attached; a bad path or a failure
        // in setDataSource or prepareAsync is logged and swallowed, leaving nothing playing.
        if (eventMusic != null) {
            ArrayList<MusicInfo> musicInfoTs = eventMusic.getMusicInfos();
            if (!CollectionUtils.isEmpty(musicInfoTs) && musicInfoOperating >= 0 && musicInfoOperating < musicInfoTs.size()) {
                MusicInfo musicInfo = musicInfoTs.get(musicInfoOperating);
                if (musicInfo != null && !StringUtils.isEmpty(musicInfo.getPath())) {
                    String path = musicInfo.getPath();
                    try {
                        if (mPlayer == null) {
                            initPlayer();
                        } else {
                            mPlayer.reset();
                        }
                        mPlayer.setDataSource(path);
                        mPlayer.prepareAsync(); // 准备（异步）
                    } catch (Exception e) {
                        Logger.debug(e);
                    }
                }
            }
        }
    }

    @Override
    public void seekTo(int pos) {
        mPlayer.seekTo(pos);
    }


    @Override
    public void start() {
        // With a player, this resumes playback and refreshes the notification; without one, it
        // builds a new player and reloads the current track from its start.
        if (mPlayer != null) {
            mPlayer.start();
            MusicNotifier.getInstance().updateMusic(eventMusic, musicInfoOperating);
            MusicNotifier.getInstance().showPauseIcon();
        } else {
            initPlayer();
            play();
        }
    }

    public void stop() {
        // Releases the player, removes the music notification and stops this service, which ends
        // in onDestroy.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        MusicNotifier.getInstance().cancelNotification("TYPE_MUSIC");
        ServiceControler.stopMusicService();
    }

    private void initPlayer() { // 初始化播放器
        // Players are built only here, so each one gets all four callbacks on this service.
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
    }
}
