package app.reflect

/**
 * Class reference used when Kotlin reflection is not available.
 */
class ClassReference(private val jClass: Class<*>) : ClassProvider {
    override val javaClass: Class<*>
        get() = jClass

    /**
     * Equality and hashCode depend only on the wrapped Class, so two references to the same class
     * are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
