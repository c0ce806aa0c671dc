package filter

/** The surface view's name for the editors' one filter type. */
typealias EffectRenderer = render.EffectRenderer
