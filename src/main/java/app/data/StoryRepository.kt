package app.data

import android.content.Context
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.models.StoryPackage

/**
 * The story packages for the screens: the bundled ones (data) and the favorites package, made of
 * the bundled stories whose asset JSON path is a key of the prefs "PREF_FAV_STORY" (the value is
 * the time it was added), newest first.
 */
object StoryRepository {

    val data: stories.StoryRepository
        get() = stories.StoryRepository.Companion.instance

    fun getStoryPackage(context: Context): StoryPackage {
        val favorites = context.getSharedPreferences("PREF_FAV_STORY", Context.MODE_PRIVATE).all
        val stories = LinkedHashMap<String, Story>()
        for (storyPackage in data.storyPackages) {
            for (story in storyPackage.storyList) {
                if (favorites.containsKey(story.assetJsonPath)) {
                    // A story found in several packages is kept once, from the first package that
                    // has it.
                    stories.putIfAbsent(story.assetJsonPath, story)
                }
            }
        }
        return StoryPackage().apply {
            name = context.getString(R.string.favorite)
            // A value that is not a Long sorts as 0, so it goes last; the sort is stable, so ties
            // keep package order.
            storyList.addAll(stories.values.sortedByDescending { favorites[it.assetJsonPath] as? Long ?: 0L })
        }
    }
}
