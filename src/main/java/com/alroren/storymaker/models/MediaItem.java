package com.alroren.storymaker.models;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A photo or video picked from the device, or an image slot of a story (see StoryImage). The
 * bitmap is only held while an edited image is handed back, and is not serialized.
 */
public class MediaItem implements Serializable {

    public enum MediaType {
        IMAGE, VIDEO, NONE
    }

    private int id;
    /**
     * String fields start empty; only a setter or constructor argument can make them null.
     */
    private String path = "";
    private String bucketName = "";
    private String folderName = "";
    private long createdTime;
    /**
     * NONE until set to IMAGE or VIDEO; StoryImage sets IMAGE.
     */
    private MediaType mediaType = MediaType.NONE;
    private boolean isError;
    /**
     * Transient: after deserialization the bitmap is null and must be handed over again.
     */
    private transient Bitmap bitmap;

    public MediaItem() {
    }

    /**
     * Used to hand back an edited image: every other field keeps its default, so the type is NONE.
     */
    public MediaItem(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    /**
     * Copies every field except the bitmap, which stays shared with the source.
     */
    public MediaItem(MediaItem source) {
        this.id = source.id;
        this.path = source.path;
        this.bucketName = source.bucketName;
        this.folderName = source.folderName;
        this.createdTime = source.createdTime;
        this.mediaType = source.mediaType;
        this.isError = source.isError;
        this.bitmap = source.bitmap;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Set when loading the thumbnail failed (MediaImageListener).
     */
    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
