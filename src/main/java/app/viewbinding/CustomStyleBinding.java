/*
 * Groups the views of the custom style page: three Groups, four ConstraintLayouts, two
 * RecyclerViews and six Sliders under a LinearLayout root. Unlike the inflating bindings here, it
 * has no inflate or bind method, so whoever creates it must look the views up and pass them all to
 * the constructor. Nothing checks the arguments, so a field is null whenever the caller passes
 * null for it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;

/** Binding of layout fragment_custom_style (custom style page): the views its screen uses. */
public final class CustomStyleBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The three Groups cover background, border and shadow; the color entry has a ConstraintLayout
     * and a Slider but no Group.
     */
    public final Group groupSliderBackground;
    public final Group groupSliderBorder;
    public final Group groupSliderShadow;
    public final ConstraintLayout layoutOpacityBackground;
    public final ConstraintLayout layoutOpacityBorder;
    public final ConstraintLayout layoutOpacityColor;
    public final ConstraintLayout layoutOpacityShadow;
    public final RecyclerView recyclerViewCategory;
    public final RecyclerView recyclerViewColor;
    public final Slider sliderOpacityBackground;
    public final Slider sliderOpacityBorder;
    public final Slider sliderOpacityColor;
    public final Slider sliderOpacityShadow;
    public final Slider sliderX;
    public final Slider sliderY;

    /**
     * Parameters go straight into the same-named fields with no lookup or null check. Order
     * matters because many parameters share a type: for example, swapping sliderX and sliderY
     * compiles but stores each slider under the other's name.
     */
    public CustomStyleBinding(LinearLayout root, Group groupSliderBackground, Group groupSliderBorder,
            Group groupSliderShadow, ConstraintLayout layoutOpacityBackground,
            ConstraintLayout layoutOpacityBorder, ConstraintLayout layoutOpacityColor,
            ConstraintLayout layoutOpacityShadow, RecyclerView recyclerViewCategory,
            RecyclerView recyclerViewColor, Slider sliderOpacityBackground, Slider sliderOpacityBorder,
            Slider sliderOpacityColor, Slider sliderOpacityShadow, Slider sliderX, Slider sliderY) {
        this.root = root;
        this.groupSliderBackground = groupSliderBackground;
        this.groupSliderBorder = groupSliderBorder;
        this.groupSliderShadow = groupSliderShadow;
        this.layoutOpacityBackground = layoutOpacityBackground;
        this.layoutOpacityBorder = layoutOpacityBorder;
        this.layoutOpacityColor = layoutOpacityColor;
        this.layoutOpacityShadow = layoutOpacityShadow;
        this.recyclerViewCategory = recyclerViewCategory;
        this.recyclerViewColor = recyclerViewColor;
        this.sliderOpacityBackground = sliderOpacityBackground;
        this.sliderOpacityBorder = sliderOpacityBorder;
        this.sliderOpacityColor = sliderOpacityColor;
        this.sliderOpacityShadow = sliderOpacityShadow;
        this.sliderX = sliderX;
        this.sliderY = sliderY;
    }

    /**
     * Returns the LinearLayout root exactly as the caller supplied it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
