package model

/** The editor's names for the app's models. */
typealias BackgroundSpec = app.models.BackgroundGradient
typealias ControlItems = app.models.ViewControlTabs
typealias MusicTrack = app.models.AudioModel
typealias WatermarkSpec = app.models.StoryWatermarkModel
