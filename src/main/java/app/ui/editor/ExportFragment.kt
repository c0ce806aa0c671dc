package app.ui.editor

/** The editor's name for ExportVideoFragment. */
typealias ExportFragment = ExportVideoFragment
