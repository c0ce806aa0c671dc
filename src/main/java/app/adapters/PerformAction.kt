package app.adapters

/**
 * What a tap on a media tile asks for: DEFAULT picks the item, VIEW opens its preview.
 */
enum class PerformAction {
    DEFAULT, VIEW
}
