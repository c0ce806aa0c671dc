package model

/** The editor's name for app.models.AudioModel. */
typealias MusicTrack = app.models.AudioModel
