package callbacks

/** Receives one int value, e.g. the volume level chosen in the volume dialog. */
fun interface ValueCallback {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun invoke(value: Int)
}
