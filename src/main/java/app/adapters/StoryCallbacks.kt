package app.adapters

/** The story pager's listener type: the viewer's page callbacks. */
typealias StoryCallbacks = Callbacks
