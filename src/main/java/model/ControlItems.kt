package model

import app.models.ViewControlTabs

/** The editor's name for app.models.ViewControlTabs. */
typealias ControlItems = ViewControlTabs
