/*
 * Describes one editor tab: an id plus string and icon resource ids.
 */
package app.models

data class ViewControlItem(val id: Int, val resName: Int, val resIcon: Int) {
    override fun toString(): String {
        return "ViewControlItem(id=$id, resName=$resName, resIcon=$resIcon)"
    }
}
