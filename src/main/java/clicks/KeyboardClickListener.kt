package clicks

/** The editor's name for app.clicks.EditorClickListener. */
typealias KeyboardClickListener = app.clicks.EditorClickListener
