package app.utils

/** The music tab's name for util.TimeFormatter. */
typealias TimeFormatter = util.TimeFormatter
