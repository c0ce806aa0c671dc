package model

import app.models.StoryWatermarkModel

/** The editor's name for app.models.StoryWatermarkModel. */
typealias WatermarkSpec = StoryWatermarkModel
