/*
 * Editor tab record with an id, a name and drawableId; id defaults to -1.
 */
package app.models

data class EditorTab(
    val id: Int = -1,
    val name: String = "",
    val drawableId: Int = 0
)
