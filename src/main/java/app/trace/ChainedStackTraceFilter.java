/*
 * Caps a stack trace at 1024 elements. Shorter traces return unchanged; otherwise the given
 * filters run in order until one result fits, and a result still too long is cut by a
 * TruncatingStackTraceFilter, which also handles every oversized trace when no filters are given.
 */
package app.trace;

public final class ChainedStackTraceFilter implements StackTraceFilter {

    public final StackTraceFilter[] filters;
    public final TruncatingStackTraceFilter fallbackFilter;

    public ChainedStackTraceFilter(StackTraceFilter... filters) {
        this.filters = filters;
        this.fallbackFilter = new TruncatingStackTraceFilter();
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] array) {
        if (array.length <= 1024) {
            return array;
        }
        StackTraceElement[] filtered = array;

        // Tries each filter until the trace is small enough, then truncates as a last resort.
        for (StackTraceFilter filter : filters) {
            if (filtered.length <= 1024) {
                break;
            }
            // Each filter receives the original array, not the previous filter's output; only the
            // latest result is kept.
            filtered = filter.filter(array);
        }

        return filtered.length > 1024 ? fallbackFilter.filter(filtered) : filtered;
    }
}
