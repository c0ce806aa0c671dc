package ads

/**
 * Where a collapsible banner anchors; Default asks for a plain banner.
 */
enum class CollapsiblePosition {
    /**
     * Top and Bottom pick the edge the collapsible banner anchors to.
     */
    Top, Bottom, Default
}
