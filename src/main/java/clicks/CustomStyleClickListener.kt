package clicks

/** The editor's name for app.clicks.ClickListener. */
typealias CustomStyleClickListener = app.clicks.ClickListener
