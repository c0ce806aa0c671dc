/*
 * Immutable album record; itemCount defaults to -1 and the strings default to empty.
 */
package app.models

data class AlbumMedia(
    val name: String = "",
    val bucket: String = "",
    val itemCount: Int = -1,
    val firstItemPath: String = ""
)
