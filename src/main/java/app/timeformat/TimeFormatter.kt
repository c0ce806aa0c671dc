/*
 * Turns a millisecond duration into a zero-padded clock string for display. formatDuration uses
 * mm:ss below one hour and hh:mm:ss from one hour on, taking each field as the whole units minus
 * those already counted by the next larger unit. Locale.US keeps the digits ASCII whatever the
 * default locale is.
 */
package app.timeformat

import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

object TimeFormatter {
    // Decimal separator of the default locale, read when the object is initialized
    private val separatorChar: Char = DecimalFormatSymbols.getInstance().decimalSeparator

    /**
     * Example: 3,725,000 ms is 1 h, 62 min and 3725 s, giving 01:02:05, while 65,000 ms gives
     * 01:05.
     */
    @JvmStatic
    fun formatDuration(durationMillis: Long): String {
        // Negative input takes this branch; TimeUnit conversions truncate toward zero and max(0,
        // ...) clamps each field, so -5000 ms shows 00:00.
        return if (durationMillis < 3600000) {
            // Format as mm:ss
            String.format(
                Locale.US,
                "%02d:%02d",
                max(0, TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(durationMillis)
                )),
                max(0, TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(durationMillis)
                ))
            ).toString()
        } else {
            // Format as hh:mm:ss
            String.format(
                Locale.US,
                "%02d:%02d:%02d",
                max(0, TimeUnit.MILLISECONDS.toHours(durationMillis)),
                max(0, TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(durationMillis)
                )),
                max(0, TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(durationMillis)
                ))
            ).toString()
        }
    }
}
