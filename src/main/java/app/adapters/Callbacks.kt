package app.adapters

/**
 * Four callbacks with no arguments, so callers pass no state through them.
 */
interface Callbacks {
    fun onStart()
    fun onSelect()
    fun onRemove()
    fun onDone()
}
