package app.viewbinding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider

/** Binding of layout fragment_custom_style (custom style page): the views its screen uses. */
class CustomStyleBinding(
    @JvmField val root: LinearLayout,
    @JvmField val groupSliderBackground: Group,
    @JvmField val groupSliderBorder: Group,
    @JvmField val groupSliderShadow: Group,
    @JvmField val layoutOpacityBackground: ConstraintLayout,
    @JvmField val layoutOpacityBorder: ConstraintLayout,
    @JvmField val layoutOpacityColor: ConstraintLayout,
    @JvmField val layoutOpacityShadow: ConstraintLayout,
    @JvmField val recyclerViewCategory: RecyclerView,
    @JvmField val recyclerViewColor: RecyclerView,
    @JvmField val sliderOpacityBackground: Slider,
    @JvmField val sliderOpacityBorder: Slider,
    @JvmField val sliderOpacityColor: Slider,
    @JvmField val sliderOpacityShadow: Slider,
    @JvmField val sliderX: Slider,
    @JvmField val sliderY: Slider,
) : binding.ViewBinding {
    override fun getRoot(): View = root
}
