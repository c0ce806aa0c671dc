package vg

/**
 * kotlin.jvm.internal.FunctionReferenceImpl under its renamed name, as the bound-reference callbacks
 * (ColorSelectCallback, FontSelectCallback...) extend it: `t` is the bound receiver.
 */
open class i_2(
    val arity: Int,
    @JvmField val t: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
)
