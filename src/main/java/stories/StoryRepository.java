package stories;

import com.alroren.storymaker.models.StoryPackage;

import java.util.ArrayList;

/**
 * Holds the story packages that the preset loader read from story_presets2.json, with their
 * display names; the list is refilled in place on each load.
 */
public final class StoryRepository {

    /**
     * Final, so any reference to this list stays the one later loads fill.
     */
    public final ArrayList<StoryPackage> presets = new ArrayList<>();

    /**
     * Returns the live list, not a copy. Callers see later loads, and their changes reach the
     * repository.
     */
    public ArrayList<StoryPackage> getStoryPackages() {
        return presets;
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final StoryRepository instance = new StoryRepository();

        private Companion() {
        }
    }
}
