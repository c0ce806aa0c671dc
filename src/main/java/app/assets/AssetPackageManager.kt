package app.assets

import com.alroren.storymaker.models.StoryPackage
import stories.StoryRepository

/**
 * The story packages bundled in the app's assets, as the preset loader published them.
 */
class AssetPackageManager private constructor() {

    /**
     * Reads the repository's presets on every call; nothing is cached here.
     */
    fun getPackages(): List<StoryPackage> = StoryRepository.Companion.instance.presets

    companion object {
        val instance = AssetPackageManager()
    }
}
