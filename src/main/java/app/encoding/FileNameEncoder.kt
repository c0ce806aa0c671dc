package app.encoding

import android.net.Uri

/**
 * Encodes a file name for the path part of a download URL (spaces become %20).
 */
object FileNameEncoder {
    @JvmStatic
    fun encode(value: String?): String = Uri.encode(value ?: "")
}
