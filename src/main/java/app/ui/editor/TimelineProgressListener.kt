package app.ui.editor

/** The editor's name for TrimRangeListener. */
typealias TimelineProgressListener = TrimRangeListener
