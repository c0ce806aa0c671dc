package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets of the app's text files.
 */
public final class TextCharsets {
    /**
     * No instances: the class only holds the charset constant.
     */
    private TextCharsets() {
    }

    /** The bundled JSON files are UTF-8. */
    public static final Charset JSON_CHARSET = StandardCharsets.UTF_8;
}
