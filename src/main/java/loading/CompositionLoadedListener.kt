package loading

import app.story.gl.LottieLoadCallback

/** The editor's name for app.story.gl.LottieLoadCallback. */
typealias CompositionLoadedListener = LottieLoadCallback
