package com.alroren.storymaker.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A story template from story_presets2.json. assetJsonPath names the Lottie animation in the app's
 * assets (it is also the story's key in the favorites prefs), assetPath its thumbnail in the
 * assets, musicPath its music file inside the package's music folder, which the zipped assets
 * unpack. width, height and duration (milliseconds) describe the animation; images are its slots.
 * requireVip, catName and musicCachePath are set by the preset loader, not read from the JSON.
 */
public class Story implements Serializable {

    private String assetJsonPath = "";
    private String assetPath = "";
    private String musicPath = "";
    private int width;
    private int height;
    private long duration;
    private boolean isNew;
    /**
     * Starts empty, so a story built without slots has no images rather than null.
     */
    private ArrayList<StoryImage> images = new ArrayList<>();
    private boolean requireVip;
    private String catName = "";
    /**
     * Empty until the loader sets it.
     */
    private String musicCachePath = "";

    public String getAssetJsonPath() {
        return assetJsonPath;
    }

    /**
     * The Lottie JSON that the editor and the export load, by its asset path.
     */
    public String getLottieJsonConfig() {
        // Same value as getAssetJsonPath, so the asset path and the config key never differ.
        return assetJsonPath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * All three duration getters return the same milliseconds value.
     */
    public long getDurationMs() {
        return duration;
    }

    public long getTotalDuration() {
        return duration;
    }

    public boolean isNew() {
        return isNew;
    }

    public ArrayList<StoryImage> getImages() {
        return images;
    }

    public void setRequireVip(boolean requireVip) {
        this.requireVip = requireVip;
    }

    /**
     * isPremium, isPro and the negated isFree all read requireVip, which stays false until the
     * loader sets it.
     */
    public boolean isPremium() {
        return requireVip;
    }

    public boolean isPro() {
        return requireVip;
    }

    public boolean isFree() {
        return !requireVip;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getMusicCachePath() {
        return musicCachePath;
    }

    public void setMusicCachePath(String musicCachePath) {
        this.musicCachePath = musicCachePath;
    }
}
