package app.style

import app.ui.fonts.TextConfig
import com.bs.tech.hsticker.text.NoneTextArt

/**
 * Background jobs of the text screens, by kind. Kind 4 loads the text-art categories of the effects
 * page (the "none" entry first, then the shipped ones), then on the UI thread shows them and opens
 * the first real category.
 */
class TextArtLoadJob(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as TextEffectsFragment
                // A detached fragment has no context, and the job then ends without loading.
                val context = fragment.context ?: return
                // Loading runs on the job's own thread. Only the list swap goes to the UI thread.
                val loaded = listOf(NoneTextArt()) + TextConfig.artCategories(context)
                // Without an activity the loaded list is dropped.
                fragment.activity?.runOnUiThread {
                    fragment.categories.clear()
                    fragment.categories.addAll(loaded)
                    fragment.categoryAdapter.notifyDataSetChanged()
                    // With no real category, indexOfFirst gives -1, which onSelectCategory
                    // receives as is.
                    fragment.onSelectCategory(fragment.categories, fragment.categories.indexOfFirst { it !is NoneTextArt })
                }
            }
        }
    }
}
