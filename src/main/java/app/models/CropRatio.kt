/*
 * Crop ratio record; name and ratio default to the text 1:1, and orientation defaults to 1.
 */
package app.models

data class
CropRatio(
    val name: String = "1:1",
    val ratio: String = "1:1",
    val orientation: Int = 1
)
