/*
 * Maps a stack trace array to a possibly shorter one.
 */
package app.trace;

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] array);
}
