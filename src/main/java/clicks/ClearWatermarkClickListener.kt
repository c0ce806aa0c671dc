package clicks

/** The editor's name for app.clicks.NavigationClickListener. */
typealias ClearWatermarkClickListener = app.clicks.NavigationClickListener
