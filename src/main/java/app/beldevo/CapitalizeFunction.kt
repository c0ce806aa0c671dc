/*
 * Lower-cases a string in the root locale, then raises only its first character to title case;
 * CapitalizeFunction exposes the same conversion as a function value.
 */
package app.beldevo

import java.util.Locale

fun String.capitalize(): String {
    var text = this
    val locale = Locale.ROOT
    // Every character, the first included, is lowered first; e.g. "hELLO" becomes "hello", then
    // "Hello".
    text = text.lowercase(locale)

    if (text.length > 0) {
        val firstChar = text[0]
        val titleCased = if (Character.isLowerCase(firstChar)) {
            val locale = Locale.getDefault()
            val upperCased = firstChar.toString().uppercase(locale)
            when {
                // When upper-casing gives several characters, only the first stays upper and the
                // rest are lowered again.
                upperCased.length > 1 -> {
                    // '\u0149' has no single-character title case, so its upper-case expansion is kept as is
                    if (firstChar != '\u0149') {
                        val rest = upperCased.substring(1)
                        upperCased[0] + rest.lowercase(Locale.ROOT)
                    } else {
                        upperCased
                    }
                }
                else -> {
                    val rootUpperCased = firstChar.toString().uppercase(Locale.ROOT)
                    // When the default and root locales agree, Character.toTitleCase is used,
                    // which differs from upper case for some characters.
                    if (upperCased == rootUpperCased) {
                        Character.toTitleCase(firstChar).toString()
                    } else {
                        upperCased
                    }
                }
            }
        } else {
            firstChar.toString()
        }
        text = titleCased + text.substring(1)
    }

    return text
}

/** capitalize() as a function value, for joinToString(transform = CapitalizeFunction). */
object CapitalizeFunction : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence = word.capitalize()
}
