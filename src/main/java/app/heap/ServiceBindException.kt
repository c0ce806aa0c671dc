package app.heap

/** Thrown when binding to a service fails. */
class ServiceBindException : RuntimeException {
    /**
     * Default message, used when there is no underlying cause.
     */
    constructor() : super("Failed to bind to the service.")

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
