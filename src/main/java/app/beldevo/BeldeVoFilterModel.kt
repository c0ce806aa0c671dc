/*
 * Pairs a tab label with the ordered filters that tab shows.
 */
package app.beldevo

import filter.FilterType

data class BeldeVoFilterModel(
    val name: String,
    val filterList: ArrayList<FilterType>
)
