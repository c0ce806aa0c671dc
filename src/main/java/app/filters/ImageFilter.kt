package app.filters

/** The image editor's name for the editors' one filter type. */
typealias ImageFilter = render.EffectRenderer
