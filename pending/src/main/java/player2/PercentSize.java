/*
 * A percentage value whose no-argument form stores -1 to mean unset. Any other value must lie in
 * [0, 100]. Equality and hashing use only that float. TypeDispatcher.ZERO rebuilds it from a
 * bundle.
 */
package player2;

import java.util.Arrays;

import checks.Checks;
import util.Util;

public final class PercentSize extends RatingBase {
    public static final String FIELD_PERCENT = Util.keyOf(1);
    public static final TypeDispatcher UNSET = TypeDispatcher.ZERO;
    public final float percent;

    public PercentSize() {
        this.percent = -1.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentSize)) {
            return false;
        }
        // Uses float ==, so the unset value -1 equals only another unset value.
        return this.percent == ((PercentSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    public PercentSize(float percent) {
        // Accepts both ends of the range: 0 and 100 pass, while 100.5 or -1 throw.
        Checks.checkArgument(percent >= 0.0f && percent <= 100.0f, "percent must be in the range of [0, 100]");
        this.percent = percent;
    }
}
