package clicks

/** The editor's name for app.clicks.FragmentClickListener. */
typealias EffectsClickListener = app.clicks.FragmentClickListener
