package com.alroren.storymaker.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A music track of the music picker. An online track is downloaded from the server by its file
 * name (onlineFilename) and its path is where the download is kept; an asset track is one of the
 * app's own tracks (music_info.json), already on storage at its path.
 */
public class Music extends BaseMedia {

    private final String name;
    private final String title;
    private final long duration;
    private final boolean onlineMusic;
    private String localized = "";
    /**
     * Null for an asset track; only the online constructor sets it.
     */
    private String onlineFilename;
    private String onlineThumbnail = "";
    /**
     * Not set by the asset constructor, so asset tracks are never vip.
     */
    private boolean vip;
    private List<String> tags = new ArrayList<>();
    /**
     * Set by neither constructor, so it stays 0.
     */
    private long albumId;

    /**
     * An online track: name is its file name on the server.
     */
    public Music(String name, String localized, String title, String thumbnail, boolean vip, long duration,
            List<String> tags) {
        this.name = name;
        this.localized = localized;
        this.title = title;
        // Downloaded under its own name, so the online file name equals name.
        this.onlineFilename = name;
        this.onlineThumbnail = thumbnail;
        this.vip = vip;
        this.duration = duration;
        this.tags = tags;
        this.onlineMusic = true;
    }

    /**
     * One of the app's own tracks, at path.
     */
    public Music(String title, String path, long duration) {
        // An asset track's path is set here; an online track's only through setLocalPath.
        super(path);
        this.name = title;
        this.title = title;
        this.duration = duration;
        this.onlineMusic = false;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isOnlineMusic() {
        return onlineMusic;
    }

    public boolean isAssetMusic() {
        return !onlineMusic;
    }

    public String getOnlineFilename() {
        return onlineFilename;
    }

    public String getOnlineThumbnail() {
        return onlineThumbnail;
    }

    public boolean isVip() {
        return vip;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * Where an online track is (or will be) downloaded.
     */
    public void setLocalPath(String localPath) {
        setPath(localPath);
    }
}
