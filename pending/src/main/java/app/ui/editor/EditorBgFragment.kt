package app.ui.editor

/** The tool pager's name for EditorBGFragment. */
typealias EditorBgFragment = EditorBGFragment
