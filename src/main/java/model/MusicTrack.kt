package model

import app.models.AudioModel

/** The editor's name for app.models.AudioModel. */
typealias MusicTrack = AudioModel
