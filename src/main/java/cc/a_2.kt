package cc

/** Slider.OnChangeListener under its renamed name: a(slider, value, fromUser) = onValueChange. */
interface a_2 {
    fun a(o: Any, value: Float, fromUser: Boolean)
}
