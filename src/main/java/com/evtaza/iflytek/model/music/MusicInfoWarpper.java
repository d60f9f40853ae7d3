/*
 * Pairs a MusicInfo with the title, content and icon passed to the DataWarpper constructor, so
 * getMusicInfo returns the song the row was built from.
 */
package com.evtaza.iflytek.model.music;

import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.utils.media.MusicInfo;

/**
 * A result row standing for a song.
 */
public class MusicInfoWarpper extends DataWarpper {

    private MusicInfo musicInfo;

    public MusicInfoWarpper(MusicInfo musicInfo, String title, CharSequence content, Object icon) {
        super(title, content, icon);
        this.musicInfo = musicInfo;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }
}
