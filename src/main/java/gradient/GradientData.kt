package gradient

/** A gradient as an orientation (GradientDrawable.Orientation ordinal) and two or three colors. */
class GradientData(val orientation: Int, val colors: IntArray)
