package overlay

/** The story renderer's name for the bitmap layer. */
typealias OverlayRenderer = app.render.OverlayRenderer
