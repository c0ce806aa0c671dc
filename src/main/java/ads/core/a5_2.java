package ads.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A second name the Java code uses for Kotlin's null checks: w = checkNotNullParameter and
 * v = checkNotNullExpressionValue.
 */
public final class a5_2 {
    private a5_2() {
    }

    public static void w(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void v(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
