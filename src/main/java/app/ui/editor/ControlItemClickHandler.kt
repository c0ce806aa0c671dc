package app.ui.editor

/** The editor's name for TabChangeHandler. */
typealias ControlItemClickHandler = TabChangeHandler
