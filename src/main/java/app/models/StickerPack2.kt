package app.models

/**
 * equals and hashCode come from the data class over id, resName and resIcon. Only toString is
 * overridden.
 */
data class StickerPack2(val id: Int, val resName: Int, val resIcon: Int) {
    val iconRes: Int get() = resIcon
    val nameRes: Int get() = resName
    val type: Int get() = id


    override fun toString(): String {
        return "ViewControlItem(id=$id, resName=$resName, resIcon=$resIcon)"
    }
}
