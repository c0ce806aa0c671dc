package loading

import app.story.gl.SurfaceLoadCallback

/** The editor's name for app.story.gl.SurfaceLoadCallback. */
typealias CompositionFailureListener = SurfaceLoadCallback
