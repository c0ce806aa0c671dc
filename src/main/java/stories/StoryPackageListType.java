package stories;

import com.alroren.storymaker.models.StoryPackage;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson type of story_presets2.json: a list of story packages.
 */
public final class StoryPackageListType {

    /**
     * The anonymous subclass keeps the element type, which erasure drops from a plain class
     * literal.
     */
    public final Type type = new TypeToken<ArrayList<StoryPackage>>() {
    }.getType();
}
