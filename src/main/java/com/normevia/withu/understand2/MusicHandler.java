/*
 * Finds local songs that match the spoken title and artist, and starts playback. handleResponse
 * acts only on PLAY. After the storage permission check, it queries the media store for music
 * files, filters them by substring and builds two parallel lists. The MusicInfo items go to the
 * player in an EventMusic; the wrappers become the shown result. The first entry of both lists is
 * the song that starts and is named in the answer.
 */
package com.normevia.withu.understand2;

import android.Manifest;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evtaza.iflytek.model.Data;
import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.iflytek.model.music.MusicInfoWarpper;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放音乐: the songs on the device whose title holds the "song" slot and whose artist holds the
 * "artist" slot (an empty slot matches all) are listed and the first is played (EventMusic INIT).
 * Without the right to read the storage the answer asks for it (operation PERMISSION); when
 * nothing is found it offers to open a music player (operation ASK_BACK).
 */
public class MusicHandler {

    private static MusicHandler instance;

    public static MusicHandler getInstance() {
        if (instance == null) {
            instance = new MusicHandler();
        }
        return instance;
    }

    public UnderstandResponse handleResponse(UnderstandResponse response) {
        // Every other operation is passed back unchanged.
        if (response == null || !"PLAY".equals(response.getOperation())) {
            return response;
        }
        ResourceUtils res = ResourceUtils.getInstance();
        if (!PackageUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            response.setOperation("PERMISSION");
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.no_permission_read_external_storage)));
            return response;
        }
        String song = TelephoneHandler.slot(response, "song");
        String artist = TelephoneHandler.slot(response, "artist");
        ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
        List<DataWarpper> warppers = new ArrayList<DataWarpper>();
        // Reads only rows flagged as music, sorted by title. The order of the projection fixes the
        // column indexes 0, 1 and 2 read below.
        Cursor cursor = res.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor counts as no matches and leads to the ASK_BACK answer.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String singer = cursor.getString(1);
                    // This is a case-sensitive substring test. For example, song "love" matches
                    // "lovely" but not "Love", and an empty artist slot lets any artist through.
                    // Once a song is asked for, a row with a null title fails.
                    if ((StringUtils.isEmpty(song) || (title != null && title.contains(song)))
                            && (StringUtils.isEmpty(artist) || (singer != null && singer.contains(artist)))) {
                        MusicInfo musicInfo = new MusicInfo();
                        musicInfo.setName(title);
                        musicInfo.setArtist(singer);
                        musicInfo.setPath(cursor.getString(2));
                        musicInfos.add(musicInfo);
                        // Added in the same step as musicInfos, so index i in one list is the same
                        // song as index i in the other.
                        warppers.add(new MusicInfoWarpper(musicInfo, title, singer, null));
                    }
                }
            } finally {
                // Closed in finally so that a failure while reading still releases the cursor.
                cursor.close();
            }
        }
        if (musicInfos.isEmpty()) {
            response.setOperation("ASK_BACK");
            response.setAnswer(AnswerHelper.getInstance().createTextAnswer(res.getString(ResourceIds.StringIds.search_no_music_local)));
            return response;
        }
        EventMusic event = new EventMusic();
        event.setOperation("INIT");
        // Position 0 is the first song by title order, the same one whose title the answer below
        // names.
        event.setPosition(0);
        event.setMusicInfos(musicInfos);
        EventBusHelper.post(event);
        Data data = new Data();
        data.setResult(warppers);
        response.setData(data);
        response.setAnswer(AnswerHelper.getInstance().createTextAnswer(
                String.format(res.getString(ResourceIds.StringIds.playing_music), warppers.get(0).getTitle())));
        return response;
    }
}
