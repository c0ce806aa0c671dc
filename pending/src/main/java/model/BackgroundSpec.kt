package model

/** The editor's name for app.models.BackgroundGradient. */
typealias BackgroundSpec = app.models.BackgroundGradient
