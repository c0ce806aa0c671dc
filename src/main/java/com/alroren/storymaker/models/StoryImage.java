package com.alroren.storymaker.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One image slot of a story, read from story_presets2.json. A fixed slot keeps the template's
 * own image; the other slots take the photos the user picks (path). width and height are the
 * slot's size in the Lottie animation, displayDuration how long it shows, in milliseconds.
 */
public class StoryImage extends MediaItem {

    /**
     * Lets callers write StoryImage.Companion.fromList(...); it only forwards to cloneItemList.
     */
    public static final Companion Companion = new Companion();

    private boolean isFixed;
    private long displayDuration;
    private int width;
    private int height;

    public StoryImage() {
        // Slots are always images; a copy keeps the source's type instead.
        setMediaType(MediaType.IMAGE);
    }

    public StoryImage(StoryImage source) {
        // The MediaItem part, bitmap included, comes from the source first, then the slot fields.
        super(source);
        this.isFixed = source.isFixed;
        this.displayDuration = source.displayDuration;
        this.width = source.width;
        this.height = source.height;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    public void setDisplayDuration(long displayDuration) {
        this.displayDuration = displayDuration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A new list of copies of the items (StoryImage items stay StoryImage), so a caller can change
     * the copies' paths without touching the source list.
     */
    public static ArrayList<MediaItem> cloneItemList(List<? extends MediaItem> list) {
        ArrayList<MediaItem> copies = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (list == null) {
            return copies;
        }
        for (MediaItem item : list) {
            // A StoryImage copied as a plain MediaItem would lose its slot fields, so the type is
            // checked first.
            copies.add(item instanceof StoryImage ? new StoryImage((StoryImage) item) : new MediaItem(item));
        }
        return copies;
    }

    public static final class Companion {
        private Companion() {
        }

        public ArrayList<MediaItem> fromList(List<? extends MediaItem> list) {
            return cloneItemList(list);
        }
    }
}
