package loading

/** The editor's name for app.story.gl.LottieLoadCallback. */
typealias CompositionLoadedListener = app.story.gl.LottieLoadCallback
