/*
 * Models sticker packs as runs of numbered webp files under a path prefix, and lists a fixed set
 * of packs. A pack expands into one StickerItem per number from 1 to size. getListStickerPack
 * builds the list on the IO dispatcher and takes each pack's display name from string resources.
 */
package app.models

import android.content.Context
import com.alroren.epicreel.storymaker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class StickerPack(
    val name: String = "",
    val path: String = "",
    val size: Int = 0
) {
    /**
     * Recomputed on every read with nothing cached, so each access allocates a new list of
     * StickerItem objects.
     */
    val stickers: List<StickerItem> get() = toStickerItems()

    fun toStickerItems(): List<StickerItem> {
        val listOfPaths = mutableListOf<String>()
        // For path "sticker/food/" and size 10, this yields "sticker/food/1.webp" through
        // "sticker/food/10.webp". A size of 0 or less gives an empty list because the range is
        // empty.
        for (i in 1..size) {
            // The path is joined with no separator, so it must end with '/'.
            val stickerPath = "$path$i.webp"
            listOfPaths.add(stickerPath)
        }
        return listOfPaths.map { StickerItem(path = it) }
    }

    /**
     * Compares the same three fields the data class uses. The generated hashCode covers those same
     * fields, so equal packs hash alike. Any non-StickerPack falls through to identity comparison,
     * which returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is StickerPack) {
            return other.name == name && other.path == path && other.size == size
        }
        return super.equals(other)
    }
}

/**
 * Must be called from a coroutine and runs on Dispatchers.IO. Each size must match the number of
 * files under its path, because toStickerItems builds paths from the count alone.
 */
suspend fun getListStickerPack(context: Context): List<StickerPack> = withContext(Dispatchers.IO) {
    listOf(
        StickerPack(
            context.getString(R.string.sticker_abstract),
            path = "sticker/abstract/",
            size = 14
        ),
        StickerPack(
            context.getString(R.string.sticker_balloon_party),
            path = "sticker/balloon_party/",
            size = 16
        ),
        StickerPack(
            context.getString(R.string.sticker_big_eye),
            path = "sticker/big_eye/",
            size = 15
        ),
        StickerPack(
            context.getString(R.string.sticker_butterfly),
            path = "sticker/butterfly/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_emoji_3d),
            path = "sticker/emoji_3d/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_food),
            path = "sticker/food/",
            size = 10
        ),
        StickerPack(
            context.getString(R.string.sticker_heart),
            path = "sticker/heart/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_neon),
            path = "sticker/neon/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_starlight),
            path = "sticker/starlight/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_summer),
            path = "sticker/summer/",
            size = 20
        ),
        StickerPack(
            context.getString(R.string.sticker_super_power),
            path = "sticker/super_power/",
            size = 14
        ),
        StickerPack(
            context.getString(R.string.sticker_text),
            path = "sticker/text/",
            size = 26
        ),
    )
}
