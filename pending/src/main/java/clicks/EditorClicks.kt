package clicks

/** The editor's names for the click listeners that the app's multi-kind listeners hold. */
typealias KeyboardClickListener = app.clicks.EditorClickListener
typealias CustomStyleClickListener = app.clicks.ClickListener
typealias EffectsClickListener = app.clicks.FragmentClickListener
typealias ClearWatermarkClickListener = app.clicks.NavigationClickListener
