package com.alroren.storymaker.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One track of music_info.json. An online track is downloaded by its name (the file name on the
 * server); an offline one is the file name in its folder of the unpacked template music.
 */
public class MusicOnlineModel {

    private String name = "";
    private String localized = "";
    private String title = "";
    private String thumbnail = "";
    private String folder = "";
    private boolean vip;
    /**
     * Decides how name is read: a server file name when true, a file in folder when false.
     */
    private boolean online;
    private long duration;
    /**
     * Sort key for sortByPriority: lower values come first.
     */
    private int priority;
    private List<String> tags = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getLocalized() {
        return localized;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFolder() {
        return folder;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isOnline() {
        return online;
    }

    public long getDuration() {
        return duration;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getTags() {
        return tags;
    }
}
