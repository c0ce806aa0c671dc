package app.buffer;

/**
 * Declares no members of its own; it only narrows the AbstractBuffer type.
 */
public abstract class TraceBuffer extends AbstractBuffer {
}
