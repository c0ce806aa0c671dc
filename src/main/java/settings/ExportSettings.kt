package settings

import editor.EditorData

/** The editor's name for the shared export parameters (editor.EditorData's current one). */
object ExportSettings {
    @JvmStatic
    fun instance(): EditorData = EditorData.Holder.current
}
