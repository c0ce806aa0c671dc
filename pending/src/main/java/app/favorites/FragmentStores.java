package app.favorites;

import androidx.fragment.app.p_2;
import androidx.lifecycle.s0_2;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentStores {
    public static s0_2 viewModelStoreOf(p_2 p, String s) {
        s0_2 store = p.J0().v();
        Intrinsics.checkNotNullExpressionValue(store, s);
        return store;
    }

    /**
     * Throws NullPointerException only when n is 0. It requires an Intrinsics frame on the current
     * stack; without one, the first loop runs past the array end.
     */
    public static void checkNotNullParameter(int n, String s) {
        if (n == 0) {
            String className = Intrinsics.class.getName();

            // find the first stack frame after the checking class
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            // Skips up to the first Intrinsics frame, then past all consecutive Intrinsics frames,
            // so the message names the caller of the check.
            while (!stackTrace[index].getClassName().equals(className)) {
                index++;
            }
            while (stackTrace[index].getClassName().equals(className)) {
                index++;
            }

            StackTraceElement element = stackTrace[index];
            String exceptionMessage = "Parameter specified as non-null is null:" + " method " + element.getClassName() + "." + element.getMethodName() + ", parameter " + s;
            NullPointerException exception = new NullPointerException(exceptionMessage);
            Intrinsics.sanitizeStackTrace(exception, className);
            throw exception;
        }
    }

    /**
     * Only 1 to 6 are mapped. Any other value, including 0, gives the string "null", not a null
     * reference.
     */
    public static String stateName(int n) {
        String sState = "null";
        if (n == 1) {
            sState = "INITIALIZE";
        } else if (n == 2) {
            sState = "RESOURCE_CACHE";
        } else if (n == 3) {
            sState = "DATA_CACHE";
        } else if (n == 4) {
            sState = "SOURCE";
        } else if (n == 5) {
            sState = "ENCODE";
        } else if (n == 6) {
            sState = "FINISHED";
        }
        return sState;
    }

    /**
     * Only 1 to 4 are mapped. Anything else gives the string "null".
     */
    public static String resultName(int n) {
        String result = "null";
        if (n == 1) result = "OK";
        if (n == 2) result = "TRANSIENT_ERROR";
        if (n == 3) result = "FATAL_ERROR";
        if (n == 4) result = "INVALID_PAYLOAD";
        return result;
    }

    /**
     * Only 1 to 8 are mapped. Anything else gives the string "null".
     */
    public static String alignmentName(int n) {
        String alignment = "null";
        if (n == 1) alignment = "UNKNOWN";
        if (n == 2) alignment = "HORIZONTAL_DIMENSION";
        if (n == 3) alignment = "VERTICAL_DIMENSION";
        if (n == 4) alignment = "LEFT";
        if (n == 5) alignment = "RIGHT";
        if (n == 6) alignment = "TOP";
        if (n == 7) alignment = "BOTTOM";
        if (n == 8) alignment = "BASELINE";
        return alignment;
    }


}
