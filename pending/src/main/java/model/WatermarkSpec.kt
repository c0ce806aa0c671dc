package model

/** The editor's name for app.models.StoryWatermarkModel. */
typealias WatermarkSpec = app.models.StoryWatermarkModel
