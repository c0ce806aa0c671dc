package app.models

/**
 * Starts a StringBuilder with the given text, for the log lines that are built up piece by piece.
 */
object TextBuilder {

    @JvmStatic
    fun start(text: String): StringBuilder = StringBuilder(text)
}
