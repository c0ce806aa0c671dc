package app.net

import app.encoding.FileNameEncoder

/**
 * The music tab's name for FileNameEncoder, so the tab and the adapter build the same download
 * URLs.
 */
class UrlEncoder private constructor() {

    fun encode(value: String?): String = FileNameEncoder.encode(value ?: "")

    companion object {
        @JvmField
        val instance = UrlEncoder()
    }
}
