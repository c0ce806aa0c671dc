/*
 * A Serializable holder of one media path that starts empty rather than null, though the
 * constructor and setPath store whatever they are given.
 */
package com.alroren.storymaker.models;

import java.io.Serializable;

/**
 * A playable media file by its path.
 */
public class BaseMedia implements Serializable {

    private String path = "";

    public BaseMedia() {
    }

    public BaseMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
