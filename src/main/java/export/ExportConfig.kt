package export

/** The export parameters the editor hands to the export service (editor.EditorData's current one). */
object ExportConfig {
    val instance get() = editor.EditorData.Holder.current
}
