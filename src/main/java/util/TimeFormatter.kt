package util

/** The timeline's and the music tab's name for the duration label: formatDuration of app.timeformat. */
object TimeFormatter {
    @JvmStatic
    fun format(durationMillis: Long): String = app.timeformat.TimeFormatter.formatDuration(durationMillis)
}
