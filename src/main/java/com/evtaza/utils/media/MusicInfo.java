/*
 * Holds a song as three strings and carries it through Parcels by writing and reading them in one
 * fixed order.
 */
package com.evtaza.utils.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song: its name (shown as the title), artist and file path. Parcelable, as it travels in
 * Bundles to the music service and in the notification's PendingIntents.
 */
public class MusicInfo implements Parcelable {

    private String name;
    private String artist;
    private String path;

    public MusicInfo() {
    }

    /**
     * Returns the name field, since there is no separate title field.
     */
    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, artist, path must match the reads in createFromParcel, or the fields
        // come back swapped; null strings survive the round trip.
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeString(path);
    }

    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel source) {
            MusicInfo info = new MusicInfo();
            info.name = source.readString();
            info.artist = source.readString();
            info.path = source.readString();
            return info;
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };
}
