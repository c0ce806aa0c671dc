package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the asset readers decode text with.
 */
public final class CharsetHolder {
    /**
     * Asset text is decoded as UTF-8 whatever the device's default charset is.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
