/*
 * Event for controlling music playback. It carries a list of MusicInfo, an operation code and an
 * int position.
 */
package com.normevia.withu.event;

import com.evtaza.utils.media.MusicInfo;

import java.util.ArrayList;

public class EventMusic {

    public static final String ACTION_MUSIC_CONTROL = "com.normevia.withu.music.control";

    /**
     * Values for operation. The field is a plain String, so any other value can also be set.
     */
    public static final String INIT = "INIT";
    public static final String CLOSE = "CLOSE";
    public static final String PLAY = "PLAY";
    public static final String NEXT = "NEXT";
    public static final String PRE = "PRE";

    public static final String ON_COMPLETION = "ON_COMPLETION";

    private ArrayList<MusicInfo> musicInfos;
    private String operation;
    /**
     * Defaults to 0 when not set.
     */
    private int position;

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public String getOperation() {
        return operation;
    }

    public int getPosition() {
        return position;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
