/*
 * Declares four callback methods that take no arguments and return nothing.
 */
package app.adapters

interface Callbacks {
    fun onTogglePlay()
    fun onSelect()
    fun onRemove()
    fun onDone()
}
