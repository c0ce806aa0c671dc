package model

/** The editor's name for app.models.ViewControlTabs. */
typealias ControlItems = app.models.ViewControlTabs
