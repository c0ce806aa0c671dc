package loading

/** The preview's Lottie load listeners, under the editor's names. */
typealias CompositionLoadedListener = app.story.gl.LottieLoadCallback
typealias CompositionFailureListener = app.story.gl.SurfaceLoadCallback
