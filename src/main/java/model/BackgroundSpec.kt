package model

import app.models.BackgroundGradient

/** The editor's name for app.models.BackgroundGradient. */
typealias BackgroundSpec = BackgroundGradient
