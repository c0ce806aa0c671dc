package app.ui.editor

/** The editor's name for StickerSelectFunction. */
typealias PackStickerClickHandler = StickerSelectFunction
