package strings;

import java.util.Objects;

/** Kotlin's Intrinsics.areEqual under the name the font-list refresh calls. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
