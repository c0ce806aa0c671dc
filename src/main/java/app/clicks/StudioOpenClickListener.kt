package app.clicks

/** The home studio button: ClickListener kind 1 opens My Studio. */
typealias StudioOpenClickListener = ClickListener
