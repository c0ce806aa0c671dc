/*
 * Builds the filter tabs from a fixed table of filter groups keyed by numeric id. filtersById
 * holds each group's filters in their intended order. createTabs walks its own fixed id order,
 * gives each id a label and looks up its list, returning new models. The lists placed in those
 * models are the same ArrayList instances held in the map, so changing a tab's filterList also
 * changes the shared table.
 */
package app.beldevo

import android.content.Context
import filter.FilterType

object FilterTabs {

    /**
     * Mutable HashMap from group id to its filters. Its iteration order is not the display order,
     * which is why createTabs lists ids explicitly. Ids 1 and 7 have labels in createTabs but no
     * entry here, so a lookup for them falls back to an empty list.
     */
    val filtersById = hashMapOf(
            2 to arrayListOf(
                    FilterType.GINGHAM,
                    FilterType.CHARMES,
                    FilterType.WILLOW,
                    FilterType.ASHBY,
                    FilterType.BWRetro,
                    FilterType.CLARENDON,
                    FilterType.INKWELL,
                    FilterType.DOGPATCH
            ),
            3 to arrayListOf(
                    FilterType.AMARO,
                    FilterType.RISE,
                    FilterType.HUDSON,
                    FilterType.VALENCIA,
                    FilterType.SIERRA,
                    FilterType.TOASTER,
                    FilterType.WALDEN,
                    FilterType.HEFE,
                    FilterType.NASHVILLE,
                    FilterType.KELVIN

            ),
            4 to arrayListOf(
                    FilterType.FADE_LIME,
                    FilterType.FADE_LUCID,
                    FilterType.FADE_RETRO,
                    FilterType.FADE_DIFFUSED_MATTE,
                    FilterType.FADE_WHITE_WASH,
                    FilterType.FADE_BEAUTIFULLY
            ),
            5 to arrayListOf(
                    FilterType.FILM_3,
                    FilterType.FILM_16,
                    FilterType.FILM_18,
                    FilterType.FILM_CARINA,
                    FilterType.FILM_CLASSIC_BLUE,
                    FilterType.FILM_COOL_BREEZE,
                    FilterType.FILM_COOLER,
                    FilterType.FILM_LUST,
                    FilterType.FILM_PAPRIKA,
                    FilterType.FILM_CP_12
            ),
            6 to arrayListOf(
                    FilterType.FOOD_CALI,
                    FilterType.FOOD_GEMMA,
                    FilterType.FOOD_LUCIANA,
                    FilterType.FOOD_ORTON,
                    FilterType.FOOD_FIRST_CLASS,
                    FilterType.FOOD_BRIGHTEN_MIDTONES,
                    FilterType.FOOD_PRETTY_PEEPERS,
                    FilterType.FOOD_RESTORE_COLOR,
                    FilterType.FOOD_CONTRAST_HIGH_KEY,
                    FilterType.FOOD_DETAILS_PAINT_IN_SATURATION,
                    FilterType.FOOD_ADJUST_TONE_COOL_SHADOWS
            ),
            8 to arrayListOf(
                    FilterType.LOMO1,
                    FilterType.LOMO2,
                    FilterType.LOMO3,
                    FilterType.LOMO5,
                    FilterType.LOMO6,
                    FilterType.LOMO8,
                    FilterType.LOMO9,
                    FilterType.LOMO11,
                    FilterType.LOMO15
            ),
            9 to arrayListOf(
                    FilterType.RETRO_PS,
                    FilterType.RETRO_A_VOL_1,
                    FilterType.RETRO_A_VOL_20,
                    FilterType.RETRO_AMBITIOUS,
                    FilterType.RETRO_C_VOL_13,
                    FilterType.RETRO_CP_24,
                    FilterType.RETRO_3,
                    FilterType.RETRO_17,
                    FilterType.RETRO_NIGHT_FATE,
                    FilterType.RETRO_SPIRITED,
                    FilterType.RETRO_VINTAGE
            ),
            10 to arrayListOf(
                    FilterType.SEASON_SPRING_LIGHT,
                    FilterType.SEASON_SPRING_BLOSSOM,
                    FilterType.SEASON_SPRING_GLORIOUS_BABY,
                    FilterType.SEASON_SUMMER_DAY,
                    FilterType.SEASON_AUTUMN_GENTLE,
                    FilterType.SEASON_SUMMER_INDIAN,
                    FilterType.SEASON_AUTUMN_PREMIUM,
                    FilterType.SEASON_AUTUMN_DAWOOD_HAMADA,
                    FilterType.SEASON_WINTER_SNAPPY_BABY,
                    FilterType.SEASON_WINTER_SOFT_BROWN
            ),
            11 to arrayListOf(
                    FilterType.SWEET_SWEET,
                    FilterType.SWEET_PREMIUM,
                    FilterType.SWEET_MAGENTA,
                    FilterType.SWEET_ROMANCE,
                    FilterType.SWEET_DEEP_PURPLE,
                    FilterType.SWEET_CERULEAN_BLUE,
                    FilterType.SWEET_MORNING_GLOW,
                    FilterType.SWEET_RUSTY_TINT,
                    FilterType.SWEET_SO_COOL
            ),
            12 to arrayListOf(
                    FilterType.Y1970,
                    FilterType.Y1975,
                    FilterType.Y1977,
                    FilterType.LOFI,
                    FilterType.EARLYBIRD,
                    FilterType.XPRO2,
                    FilterType.SUTRO
            )
    )

    /**
     * Returns a fresh list of ten tab models, one per id in the array below, in that order.
     */
    fun createTabs(context: Context): ArrayList<BeldeVoFilterModel> {

        val filters = ArrayList<BeldeVoFilterModel>()

        // This array, not the map's key order, sets the tab order: Film comes first and Black
        // white last. An id added here needs a matching label and map entry, or its tab is named
        // "Unknown" or holds no filters.
        arrayOf(5, 12, 3, 9, 4, 6, 8, 10, 11, 2).forEach { filterId ->
            filters.add(
                    BeldeVoFilterModel(
                            name = when (filterId) {
                                // The current id order never reaches labels 1 and 7, and any id
                                // outside 1 to 12 yields "Unknown".
                                1 -> "None"
                                2 -> "Black white"
                                3 -> "Classic"
                                4 -> "Fade"
                                5 -> "Film"
                                6 -> "Food"
                                7 -> "Halo"
                                8 -> "Lomo"
                                9 -> "Retro"
                                10 -> "Season"
                                11 -> "Sweet"
                                12 -> "Vintage"
                                else -> "Unknown"
                            },
                            filterList = filtersById.getOrElse(filterId) { ArrayList() }
                    )
            )
        }

        // Each call builds new models, but their filterList references are shared with
        // filtersById.
        return filters
    }


}
