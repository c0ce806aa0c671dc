package loading

/** The editor's name for app.story.gl.SurfaceLoadCallback. */
typealias CompositionFailureListener = app.story.gl.SurfaceLoadCallback
