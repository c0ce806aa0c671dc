package app.style

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider

/** Slider.clearOnChangeListeners under the renamed name the style screens call. */
fun Slider.f() = clearOnChangeListeners()

/** Slider.addOnChangeListener under its renamed name. */
fun Slider.a(listener: Slider.OnChangeListener) = addOnChangeListener(listener)

/** The list orientation the style screens name unqualified. */
const val HORIZONTAL = RecyclerView.HORIZONTAL

/** The horizontal bias under its renamed name: the adjust page moves its value marker along x with it. */
var androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.z: Float
    get() = horizontalBias
    set(value) { horizontalBias = value }

/** RecyclerView.scrollToPosition under its renamed name. */
fun RecyclerView.i0(position: Int) = scrollToPosition(position)

/** The selected sticker's placed sticker; none while no sticker is selected. */
val app.models.StickerItem?.viewport: sticker.Sticker? get() = this?.sticker
