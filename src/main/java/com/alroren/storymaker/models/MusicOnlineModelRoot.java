package com.alroren.storymaker.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * music_info.json: the music tab's tracks and its tag filters.
 */
public class MusicOnlineModelRoot {

    private List<MusicOnlineModel> list = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public List<MusicOnlineModel> getList() {
        return list;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Lowest priority value first; equal priorities keep the file's order.
     */
    public void sortByPriority() {
        // Sorts list in place, e.g. priorities 3, 1, 2, 1 become 1, 1, 2, 3 with the two 1s in
        // file order.
        Collections.sort(list, Comparator.comparingInt(MusicOnlineModel::getPriority));
    }
}
