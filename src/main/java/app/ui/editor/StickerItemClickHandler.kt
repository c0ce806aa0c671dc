package app.ui.editor

/** The editor's name for StickerSelectionHandler. */
typealias StickerItemClickHandler = StickerSelectionHandler
