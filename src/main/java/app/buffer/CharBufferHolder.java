/*
 * Gives each thread its own 1024-char array, created on that thread's first get() and reused on
 * its later calls.
 */
package app.buffer;

public final class CharBufferHolder {

    private static final int CHAR_BUFFER_SIZE = 1024;
    public static final ThreadLocal<char[]> charBuffer = new ThreadLocal<char[]>() {
        @Override
        public final char[] initialValue() {
            return new char[CHAR_BUFFER_SIZE];
        }
    };
}
