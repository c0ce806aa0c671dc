/*
 * Opens a picked story from a story-package tab. When the remote flag allows ads, opening runs as
 * an OpenStoryListAction after an ad. Otherwise the list goes to the view model and
 * StoryTiktokFragment opens in the main container at the picked index.
 */
package app.favorites

import android.os.Bundle
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Story
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class TabStorySelectHandler(
    private val fragment: TabStoryPackageFragment
) : (ArrayList<Story>, Int) -> Unit {

    override fun invoke(newList: ArrayList<Story>, index: Int) {
        var showAds = true
        try {
            // Any failure reading the flag leaves showAds true, so the ad path is the fallback.
            showAds = FirebaseRemoteConfig.getInstance().getBoolean("show_ads_click_story")
        } catch (e: Exception) {
            // keep the default when the flag cannot be read
        }
        if (showAds) {
            val action = OpenStoryListAction(fragment, newList, index)
            fragment.runAfterAd("select_story", action)
        } else {
            fragment.viewModel.openPackage(newList)
            fragment.getBaseActivity()?.openFragment(
                StoryTiktokFragment().apply {
                    arguments = Bundle().apply {
                        putInt("KEY_START_POSITION", index)
                    }
                },
                R.id.main_container
            )
        }
    }
}
