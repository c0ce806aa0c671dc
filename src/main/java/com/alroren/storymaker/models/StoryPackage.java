package com.alroren.storymaker.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of stories from story_presets2.json. musicFolder is the folder, inside the unpacked
 * zipped assets, that holds the music of its stories.
 */
public class StoryPackage implements Serializable {

    /**
     * No default, so name is null for a package made with the no-argument constructor until set.
     */
    private String name;
    private String musicFolder = "";
    private ArrayList<Story> storyList = new ArrayList<>();

    public StoryPackage() {
    }

    /**
     * An empty package with the given name. The other two arguments set nothing: every other
     * property keeps its default.
     */
    public StoryPackage(String name, boolean unused, int defaultsMask) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusicFolder() {
        return musicFolder;
    }

    public ArrayList<Story> getStoryList() {
        return storyList;
    }

    /**
     * Same list as getStoryList, not a copy: changes through either show in both.
     */
    public ArrayList<Story> getStories() {
        return storyList;
    }
}
