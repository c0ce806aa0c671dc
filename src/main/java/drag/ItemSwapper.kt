package drag

typealias ItemSwapper = app.selection.SwapListener
