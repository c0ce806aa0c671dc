package app.state

typealias PlaybackState = app.models.PlaybackAction
