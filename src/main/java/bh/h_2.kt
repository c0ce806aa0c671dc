package bh

/** Intrinsics.areEqual under its renamed name. */
object h_2 {
    @JvmStatic
    fun C(first: Any?, second: Any?): Boolean = first == second
}
