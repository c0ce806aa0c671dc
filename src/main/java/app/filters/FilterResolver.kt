package app.filters

import android.content.Context
import android.graphics.ColorMatrix
import app.filters.effects.Brightness
import app.filters.effects.Contrast
import app.filters.effects.Saturation
import app.filters.effects.Vignette
import filter.FilterType
import render.EffectRenderer

/**
 * Turns a FilterType into the filter that draws it. The types name families of looks (black and
 * white, fade, film, food, lomo, retro, season, sweet, vintage, classic); a family sets the
 * contrast, saturation, fade and colour balance, and each member of a family moves the colour
 * balance by its place in the family, so no two members look the same. NOFILTER draws the image
 * as it is.
 */
object FilterResolver {

    /**
     * Same as createFilterForType.
     */
    fun resolve(context: Context, type: FilterType): EffectRenderer = createFilterForType(context, type)

    fun createFilterForType(context: Context, type: FilterType): EffectRenderer {
        if (type == FilterType.NOFILTER) return EffectRenderer()
        val family = familyOf(type)
        // Members are taken in FilterType declaration order, so reordering the enum changes each
        // member's look.
        val members = FilterType.values().filter { familyOf(it) == family }
        // 0..1 across the family, so members spread over the family's range of colour balance.
        val step = if (members.size > 1) members.indexOf(type).toFloat() / (members.size - 1) else 0.5f
        val look = lookOf(family, type, step)
        val filters = arrayListOf<EffectRenderer?>(
            Brightness(look.brightness),
            Contrast(look.contrast),
            Saturation(look.saturation),
            ColorBalance(look.red, look.green, look.blue, look.fade)
        )
        // The vignette is added last, so it darkens the colour-graded image.
        if (look.vignette) filters.add(Vignette())
        return FilterGroup(filters)
    }

    private class Look(
        val brightness: Float, val contrast: Float, val saturation: Float,
        val red: Float, val green: Float, val blue: Float, val fade: Float, val vignette: Boolean = false
    )

    /**
     * The sets are checked before the name prefixes, so a type in BLACK_WHITE is BW whatever its
     * name. Otherwise the family is the text before the first underscore with trailing digits
     * dropped: FOOD3_X would give FOOD. A family with no branch in lookOf falls to its else look.
     */
    private fun familyOf(type: FilterType): String {
        val name = type.name
        return when {
            type in BLACK_WHITE -> "BW"
            name.startsWith("Y19") || type in VINTAGE -> "VINTAGE"
            name.startsWith("LOMO") || name.startsWith("SHX_LOMO") -> "LOMO"
            else -> name.substringBefore('_').trimEnd { it.isDigit() }
        }
    }

    private fun lookOf(family: String, type: FilterType, step: Float): Look {
        // A warm-to-cool swing across the family: -1 at the first member, +1 at the last.
        val swing = step * 2f - 1f
        val name = type.name
        return when (family) {
            "BW" -> Look(0.04f * swing, 1.0f + 0.3f * step, 0f, 1f, 1f, 1f, 0.08f * (1f - step))
            "FADE" -> Look(0.05f, 0.85f, 0.8f, 1f + 0.06f * swing, 1f, 1f - 0.06f * swing, 0.18f)
            "FILM" -> Look(0f, 1.1f, 0.85f, 1f + 0.08f * swing, 1.02f, 1f - 0.08f * swing, 0.06f)
            "FOOD" -> Look(0.05f, 1.08f, 1.3f, 1.06f + 0.04f * swing, 1.02f, 0.95f - 0.04f * swing, 0f)
            "LOMO" -> Look(0f, 1.3f, 1.2f, 1f + 0.1f * swing, 1f + 0.05f * swing, 1f - 0.1f * swing, 0f, true)
            "RETRO" -> Look(0f, 0.95f, 0.7f, 1.1f, 1.0f + 0.04f * swing, 0.82f - 0.06f * swing, 0.12f)
            "VINTAGE" -> Look(0.02f, 0.9f, 0.6f, 1.12f, 1.02f, 0.8f + 0.08f * swing, 0.15f, true)
            "SEASON" -> when {
                // The first matching season word wins. A name with none gets the last, cool look.
                name.contains("SPRING") -> Look(0.06f, 1f, 1.1f, 1.08f, 1f + 0.04f * swing, 1.02f, 0.05f)
                name.contains("SUMMER") -> Look(0.08f, 1.1f, 1.2f, 1.1f, 1.04f, 0.9f + 0.05f * swing, 0f)
                name.contains("AUTUMN") -> Look(0f, 1.05f, 1.05f, 1.15f, 0.98f + 0.04f * swing, 0.8f, 0.04f)
                else -> Look(0.04f, 1f, 0.8f, 0.9f + 0.05f * swing, 1f, 1.15f, 0.08f)
            }
            "SWEET" -> when {
                // The first matching colour word wins. Otherwise the warm pink look swings with
                // the step.
                name.contains("BLUE") || name.contains("COOL") || name.contains("TEAL") ->
                    Look(0.04f, 1f, 1.1f, 0.9f, 1.02f, 1.15f, 0.05f)
                name.contains("PURPLE") || name.contains("LAVENDER") || name.contains("MAGENTA") ->
                    Look(0.03f, 1f, 1.1f, 1.1f, 0.88f, 1.12f, 0.05f)
                name.contains("RUST") || name.contains("GLOW") ->
                    Look(0.04f, 1.05f, 1.05f, 1.15f, 1f, 0.85f, 0.03f)
                else -> Look(0.06f, 0.95f, 1.1f, 1.1f + 0.04f * swing, 0.95f, 1.05f - 0.04f * swing, 0.08f)
            }
            // The classic and any other family: a warm or cool contrast look.
            else -> Look(0.02f, 1.15f, 1.1f, 1f + 0.1f * swing, 1f, 1f - 0.1f * swing, 0.04f)
        }
    }

    /**
     * Every type in this set is BW, even one whose name starts with another family's prefix.
     */
    private val BLACK_WHITE = setOf(
        FilterType.GINGHAM, FilterType.CHARMES, FilterType.WILLOW, FilterType.ASHBY, FilterType.BWRetro,
        FilterType.CLARENDON, FilterType.INKWELL, FilterType.DOGPATCH, FilterType.GRAYSCALE, FilterType.MONOCHROME
    )

    private val VINTAGE = setOf(FilterType.LOFI, FilterType.EARLYBIRD, FilterType.XPRO2, FilterType.SUTRO, FilterType.SEPIA)

    /** Scales the channels and lifts the blacks by fade (a share of full range). */
    private class ColorBalance(val red: Float, val green: Float, val blue: Float, val fade: Float) : EffectRenderer() {
        // With fade 0.1, each channel keeps 90% and gains 25.5, so black becomes 25.5 and white
        // with a scale of 1 stays 255. Alpha is left unchanged.
        override fun colorMatrix(): ColorMatrix {
            val keep = 1f - fade
            val lift = fade * 255f
            return ColorMatrix(floatArrayOf(
                red * keep, 0f, 0f, 0f, lift,
                0f, green * keep, 0f, 0f, lift,
                0f, 0f, blue * keep, 0f, lift,
                0f, 0f, 0f, 1f, 0f
            ))
        }
    }
}
