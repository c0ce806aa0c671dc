package app.ui.editor

/** The editor's name for StickerPackSelectHandler. */
typealias PackClickHandler = StickerPackSelectHandler
