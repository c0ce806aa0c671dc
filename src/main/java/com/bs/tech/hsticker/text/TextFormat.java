/*
 * Builds "text/font/<name>" for a font name, or an empty string for a null or empty name.
 */
package com.bs.tech.hsticker.text;

import android.text.TextUtils;

import java.util.Locale;

public class TextFormat {
    private static final String URL_ART = "text/art";
    private static final String URL_FONT = "text/font";

    public static String buildFontUrl(String str) {
        return TextUtils.isEmpty(str) ? "" : String.format(Locale.US, "%s/%s", URL_FONT, str);
    }
}
