package data

import app.assets.AssetPackageManager
import com.alroren.storymaker.models.StoryPackage

/**
 * The home screen's data: the bundled story packages and their display names, in the same order.
 */
class DataProvider private constructor() {

    fun packages(): ArrayList<StoryPackage> = ArrayList(AssetPackageManager.instance.getPackages())

    /**
     * This calls packages() again, so a null name becomes an empty title at the same index.
     */
    fun titles(): ArrayList<String> = ArrayList(packages().map { it.name ?: "" })

    companion object {
        val instance = DataProvider()
    }
}
