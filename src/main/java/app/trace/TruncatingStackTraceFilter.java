/*
 * Cuts a stack trace longer than 1024 elements to exactly 1024 by keeping its head and tail;
 * shorter traces come back as the same array.
 */
package app.trace;

public final class TruncatingStackTraceFilter implements StackTraceFilter {
    public final int maxSize;

    public TruncatingStackTraceFilter() {
        this.maxSize = 1024;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] array) {
        if (array.length <= maxSize) {
            return array;
        }

        // Keeps the head and the tail of the trace, dropping the middle.
        int remaining = maxSize / 2;
        // With maxSize 1024, remaining and startMax are both 512, so a 3000-element trace keeps
        // elements 0–511 and 2488–2999.
        int startMax = maxSize - remaining;
        StackTraceElement[] truncated = new StackTraceElement[maxSize];
        System.arraycopy(array, 0, truncated, 0, startMax);
        System.arraycopy(array, array.length - remaining, truncated, startMax, remaining);
        return truncated;
    }
}
