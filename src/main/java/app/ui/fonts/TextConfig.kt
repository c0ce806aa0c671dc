package app.ui.fonts

import android.content.Context
import com.bs.tech.hsticker.text.CategoriesTextArt
import com.bs.tech.hsticker.text.ListTextFont
import com.bs.tech.hsticker.text.TextRoot
import com.google.gson.Gson
import java.io.InputStreamReader

/** Reads the text styles shipped in assets (text/text_config.json, a TextRoot): fonts and text arts. */
object TextConfig {
    const val CONFIG_ASSET = "text/text_config.json"

    /**
     * Each call opens and parses the asset again, because nothing is cached.
     */
    @JvmStatic
    fun load(context: Context): TextRoot? = try {
        // use closes the asset stream. Only IOException is caught, so a missing or unreadable
        // asset gives null, while malformed JSON still throws.
        context.assets.open(CONFIG_ASSET).use { Gson().fromJson(InputStreamReader(it), TextRoot::class.java) }
    } catch (e: java.io.IOException) {
        null
    }

    /** Every font of every font category, by category priority; the system default font first. */
    @JvmStatic
    fun fonts(context: Context): List<ListTextFont> {
        // A null config or a missing section gives no categories.
        val categories = load(context)?.text_info?.categories_text_font.orEmpty().sortedBy { it.category_priority }
        // The default entry is always added, so the list holds at least one font even when nothing
        // loads.
        return listOf(ListTextFont()) + categories.flatMap { it.list_text_font.orEmpty() }
    }

    /** The text-art categories, by priority. */
    @JvmStatic
    fun artCategories(context: Context): List<CategoriesTextArt> =
        load(context)?.text_info?.categories_text_art.orEmpty().sortedBy { it.category_priority }
}
