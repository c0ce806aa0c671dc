package app.style

/** The effects page under the name the art callback names. */
typealias ArtStyleFragment = TextEffectsFragment
