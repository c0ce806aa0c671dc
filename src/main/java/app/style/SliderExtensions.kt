package app.style

import com.google.android.material.slider.Slider

/** Slider.addOnChangeListener for a renamed listener (cc.a_2). */
fun Slider.a(listener: cc.a_2) = addOnChangeListener { slider, value, fromUser -> listener.a(slider, value, fromUser) }
