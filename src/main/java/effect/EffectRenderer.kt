package effect

/** The renderer's name for the editors' one filter type. */
typealias EffectRenderer = render.EffectRenderer
