/*
 * Holds a gradient list under the fixed name "color"; equality and hash use name and list, so
 * items with equal lists are equal.
 */
package app.models

class BackgroundItem(
    val bgList: List<BackgroundGradient>
) {
    val name = "color"

    override fun toString(): String {
        return "BeldeVoBGModel(name=$name, bgList=$bgList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundItem) return false

        if (name != other.name) return false
        if (bgList != other.bgList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + bgList.hashCode()
        return result
    }

}
