package kg

/** Kotlin collection helpers under their renamed names: I = getOrNull, N = toList. */
object k_2 {
    @JvmStatic
    fun <T> I(list: List<T>, index: Int): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> N(items: Iterable<T>): List<T> = items.toList()
}
